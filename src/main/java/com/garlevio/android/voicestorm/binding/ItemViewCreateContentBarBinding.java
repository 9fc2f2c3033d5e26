/*
 * Holds just the root; because onFieldChange returns false, observable changes never request a
 * rebind.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemViewCreateContentBarBinding extends PlainBinding {
    public ItemViewCreateContentBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
