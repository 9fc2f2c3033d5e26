package com.garlevio.android.voicestorm.sharepost;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.garlevio.android.voicestorm.channel.ChannelDisplayHelper;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

/**
 * One of the channels chosen on the share screen: its icon and network, ticked while the share
 * goes to it.
 */
public class SelectedChannelItem {
    public final DsApiUserChannel channel;
    public final CheckBox view;
    public final ObservableBoolean selected = new ObservableBoolean(true);
    @Nullable
    private String reactionProvider;

    public SelectedChannelItem(SharePostFragment fragment, ViewGroup container, DsApiUserChannel channel) {
        this.channel = channel;
        view = new CheckBox(container.getContext());
        view.setText(channel.provider);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(ChannelDisplayHelper.getChannelIcon(container.getContext(), channel.provider, true), 0, 0, 0);
        view.setChecked(true);
        view.setOnCheckedChangeListener((button, checked) -> selected.set(checked));
    }

    /**
     * For a reaction: only channels on the post's network take part, so the others are unticked
     * and cannot be ticked.
     */
    public void setReactionProvider(@Nullable String provider) {
        reactionProvider = provider;
        view.setChecked(isReactionTarget());
        view.setEnabled(isReactionTarget());
    }

    public boolean isReactionTarget() {
        return channel.provider.equalsIgnoreCase(reactionProvider);
    }
}
