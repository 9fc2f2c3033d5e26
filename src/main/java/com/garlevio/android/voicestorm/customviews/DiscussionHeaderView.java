package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
}
