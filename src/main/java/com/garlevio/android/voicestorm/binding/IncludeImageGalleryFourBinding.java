/*
 * Hands the binding component and single root view unchanged to PlainBinding, declaring no fields
 * or variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeImageGalleryFourBinding extends PlainBinding {
    public IncludeImageGalleryFourBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
