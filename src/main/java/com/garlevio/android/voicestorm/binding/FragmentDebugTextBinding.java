/*
 * Binding for the debug text layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentDebugTextBinding extends PlainBinding {
    public FragmentDebugTextBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
