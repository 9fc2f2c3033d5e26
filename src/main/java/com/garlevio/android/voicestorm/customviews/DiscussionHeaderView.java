package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import edu.ohsu.now.R;

/**
 * Header of a post's discussion: likes, comments and share.
 */
public class DiscussionHeaderView extends LinearLayout {
    public DiscussionHeaderView(Context context) {
        super(context);
    }

    public DiscussionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the like button on or off, as while a like is being saved. */
    public void setEnabledForLike(boolean enabled) {
        View like = findViewById(R.id.post_like);
        if (like != null) {
            like.setEnabled(enabled);
        }
    }
}
