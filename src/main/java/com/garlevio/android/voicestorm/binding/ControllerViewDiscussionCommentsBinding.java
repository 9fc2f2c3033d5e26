package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ControllerViewDiscussionCommentsBinding extends PlainBinding {
    public ControllerViewDiscussionCommentsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
