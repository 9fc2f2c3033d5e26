package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginSelectRecoverBinding extends RootOnlyBinding {
    public FragmentLoginSelectRecoverBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
