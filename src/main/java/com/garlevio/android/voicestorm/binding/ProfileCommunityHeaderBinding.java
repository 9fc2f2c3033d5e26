/*
 * Passes zero local fields up, so this binding observes nothing and never schedules its own
 * rebind.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileCommunityHeaderBinding extends PlainBinding {
    public ProfileCommunityHeaderBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
