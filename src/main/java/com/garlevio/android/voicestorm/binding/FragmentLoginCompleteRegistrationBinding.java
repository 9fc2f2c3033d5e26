/*
 * Subclasses PlainBinding with one constructor that forwards the binding component and root view
 * without change.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginCompleteRegistrationBinding extends PlainBinding {
    public FragmentLoginCompleteRegistrationBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
