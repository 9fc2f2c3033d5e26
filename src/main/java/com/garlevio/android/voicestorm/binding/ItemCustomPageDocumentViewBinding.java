/*
 * Hands its binding component and root view to PlainBinding unchanged, declaring no views or
 * variables of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageDocumentViewBinding extends PlainBinding {
    public ItemCustomPageDocumentViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
