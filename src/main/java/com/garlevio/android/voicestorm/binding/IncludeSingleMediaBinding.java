package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeSingleMediaBinding extends RootOnlyBinding {
    public IncludeSingleMediaBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
