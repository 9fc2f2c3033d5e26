package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastSearchPostsBinding extends RootOnlyBinding {
    public FragmentBroadcastSearchPostsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
