package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentChannelsBinding extends RootOnlyBinding {
    public FragmentChannelsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
