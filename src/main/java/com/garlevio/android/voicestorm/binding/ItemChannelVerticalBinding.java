package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemChannelVerticalBinding extends RootOnlyBinding {
    public ItemChannelVerticalBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
