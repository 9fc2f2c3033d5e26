package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMessageBarBinding extends RootOnlyBinding {
    public FragmentMessageBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
