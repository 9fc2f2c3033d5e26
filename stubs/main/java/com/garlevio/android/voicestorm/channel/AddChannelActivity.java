package com.garlevio.android.voicestorm.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.Collections;
import java.util.List;

import edu.ohsu.now.R;

/**
 * Stand-in for the social networks' sign-in service that connects an account as a channel
 * (Destination.AddChannel), which this app only calls. It lists the channel types asked for (the
 * "BUNDLE_SHARE_TYPE" when given, else "BUNDLE_CHANNEL_TYPES"); a tap has the server add a channel
 * of that type for the signed-in user, adds it to the session, posts onAddChannel(success,
 * message, channelId) on the app's event bus and returns the id in "BUNDLE_CHANNELS_ADDED" (none
 * in "BUNDLE_CHANNELS_REMOVED").
 */
public class AddChannelActivity extends HostActivity {

    @Override
    protected int getTitleResId() {
        return R.string.add_channel_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        String shareType = getIntent().getStringExtra("BUNDLE_SHARE_TYPE");
        List<String> types = shareType != null ? Collections.singletonList(shareType) : getIntent().getStringArrayListExtra("BUNDLE_CHANNEL_TYPES");
        ViewGroup list = (ViewGroup) DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_add_channel_picker, hostBinding.contentContainer, true).getRoot();
        for (String type : types) {
            TextView row = (TextView) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_add_channel_picker, list, true).getRoot();
            row.setText(type);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(ChannelDisplayHelper.getChannelIcon(this, type, true), 0, 0, 0);
            row.setOnClickListener(v -> add(type));
        }
    }

    private void add(String type) {
        long userId = UserChannelRepository.getInstance().getUserId();
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiUserChannel>() {
            @Override
            public DsApiResponse<DsApiUserChannel> buildRequest() {
                return ApiRequests.addChannel(userId, type);
            }

            @Override
            protected void applyResult() {
                SessionManager.getInstance().getSession().channels.add(response.result);
                VoiceStormApp.getInstance().getEventBus().post("onAddChannel", true, null, response.result.userChannelId);
                setResult(RESULT_OK, new Intent().putExtra("BUNDLE_CHANNELS_ADDED", new long[] {response.result.userChannelId})
                        .putExtra("BUNDLE_CHANNELS_REMOVED", new long[0]));
                finish();
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                VoiceStormApp.getInstance().getEventBus().post("onAddChannel", false,
                        ErrorMessages.getErrorMessage(AddChannelActivity.this, null, response.error), 0L);
                finish();
            }
        });
    }
}
