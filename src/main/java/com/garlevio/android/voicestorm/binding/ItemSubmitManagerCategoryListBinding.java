package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitManagerCategoryListBinding extends RootOnlyBinding {
    public ItemSubmitManagerCategoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
