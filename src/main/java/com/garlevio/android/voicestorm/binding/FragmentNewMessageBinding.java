/*
 * Adds no members to PlainBinding apart from a constructor forwarding the component and root view.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentNewMessageBinding extends PlainBinding {
    public FragmentNewMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
