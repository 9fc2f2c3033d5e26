/*
 * Binding for the custom page layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCustomPageBinding extends PlainBinding {
    public FragmentCustomPageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
