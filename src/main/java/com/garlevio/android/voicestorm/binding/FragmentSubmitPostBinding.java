/*
 * Hands the binding component and root view unchanged to PlainBinding and declares no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSubmitPostBinding extends PlainBinding {
    public FragmentSubmitPostBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
