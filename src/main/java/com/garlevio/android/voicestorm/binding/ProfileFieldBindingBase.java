/*
 * Holds a profile field row's name and value text views. Both are DsTextView, so passing them to
 * the constructor in swapped order compiles but shows each in the other's place.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class ProfileFieldBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView name;
    @NonNull
    public final DsTextView value;

    protected ProfileFieldBindingBase(Object bindingComponent, View root, int localFieldCount, DsTextView name, DsTextView value) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
        this.value = value;
    }
}
