/*
 * Abstract data-binding base for a channel row, holding the text views for the authentication
 * state, the provider and the user. A subclass finds these views in the inflated layout and passes
 * them up through the constructor, where they are kept unchanged.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView channelAuthenticated;
    @NonNull
    public final TextView channelProvider;
    @NonNull
    public final TextView channelUser;

    protected ChannelBindingBase(Object bindingComponent, View root, int localFieldCount, TextView channelAuthenticated, TextView channelProvider, TextView channelUser) {
        super(bindingComponent, root, localFieldCount);
        this.channelAuthenticated = channelAuthenticated;
        this.channelProvider = channelProvider;
        this.channelUser = channelUser;
    }
}
