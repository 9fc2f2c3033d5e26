package com.garlevio.android.voicestorm.channel;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.garlevio.dsapi.v1.type.DsApiEnums;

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
}
