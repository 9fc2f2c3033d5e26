/*
 * Binding for the broadcast division picker layout with no view fields; component and root pass
 * straight to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastSelectDivisionsBinding extends PlainBinding {
    public FragmentBroadcastSelectDivisionsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
