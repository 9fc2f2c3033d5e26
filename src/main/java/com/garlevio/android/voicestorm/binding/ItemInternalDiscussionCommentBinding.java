/*
 * Passes its binding component and root view to PlainBinding unchanged, adding no views, fields or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemInternalDiscussionCommentBinding extends PlainBinding {
    public ItemInternalDiscussionCommentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
