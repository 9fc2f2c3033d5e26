package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail image of a post in carousels and lists.
 */
public class PostImageThumbnail extends AppCompatImageView {
    public PostImageThumbnail(Context context) {
        super(context);
    }

    public PostImageThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
