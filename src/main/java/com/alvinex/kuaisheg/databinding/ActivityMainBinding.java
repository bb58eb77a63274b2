/*
 * Binding of the main layout, holding its bottom tab bar and the frame for the tab content;
 * subclasses find the two views and pass them in.
 */
package com.alvinex.kuaisheg.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chaychan.library.BottomBarLayout;

public abstract class ActivityMainBinding extends StaticLayoutBinding {
    @NonNull
    public final BottomBarLayout bottomBar;

    @NonNull
    public final FrameLayout contentContainer;

    protected ActivityMainBinding(Object bindingComponent, View root, BottomBarLayout bottomBar, FrameLayout contentContainer) {
        super(bindingComponent, root);
        this.bottomBar = bottomBar;
        this.contentContainer = contentContainer;
    }
}
