/*
 * Has no members beyond a constructor that forwards the binding component and root view to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentManageFeedSubscriptionsBinding extends PlainBinding {
    public FragmentManageFeedSubscriptionsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
