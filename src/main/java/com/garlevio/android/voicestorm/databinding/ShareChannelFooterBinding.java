/*
 * Binds the single view of the add-channel footer layout, addChannelPrompt, and carries a nullable
 * SharePostFragment. inflate builds the binding from R.layout.item_add_channel_horizontal through
 * DataBindingUtil.
 */
package com.garlevio.android.voicestorm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.binding.PlainBinding;
import com.garlevio.android.voicestorm.sharepost.SharePostFragment;

import edu.ohsu.now.R;

/**
 * The last item of the chosen channels: a prompt to add a channel.
 */
public abstract class ShareChannelFooterBinding extends PlainBinding {
    @NonNull
    public final View addChannelPrompt;
    /**
     * Null unless the concrete setFragment stores a fragment; unlike the share screen binding,
     * there is no getter for it.
     */
    @Nullable
    protected SharePostFragment mFragment;

    protected ShareChannelFooterBinding(Object bindingComponent, View root, int localFieldCount, View addChannelPrompt) {
        super(bindingComponent, root, localFieldCount);
        this.addChannelPrompt = addChannelPrompt;
    }

    public abstract void setFragment(@Nullable SharePostFragment fragment);

    @NonNull
    public static ShareChannelFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_add_channel_horizontal, root, attachToRoot);
    }
}
