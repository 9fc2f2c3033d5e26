package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileCommunityNavDrawerSmallBinding extends RootOnlyBinding {
    public ItemProfileCommunityNavDrawerSmallBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
