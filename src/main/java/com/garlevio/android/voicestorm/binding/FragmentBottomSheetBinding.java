/*
 * Binding for the bottom sheet layout with no view fields; component and root go directly to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentBottomSheetBinding extends PlainBinding {
    public FragmentBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
