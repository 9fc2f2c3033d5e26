package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The quick poll of a feed post (item_feed). */
public class QuickPollView extends LinearLayout {
    public QuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
