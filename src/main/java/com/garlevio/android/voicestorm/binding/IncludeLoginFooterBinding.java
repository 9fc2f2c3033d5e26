/*
 * Passes its binding component and root view straight to PlainBinding, adding no fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeLoginFooterBinding extends PlainBinding {
    public IncludeLoginFooterBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
