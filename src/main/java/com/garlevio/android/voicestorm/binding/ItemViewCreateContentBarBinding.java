package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemViewCreateContentBarBinding extends RootOnlyBinding {
    public ItemViewCreateContentBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
