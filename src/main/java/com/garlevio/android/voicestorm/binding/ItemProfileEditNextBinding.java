/*
 * Passes its binding component and root view to PlainBinding unchanged, adding no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileEditNextBinding extends PlainBinding {
    public ItemProfileEditNextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
