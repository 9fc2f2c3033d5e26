/*
 * Abstract binding for one custom link in the navigation drawer, holding its text view. inflate
 * builds the concrete binding through DataBindingUtil.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import edu.ohsu.now.R;

/**
 * A custom link of the navigation drawer.
 */
public abstract class CustomLinkItemBinding extends PlainBinding {
    @NonNull
    public final TextView text;

    protected CustomLinkItemBinding(Object bindingComponent, View root, int localFieldCount, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    @NonNull
    public static CustomLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root itself and
        // give it layout params.
        return DataBindingUtil.inflate(inflater, R.layout.item_profile_community_nav_drawer_community_links, null, false);
    }
}
