/*
 * Finds the bottom_bar and content_container views under the root and hands them to
 * ActivityMainBinding, which keeps them.
 */
package com.alvinex.kuaisheg.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dradeno.box.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.bottom_bar), root.findViewById(R.id.content_container));
    }
}
