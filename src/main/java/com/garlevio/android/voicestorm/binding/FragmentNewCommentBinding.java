package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentNewCommentBinding extends PlainBinding {
    public FragmentNewCommentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
