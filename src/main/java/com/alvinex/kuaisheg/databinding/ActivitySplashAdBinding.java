/*
 * Binding of the splash ad layout. After StaticLayoutBinding tags the root, it finds the ad frame,
 * the icon, the splash frame and the app name text by id under the root. It keeps them in final
 * fields, set once in the constructor.
 */
package com.alvinex.kuaisheg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dradeno.box.R;

public class ActivitySplashAdBinding extends StaticLayoutBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final FrameLayout splashContainer;

    @NonNull
    public final TextView tvAppName;

    public ActivitySplashAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.ivIcon = root.findViewById(R.id.iv_icon);
        this.splashContainer = root.findViewById(R.id.splash_container);
        this.tvAppName = root.findViewById(R.id.tv_app_name);
    }
}
