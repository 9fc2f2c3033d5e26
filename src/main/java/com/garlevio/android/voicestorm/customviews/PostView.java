package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
}
