/*
 * Hands the binding component and root view straight to PlainBinding, with no fields of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileEditTextBinding extends PlainBinding {
    public ItemProfileEditTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
