package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemContactsBinding extends RootOnlyBinding {
    public ItemContactsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
