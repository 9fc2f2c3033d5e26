package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageMediaViewBinding extends RootOnlyBinding {
    public ItemCustomPageMediaViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
