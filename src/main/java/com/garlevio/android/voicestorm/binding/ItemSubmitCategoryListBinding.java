/*
 * Binds its layout with no expressions: setting variables, invalidating or executing bindings
 * leaves the views untouched.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitCategoryListBinding extends PlainBinding {
    public ItemSubmitCategoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
