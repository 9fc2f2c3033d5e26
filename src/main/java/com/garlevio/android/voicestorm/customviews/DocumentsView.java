package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * List of the documents attached to a post or broadcast.
 */
public class DocumentsView extends LinearLayout {
    public DocumentsView(Context context) {
        super(context);
    }

    public DocumentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
