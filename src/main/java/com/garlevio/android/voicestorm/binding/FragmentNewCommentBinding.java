package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentNewCommentBinding extends RootOnlyBinding {
    public FragmentNewCommentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
