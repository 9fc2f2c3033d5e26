/*
 * Declares three views of a community row in a profile (logo, name and sub-text), with no
 * variables or binding logic of its own.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;

public abstract class BaseProfileCommunityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final DsTextView name;
    @NonNull
    public final DsTextView subText;

    /**
     * Stores the views as given; localFieldCount passes through to ViewDataBinding.
     */
    protected BaseProfileCommunityBinding(Object bindingComponent, View root, int localFieldCount, ImageView logo, DsTextView name, DsTextView subText) {
        super(bindingComponent, root, localFieldCount);
        this.logo = logo;
        this.name = name;
        this.subText = subText;
    }
}
