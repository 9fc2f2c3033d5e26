/*
 * Forwards component and root view to PlainBinding and keeps no views, variables or flags itself.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMessageBarBinding extends PlainBinding {
    public FragmentMessageBarBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
