/*
 * Passes its binding component and single root view straight to PlainBinding, with no views of its
 * own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSubmitListBinding extends PlainBinding {
    public FragmentSubmitListBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
