/*
 * Declares only a constructor, which gives the binding component and root view to PlainBinding as
 * they are.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginChooseMethodBinding extends PlainBinding {
    public FragmentLoginChooseMethodBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
