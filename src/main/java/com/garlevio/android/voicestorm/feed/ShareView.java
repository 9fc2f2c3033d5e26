package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The share button of a post; its tag is the post. */
public class ShareView extends AppCompatButton {
    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
