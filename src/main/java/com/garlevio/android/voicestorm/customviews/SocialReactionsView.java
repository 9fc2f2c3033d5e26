package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Row of a post's social reaction buttons.
 */
public class SocialReactionsView extends LinearLayout {
    public SocialReactionsView(Context context) {
        super(context);
    }

    public SocialReactionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
