package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageCardsBinding extends RootOnlyBinding {
    public ItemCustomPageCardsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
