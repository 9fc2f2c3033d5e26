/*
 * hasPendingBindings always returns false for this binding, and invalidateAll does nothing; both
 * come from PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemShareMoreBinding extends PlainBinding {
    public ItemShareMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
