/*
 * Passes its binding component and root view straight to PlainBinding, with no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemChannelHorizontalBinding extends PlainBinding {
    public ItemChannelHorizontalBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
