/*
 * Binding of a dialog layout with no views exposed; StaticLayoutBinding only tags its root.
 */
package com.alvinex.kuaisheg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogWatchFrontBinding extends StaticLayoutBinding {

    public DialogWatchFrontBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
