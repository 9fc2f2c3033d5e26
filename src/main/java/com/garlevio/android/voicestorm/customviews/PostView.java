package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

/**
 * A post in the feed: creator, text, media and reactions.
 */
public class PostView extends RelativeLayout {
    public PostView(Context context) {
        super(context);
    }

    public PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A link post with a link to show. */
    public static boolean isLinkPost(DsApiPost post) {
        return post.getPostType() == DsApiEnums.ArticleTypeEnum.Link && post.links != null && !post.links.isEmpty();
    }

    /** Whether the post's video is playing in its media view. */
    public boolean isVideoPlaying() {
        MediaView media = findMedia(this);
        return media != null && media.isPlaying();
    }

    private static MediaView findMedia(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MediaView) {
                return (MediaView) child;
            }
            if (child instanceof ViewGroup) {
                MediaView media = findMedia((ViewGroup) child);
                if (media != null) {
                    return media;
                }
            }
        }
        return null;
    }

    /**
     * Places a post's banner: over the media's top edge when there is media, else at the top of
     * the post. Media of a fixed height or a video keeps the banner clear of its controls by
     * placing it at the top of the post as well. A full width post sets no side margins.
     */
    public static void positionBanner(Context context, @Nullable View banner, @Nullable RelativeLayout.LayoutParams params, boolean fullWidth, boolean hasMedia, boolean fixedOrVideo) {
        if (banner == null || params == null) {
            return;
        }
        int margin = fullWidth ? 0 : DimensionUtils.dpToPx(context, 8f);
        params.setMargins(margin, hasMedia && !fixedOrVideo ? DimensionUtils.dpToPx(context, 8f) : 0, margin, 0);
        banner.setLayoutParams(params);
    }
}
