package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AboutBinding extends RootOnlyBinding {
    public AboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
