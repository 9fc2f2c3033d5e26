package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeLoginFooterBinding extends RootOnlyBinding {
    public IncludeLoginFooterBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
