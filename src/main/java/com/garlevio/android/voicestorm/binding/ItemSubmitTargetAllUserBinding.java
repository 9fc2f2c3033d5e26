/*
 * Constructed with a single root view, so the constructor that takes the several roots of a merge
 * layout is not used.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSubmitTargetAllUserBinding extends PlainBinding {
    public ItemSubmitTargetAllUserBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
