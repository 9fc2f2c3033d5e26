/*
 * Hands its binding component and root view straight to PlainBinding, adding no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeSingleMediaBinding extends PlainBinding {
    public IncludeSingleMediaBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
