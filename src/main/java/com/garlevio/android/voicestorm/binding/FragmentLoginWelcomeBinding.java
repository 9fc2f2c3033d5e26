/*
 * Wraps PlainBinding without additions, handing over the binding component and root view on
 * construction.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginWelcomeBinding extends PlainBinding {
    public FragmentLoginWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
