/*
 * Passes its binding component and root view straight to PlainBinding, adding no views.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHeroBinding extends PlainBinding {
    public ItemHeroBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
