package com.garlevio.android.voicestorm.channel;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPostCommentChannel;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * How a channel provider is shown: which network it is, and its icon.
 */
public class ChannelDisplayHelper {

    public static boolean isTwitter(String provider) {
        return DsApiEnums.ChannelTypeEnum.Twitter.name().equalsIgnoreCase(provider);
    }

    public static boolean isFacebook(String provider) {
        return DsApiEnums.ChannelTypeEnum.Facebook.name().equalsIgnoreCase(provider);
    }

    /**
     * The provider's icon; providers without one of their own share the generic icon.
     * @param colored true for the provider's own colours; false for the icon made grey
     */
    @DrawableRes
    public static int getChannelIcon(Context context, String provider, boolean colored) {
        if (!colored) {
            return R.drawable.channel_other;
        }
        if (isTwitter(provider)) {
            return R.drawable.channel_twitter;
        } else if (isFacebook(provider)) {
            return R.drawable.channel_facebook;
        } else if (DsApiEnums.ChannelTypeEnum.LinkedIn.name().equalsIgnoreCase(provider)) {
            return R.drawable.channel_linkedin;
        }
        return R.drawable.channel_other;
    }

    /** A comment's channel by its network's name. */
    public static String getCommentChannelName(DsApiPostCommentChannel channel) {
        return channel.provider;
    }

    /** All of a comment's channels, by network, for reading aloud. */
    public static CharSequence describeCommentChannels(List<DsApiPostCommentChannel> channels) {
        List<String> names = new ArrayList<>();
        for (DsApiPostCommentChannel channel : channels) {
            names.add(getCommentChannelName(channel));
        }
        return String.join(", ", names);
    }

    public static String getUserChannelName(DsApiUserChannel channel) {
        return channel.provider;
    }

    public static CharSequence describeUserChannels(List<DsApiUserChannel> channels) {
        List<String> names = new ArrayList<>();
        for (DsApiUserChannel channel : channels) {
            names.add(getUserChannelName(channel));
        }
        return String.join(", ", names);
    }
}
