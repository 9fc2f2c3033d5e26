/*
 * Declares the views of a selected share channel: an icon with a re-auth marker, an editable text
 * with a progress view and suggestions, and a count plus an icon strip for secondary channels. It
 * has no variables and no binding logic, and a subclass supplies every view through the
 * constructor.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.TwitterCharProgressView;

public abstract class BaseShareSelectedBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView reauthRequired;
    @NonNull
    public final DsTextView secondaryChannelsCount;
    @NonNull
    public final LinearLayout secondaryChannelsIcons;
    @NonNull
    public final EditText text;
    @NonNull
    public final TwitterCharProgressView textProgress;
    @NonNull
    public final DsTextView textSuggestions;

    /**
     * Assigns the eight views in parameter order; like-typed neighbours such as icon and
     * reauthRequired would swap silently if a caller passed them in another order.
     */
    protected BaseShareSelectedBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView icon, ImageView reauthRequired, DsTextView secondaryChannelsCount, LinearLayout secondaryChannelsIcons, EditText text, TwitterCharProgressView textProgress, DsTextView textSuggestions) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.reauthRequired = reauthRequired;
        this.secondaryChannelsCount = secondaryChannelsCount;
        this.secondaryChannelsIcons = secondaryChannelsIcons;
        this.text = text;
        this.textProgress = textProgress;
        this.textSuggestions = textSuggestions;
    }
}
