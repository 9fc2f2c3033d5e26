package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemNotificationCompositeBinding extends RootOnlyBinding {
    public ItemNotificationCompositeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
