/*
 * Binding for the contact chooser layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentChooseContactsBinding extends PlainBinding {
    public FragmentChooseContactsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
