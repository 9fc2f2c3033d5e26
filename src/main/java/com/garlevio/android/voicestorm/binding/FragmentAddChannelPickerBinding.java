/*
 * Binding for the add-channel picker layout with no view fields; the component and root pass
 * straight to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentAddChannelPickerBinding extends PlainBinding {
    public FragmentAddChannelPickerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
