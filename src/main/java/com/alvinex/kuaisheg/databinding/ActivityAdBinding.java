/*
 * Binding of a layout whose views it does not expose; StaticLayoutBinding only tags the root.
 */
package com.alvinex.kuaisheg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityAdBinding extends StaticLayoutBinding {

    public ActivityAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
