/*
 * Passes its binding component and root view to PlainBinding unchanged, declaring no views or
 * variables.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludePostSnippetViewBinding extends PlainBinding {
    public IncludePostSnippetViewBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
