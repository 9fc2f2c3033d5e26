/*
 * Binding for the custom dialog layout with no view fields; the component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomDialogViewBinding extends PlainBinding {
    public CustomDialogViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
