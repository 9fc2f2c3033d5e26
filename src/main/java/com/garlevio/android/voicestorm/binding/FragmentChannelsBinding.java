/*
 * Binding for the channels layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentChannelsBinding extends PlainBinding {
    public FragmentChannelsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
