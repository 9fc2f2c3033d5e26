package com.garlevio.android.voicestorm.channel;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSession;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Which of the user's channels a post can go to, and which are chosen at first.
 */
public class ChannelSelectionHelper {

    /** True when the post may only be shared to the channel types it names. */
    public static boolean hasShareRestrictions(DsApiPost post) {
        return post.allowedChannelTypes != null && !post.allowedChannelTypes.isEmpty();
    }

    public static boolean allowsChannelType(DsApiPost post, String channelTypeName) {
        return !hasShareRestrictions(post) || post.allowedChannelTypes.contains(channelTypeName);
    }

    /**
     * The channel types a channel can be added for: for a reaction, the post's own network; else
     * every network the post allows.
     */
    public static ArrayList<String> getChannelTypes(DsApiPost post, boolean isReaction) {
        ArrayList<String> types = new ArrayList<>();
        for (DsApiEnums.ChannelTypeEnum type : new DsApiEnums.ChannelTypeEnum[] {DsApiEnums.ChannelTypeEnum.Twitter,
                DsApiEnums.ChannelTypeEnum.Facebook, DsApiEnums.ChannelTypeEnum.LinkedIn}) {
            boolean fits = isReaction ? type.name().equalsIgnoreCase(PostUtils.toChannelProvider(post.provider)) : allowsChannelType(post, type.name());
            if (fits) {
                types.add(type.name());
            }
        }
        return types;
    }

    /**
     * The user's channels the post can go to: for a reaction those of the post's network, for a
     * share of one network those of that network, else those the post allows. Null with no session.
     */
    @Nullable
    public static List<DsApiUserChannel> getUserChannels(DsApiPost post, boolean isReaction, @Nullable String shareType) {
        DsApiSession session = SessionManager.getInstance().getSession();
        if (session == null || session.channels == null || post == null) {
            return null;
        }
        String provider = isReaction ? PostUtils.toChannelProvider(post.provider) : shareType;
        List<DsApiUserChannel> channels = new ArrayList<>();
        for (DsApiUserChannel channel : session.channels) {
            if (provider != null ? channel.provider.equalsIgnoreCase(provider) : allowsChannelType(post, channel.provider)) {
                channels.add(channel);
            }
        }
        return channels;
    }

    /** The connected channels; those that need the user to sign in again are left out. */
    public static List<DsApiUserChannel> getDefaultSelection(@Nullable List<DsApiUserChannel> channels) {
        List<DsApiUserChannel> selection = new ArrayList<>();
        if (channels != null) {
            for (DsApiUserChannel channel : channels) {
                if (channel.getStatus() != DsApiEnums.UserChannelStatusEnum.AuthRequired) {
                    selection.add(channel);
                }
            }
        }
        return selection;
    }

    /** Each channel once, in the order given. */
    public static Set<DsApiUserChannel> toUniqueChannels(List<DsApiUserChannel> channels) {
        return new LinkedHashSet<>(channels);
    }
}
