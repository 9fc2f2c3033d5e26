/*
 * Adds nothing to PlainBinding: its single constructor passes the binding component and root view
 * straight up.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentInvitedContactsBinding extends PlainBinding {
    public FragmentInvitedContactsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
