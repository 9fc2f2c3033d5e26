/*
 * Only a constructor, which passes the data binding component and root view on to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSettingsBinding extends PlainBinding {
    public FragmentSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
