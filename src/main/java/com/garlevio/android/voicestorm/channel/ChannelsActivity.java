/*
 * Lists the session's channels whose provider is among the requested types, one checkbox row each,
 * ticked when its id was passed in as selected, and returns the ticked ids when Done is pressed.
 * The channels and checks lists are filled together in onCreate and read together by index in
 * done, so they must stay aligned.
 */
package com.garlevio.android.voicestorm.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.binding.ChannelBinding;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * The channels a share goes to (Destination.Channels, from the share screen): the user's channels
 * of the types in "BUNDLE_CHANNEL_TYPES", those in "BUNDLE_SELECTED_CHANNEL_IDS" checked. Done
 * returns the checked ids under "BUNDLE_SELECTED_CHANNEL_IDS".
 */
public class ChannelsActivity extends HostActivity {
    /**
     * Parallel to checks: index i in both lists is the same row, because both are appended at the
     * same point in onCreate.
     */
    private final List<DsApiUserChannel> channels = new ArrayList<>();
    private final List<CheckBox> checks = new ArrayList<>();

    @Override
    protected int getTitleResId() {
        return R.string.channels_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch guard blocks, this returns before any row or the Done listener exists.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        View root = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_channels, hostBinding.contentContainer, true).getRoot();
        ViewGroup list = root.findViewById(R.id.channels_list);
        // The caller must supply this extra, because types.contains is called for every channel
        // with no null check.
        List<String> types = getIntent().getStringArrayListExtra("BUNDLE_CHANNEL_TYPES");
        List<Long> selected = DimensionUtils.toList(getIntent().getLongArrayExtra("BUNDLE_SELECTED_CHANNEL_IDS"));
        for (DsApiUserChannel channel : SessionManager.getInstance().getSession().channels) {
            // Channels of other providers get no row and never enter the lists, so done can never
            // return their ids.
            if (!types.contains(channel.provider)) {
                continue;
            }
            ChannelBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_connected_channel, list, true);
            // The layout's channelProvider view must be a CheckBox for this cast to succeed.
            CheckBox check = (CheckBox) row.channelProvider;
            check.setText(channel.provider);
            check.setCompoundDrawablesRelativeWithIntrinsicBounds(ChannelDisplayHelper.getChannelIcon(this, channel.provider, true), 0, 0, 0);
            // A selected id whose channel has no row here is not kept, because done reads only the
            // shown rows.
            check.setChecked(selected.contains(channel.userChannelId));
            // Every row shows the current user's display name, not a value taken from the channel.
            row.channelUser.setText(getCurrentUser().displayName);
            // Only the AuthRequired status shows the auth-required text; any other status shows
            // the connected text.
            row.channelAuthenticated.setText(channel.getStatus() == DsApiEnums.UserChannelStatusEnum.AuthRequired
                    ? R.string.channel_auth_required : R.string.channel_connected);
            channels.add(channel);
            checks.add(check);
        }
        root.findViewById(R.id.channels_done).setOnClickListener(v -> done());
    }

    private void done() {
        // Collects the ids of ticked rows in session order. For example, with three rows and only
        // the second ticked, the result holds one id. With nothing ticked, an empty array is still
        // returned with RESULT_OK.
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            if (checks.get(i).isChecked()) {
                ids.add(channels.get(i).userChannelId);
            }
        }
        // The result uses the same key as the input extra, so the caller reads both under one
        // name.
        setResult(RESULT_OK, new Intent().putExtra("BUNDLE_SELECTED_CHANNEL_IDS", DimensionUtils.toArray(ids)));
        finish();
    }
}
