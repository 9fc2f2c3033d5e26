/*
 * Binding for the divisions layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDivisionsBinding extends PlainBinding {
    public FragmentDivisionsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
