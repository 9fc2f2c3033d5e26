/*
 * Passes its binding component and root view to PlainBinding unchanged, adding no fields, views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSubmitSettingsBinding extends PlainBinding {
    public FragmentSubmitSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
