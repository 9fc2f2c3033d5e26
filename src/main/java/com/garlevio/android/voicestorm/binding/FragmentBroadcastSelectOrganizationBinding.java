/*
 * Binding for the broadcast organization picker layout with no view fields; the component and root
 * pass straight to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBroadcastSelectOrganizationBinding extends PlainBinding {
    public FragmentBroadcastSelectOrganizationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
