/*
 * Nothing beyond a constructor that hands the component and root view to PlainBinding as given.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentProfileBinding extends PlainBinding {
    public FragmentProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
