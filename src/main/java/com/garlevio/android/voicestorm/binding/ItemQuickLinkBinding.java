/*
 * Binds a layout through PlainBinding's root-only constructor, so it exposes no child views and
 * observes no fields.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemQuickLinkBinding extends PlainBinding {
    public ItemQuickLinkBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
