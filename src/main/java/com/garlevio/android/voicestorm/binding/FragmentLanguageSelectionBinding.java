package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLanguageSelectionBinding extends RootOnlyBinding {
    public FragmentLanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
