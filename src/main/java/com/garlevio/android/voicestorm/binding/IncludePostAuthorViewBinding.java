package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludePostAuthorViewBinding extends RootOnlyBinding {
    public IncludePostAuthorViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
