package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeImageGalleryFiveBinding extends RootOnlyBinding {
    public IncludeImageGalleryFiveBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
