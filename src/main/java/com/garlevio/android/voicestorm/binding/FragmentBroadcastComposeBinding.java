/*
 * Binding for the broadcast compose layout with no view fields; component and root go directly to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastComposeBinding extends PlainBinding {
    public FragmentBroadcastComposeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
