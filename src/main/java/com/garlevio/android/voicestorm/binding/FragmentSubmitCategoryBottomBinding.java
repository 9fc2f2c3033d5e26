/*
 * Passes its binding component and single root view straight to PlainBinding, adding no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSubmitCategoryBottomBinding extends PlainBinding {
    public FragmentSubmitCategoryBottomBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
