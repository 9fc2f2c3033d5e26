/*
 * Relies entirely on PlainBinding, passing the component and root view through its only
 * constructor.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginSignInBinding extends PlainBinding {
    public FragmentLoginSignInBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
