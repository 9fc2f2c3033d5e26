package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeWebViewPopupBinding extends RootOnlyBinding {
    public IncludeWebViewPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
