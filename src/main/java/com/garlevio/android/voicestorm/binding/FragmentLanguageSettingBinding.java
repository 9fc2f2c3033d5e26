/*
 * A bare PlainBinding subclass whose one constructor hands the binding component and root view to
 * its parent.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLanguageSettingBinding extends PlainBinding {
    public FragmentLanguageSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
