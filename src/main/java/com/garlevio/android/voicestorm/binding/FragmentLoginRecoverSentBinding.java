/*
 * Keeps nothing of its own and forwards the binding component and root view to PlainBinding
 * untouched.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginRecoverSentBinding extends PlainBinding {
    public FragmentLoginRecoverSentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
