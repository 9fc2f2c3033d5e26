/*
 * Passes its binding component and root view straight to PlainBinding, declaring no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileLeaderboardBinding extends PlainBinding {
    public ItemProfileLeaderboardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
