package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCommentReplyListBinding extends PlainBinding {
    public FragmentCommentReplyListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
