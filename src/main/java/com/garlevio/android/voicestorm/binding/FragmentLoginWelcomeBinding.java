package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginWelcomeBinding extends RootOnlyBinding {
    public FragmentLoginWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
