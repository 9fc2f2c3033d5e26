package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitTargetListBinding extends RootOnlyBinding {
    public ItemSubmitTargetListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
