package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * Block of the submit screen that holds a category's options.
 */
public class ExpandableLayout extends LinearLayout {
    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
