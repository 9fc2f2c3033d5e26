/*
 * Forwards the binding component and root view to PlainBinding, adding no fields, methods or
 * state.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentPasswordSettingBinding extends PlainBinding {
    public FragmentPasswordSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
