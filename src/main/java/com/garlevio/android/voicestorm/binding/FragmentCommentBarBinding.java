package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCommentBarBinding extends PlainBinding {
    public FragmentCommentBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
