/*
 * Hands the binding component and single root view unchanged to PlainBinding, adding no views of
 * its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemChannelVerticalBinding extends PlainBinding {
    public ItemChannelVerticalBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
