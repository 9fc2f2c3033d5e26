package com.garlevio.android.voicestorm;

import com.garlevio.android.voicestorm.channel.ChannelSelectionHelper;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.ArrayList;
import java.util.List;

/**
 * How a post is shown and shared: its media, and the limits on sharing it.
 */
public final class PostViewHelper {

    /** Tells video posts apart. */
    public static class MediaChecker {
        public boolean isVideoPost(DsApiPost post) {
            return post.getPostType() == DsApiEnums.ArticleTypeEnum.Video;
        }
    }

    public static final MediaChecker mediaChecker = new MediaChecker();

    private PostViewHelper() {
    }

    /**
     * Puts the post's video, the rendition closest to the width, in state.media, with isYoutube
     * set for a YouTube link. False when the post has no video.
     */
    public static boolean fillMedia(DsApiPost post, int width, MediaState state) {
        if (!mediaChecker.isVideoPost(post) || post.images == null) {
            return false;
        }
        List<DsApiImageInfo> videos = new ArrayList<>();
        for (DsApiImageInfo info : post.images) {
            if (info.mimeType != null && (info.mimeType.startsWith("video/") || info.mimeType.equalsIgnoreCase("application/x-mpegURL"))) {
                videos.add(info);
            }
        }
        state.media = ApiResponseUtils.getImageForWidth(videos, width);
        if (state.media == null) {
            return false;
        }
        state.isYoutube = state.media.url != null && state.media.url.contains("youtube.");
        return true;
    }

    /** The post may only go to the channel types it names, so neither its link nor email. */
    public static boolean isSharingRestricted(DsApiPost post) {
        return ChannelSelectionHelper.hasShareRestrictions(post);
    }

    /** The user's own post can always be shared. */
    public static boolean alwaysAllowsSharing(DsApiPost post) {
        return post.userShareable;
    }
}
