/*
 * Passes its binding component and root view to PlainBinding unchanged, adding no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemAwardBadgeBinding extends PlainBinding {
    public ItemAwardBadgeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
