/*
 * Adds no views, variables or logic of its own; it only passes the component and root to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLiveStreamWaitingRoomBinding extends PlainBinding {
    public ActivityLiveStreamWaitingRoomBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
