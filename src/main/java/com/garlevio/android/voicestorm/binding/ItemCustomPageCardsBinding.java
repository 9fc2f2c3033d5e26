/*
 * Hands the binding component and root view straight to PlainBinding, declaring no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageCardsBinding extends PlainBinding {
    public ItemCustomPageCardsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
