/*
 * Hands the binding component and single root view straight to PlainBinding, declaring no fields
 * or variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemImagePickerBinding extends PlainBinding {
    public ItemImagePickerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
