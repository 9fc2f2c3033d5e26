/*
 * Binding for the email setting layout with no view fields; component and root go straight to
 * PlainBinding.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentEmailSettingBinding extends PlainBinding {
    public FragmentEmailSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
