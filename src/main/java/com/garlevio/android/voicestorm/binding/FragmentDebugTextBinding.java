package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDebugTextBinding extends RootOnlyBinding {
    public FragmentDebugTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
