/*
 * Offers no typed view fields, so callers reach the root's children by id lookup.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubCategoryBinding extends PlainBinding {
    public ItemSubCategoryBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
