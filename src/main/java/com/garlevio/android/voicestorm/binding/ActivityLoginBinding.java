package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLoginBinding extends RootOnlyBinding {
    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
