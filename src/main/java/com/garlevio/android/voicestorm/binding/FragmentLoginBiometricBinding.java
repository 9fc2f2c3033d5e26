/*
 * Passes its component and root view to PlainBinding and declares no other members or behaviour.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginBiometricBinding extends PlainBinding {
    public FragmentLoginBiometricBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
