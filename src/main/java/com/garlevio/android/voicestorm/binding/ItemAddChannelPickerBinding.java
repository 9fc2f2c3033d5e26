/*
 * Passes its binding component and root view straight to PlainBinding, declaring no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemAddChannelPickerBinding extends PlainBinding {
    public ItemAddChannelPickerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
