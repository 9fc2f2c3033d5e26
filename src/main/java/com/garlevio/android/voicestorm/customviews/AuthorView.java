package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Author of a post or share: avatar, name and channel.
 */
public class AuthorView extends LinearLayout {
    public AuthorView(Context context) {
        super(context);
    }

    public AuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
