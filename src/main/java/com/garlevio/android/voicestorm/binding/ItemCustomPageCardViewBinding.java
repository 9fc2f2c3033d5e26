/*
 * Passes its binding component and root view to PlainBinding unchanged, with no views of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageCardViewBinding extends PlainBinding {
    public ItemCustomPageCardViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
