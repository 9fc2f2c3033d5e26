/*
 * Hands its binding component and root view straight to PlainBinding, with no views of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeImageGalleryTwoBinding extends PlainBinding {
    public IncludeImageGalleryTwoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
