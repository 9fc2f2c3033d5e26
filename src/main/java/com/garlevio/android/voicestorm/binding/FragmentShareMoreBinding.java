package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentShareMoreBinding extends RootOnlyBinding {
    public FragmentShareMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
