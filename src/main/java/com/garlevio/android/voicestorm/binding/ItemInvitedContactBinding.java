/*
 * Hands its binding component and root view straight to PlainBinding, with no views or variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemInvitedContactBinding extends PlainBinding {
    public ItemInvitedContactBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
