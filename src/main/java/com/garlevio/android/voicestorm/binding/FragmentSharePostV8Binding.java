package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Subclass of PlainBinding whose constructor forwards the component and root view, with no
 * additions.
 */
public class FragmentSharePostV8Binding extends PlainBinding {
    public FragmentSharePostV8Binding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
