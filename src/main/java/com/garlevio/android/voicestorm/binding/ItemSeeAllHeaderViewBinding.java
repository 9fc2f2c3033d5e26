/*
 * Passes zero local fields to the superclass, so no observable object can trigger a rebind of this
 * layout.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSeeAllHeaderViewBinding extends PlainBinding {
    public ItemSeeAllHeaderViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
