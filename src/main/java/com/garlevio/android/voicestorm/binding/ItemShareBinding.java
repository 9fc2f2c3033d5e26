/*
 * Changes to observed data are ignored here, because the inherited onFieldChange always returns
 * false.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemShareBinding extends PlainBinding {
    public ItemShareBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
