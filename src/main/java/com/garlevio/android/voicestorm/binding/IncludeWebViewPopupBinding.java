/*
 * Passes its binding component and root view straight to PlainBinding, with no views or variables
 * of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeWebViewPopupBinding extends PlainBinding {
    public IncludeWebViewPopupBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
