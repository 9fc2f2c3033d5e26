/*
 * Only the root is held; no child view fields exist, so lookups go through getRoot().
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileHeaderBinding extends PlainBinding {
    public ProfileHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
