package com.garlevio.android.voicestorm.channel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garlevio.android.voicestorm.activity.BaseFragment;

/**
 * Base of the screens that pick the user's channels: it knows its host, and takes the result of
 * adding a channel.
 */
public abstract class BaseChannelFragment extends BaseFragment {

    /** What the hosting activity offers the channel screens. */
    public interface Host {
        /** The other share options are on screen. */
        void onShareOptionsShown();
    }

    protected Host host;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (Host) context;
    }

    /**
     * The add-channel screen's result: a channel added is taken in through onChannelAdded; a
     * failure's message is shown.
     */
    protected void handleAddChannel(boolean success, String message, long addedChannelId) {
        if (success && addedChannelId != 0) {
            onChannelAdded();
        } else if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /** A channel was added. */
    protected abstract void onChannelAdded();
}
