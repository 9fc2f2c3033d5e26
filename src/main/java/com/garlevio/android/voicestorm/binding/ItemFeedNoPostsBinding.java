/*
 * Hands its binding component and root view to PlainBinding unchanged, with no fields of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemFeedNoPostsBinding extends PlainBinding {
    public ItemFeedNoPostsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
