package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemRecipientsEmptyBinding extends RootOnlyBinding {
    public ItemRecipientsEmptyBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
