/*
 * Adds no views, variables or logic; it only passes the component and root to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityInviteBinding extends PlainBinding {
    public ActivityInviteBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
