package com.garlevio.android.voicestorm.imagequickpoll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The image quick poll of a feed post (item_feed). */
public class ImageQuickPollView extends LinearLayout {
    public ImageQuickPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
