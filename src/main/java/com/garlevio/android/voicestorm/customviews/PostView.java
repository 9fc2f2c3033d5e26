package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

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
}
