package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSubmitSettingsBinding extends RootOnlyBinding {
    public FragmentSubmitSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
