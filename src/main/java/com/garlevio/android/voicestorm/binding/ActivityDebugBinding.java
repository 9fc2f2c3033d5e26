package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityDebugBinding extends RootOnlyBinding {
    public ActivityDebugBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
