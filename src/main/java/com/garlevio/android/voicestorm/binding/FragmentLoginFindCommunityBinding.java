/*
 * Adds no state or logic; the component and root view go straight to the PlainBinding constructor.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoginFindCommunityBinding extends PlainBinding {
    public FragmentLoginFindCommunityBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
