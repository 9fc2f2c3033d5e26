/*
 * Binds its layout without expressions; views change only when code edits them through getRoot().
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MemberAwardFragmentBinding extends PlainBinding {
    public MemberAwardFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
