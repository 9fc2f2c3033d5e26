package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitSearchTargetBinding extends RootOnlyBinding {
    public ItemSubmitSearchTargetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
