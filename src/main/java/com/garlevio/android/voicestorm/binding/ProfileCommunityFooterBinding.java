/*
 * setVariable accepts any id and returns true, but no value reaches the views or a field.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileCommunityFooterBinding extends PlainBinding {
    public ProfileCommunityFooterBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
