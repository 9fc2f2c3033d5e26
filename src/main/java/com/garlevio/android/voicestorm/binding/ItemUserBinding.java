/*
 * The inherited executeBindings is empty, so rebinding never touches this layout's views, whatever
 * variables were set.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemUserBinding extends PlainBinding {
    public ItemUserBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
