package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityDiscussionCommentLikesBinding extends PlainBinding {
    public ActivityDiscussionCommentLikesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
