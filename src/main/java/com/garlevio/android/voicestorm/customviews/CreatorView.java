package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Header of a post that shows its creator and date.
 */
public class CreatorView extends LinearLayout {
    public CreatorView(Context context) {
        super(context);
    }

    public CreatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
