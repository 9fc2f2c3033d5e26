/*
 * Exposes no child views; look them up under getRoot() when their contents must change.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmittedBinding extends PlainBinding {
    public ItemSubmittedBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
