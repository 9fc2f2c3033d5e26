/*
 * Hands the binding component and single root view straight to PlainBinding, adding no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDivisionBinding extends PlainBinding {
    public ItemDivisionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
