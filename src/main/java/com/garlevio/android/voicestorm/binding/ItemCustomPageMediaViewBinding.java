/*
 * Passes the binding component and single root view straight to PlainBinding, adding no fields,
 * views or variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageMediaViewBinding extends PlainBinding {
    public ItemCustomPageMediaViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
