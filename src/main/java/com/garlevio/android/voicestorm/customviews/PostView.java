package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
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

    /** Whether the post's video plays in place; a post here shows no inline player. */
    public boolean isVideoPlaying() {
        return false;
    }

    /** A post that shows a link to a page elsewhere. */
    public static boolean isLinkPost(DsApiPost post) {
        return post.getPostType() == DsApiEnums.ArticleTypeEnum.Link && post.links != null && !post.links.isEmpty();
    }
}
