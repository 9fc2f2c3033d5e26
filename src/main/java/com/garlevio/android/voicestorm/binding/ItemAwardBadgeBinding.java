package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemAwardBadgeBinding extends RootOnlyBinding {
    public ItemAwardBadgeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
