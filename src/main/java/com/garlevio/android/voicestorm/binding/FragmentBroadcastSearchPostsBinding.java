/*
 * Binding for the broadcast post search layout with no view fields; component and root pass
 * straight to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastSearchPostsBinding extends PlainBinding {
    public FragmentBroadcastSearchPostsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
