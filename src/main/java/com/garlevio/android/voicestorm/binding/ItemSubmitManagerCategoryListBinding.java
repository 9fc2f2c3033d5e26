/*
 * The layout gets a binding object only; every view update must be made by the caller directly on
 * getRoot().
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitManagerCategoryListBinding extends PlainBinding {
    public ItemSubmitManagerCategoryListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
