/*
 * Binding for the DsWeb layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDsWebBinding extends PlainBinding {
    public FragmentDsWebBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
