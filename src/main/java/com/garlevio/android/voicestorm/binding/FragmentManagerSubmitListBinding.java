/*
 * Leaves all behaviour to PlainBinding, forwarding the binding component and root view from its
 * constructor.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentManagerSubmitListBinding extends PlainBinding {
    public FragmentManagerSubmitListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
