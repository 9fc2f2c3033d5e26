/*
 * The inherited executeBindings is empty, so executing pending bindings never changes this
 * layout's views.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSearchBinding extends PlainBinding {
    public ItemSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
