/*
 * Passes its binding component and root view to PlainBinding unchanged, with no views of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCustomPageTopPostsBinding extends PlainBinding {
    public ItemCustomPageTopPostsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
