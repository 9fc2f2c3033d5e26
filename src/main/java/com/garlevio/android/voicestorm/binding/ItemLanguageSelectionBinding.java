package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemLanguageSelectionBinding extends RootOnlyBinding {
    public ItemLanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
