package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemChannelHorizontalBinding extends RootOnlyBinding {
    public ItemChannelHorizontalBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
