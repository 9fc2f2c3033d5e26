/*
 * Passes the binding component and single root view straight to PlainBinding, declaring no fields
 * of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemLanguageSelectionBinding extends PlainBinding {
    public ItemLanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
