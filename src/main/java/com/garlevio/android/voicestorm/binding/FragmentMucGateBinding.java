/*
 * Passes the binding component and root view up to PlainBinding; nothing else is defined here.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMucGateBinding extends PlainBinding {
    public FragmentMucGateBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
