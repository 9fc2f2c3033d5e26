/*
 * Defines no behaviour of its own; component and root view go unchanged to PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentShareMoreBinding extends PlainBinding {
    public FragmentShareMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
