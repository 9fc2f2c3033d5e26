/*
 * A PlainBinding subclass with nothing added; construction just forwards the component and the
 * root view.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentManagerSubmitPostBinding extends PlainBinding {
    public FragmentManagerSubmitPostBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
