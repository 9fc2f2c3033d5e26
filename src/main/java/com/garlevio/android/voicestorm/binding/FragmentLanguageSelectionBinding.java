/*
 * Extends PlainBinding without fields or methods of its own, forwarding the component and root
 * view unchanged.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLanguageSelectionBinding extends PlainBinding {
    public FragmentLanguageSelectionBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
