package com.garlevio.android.voicestorm.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area of fragment_image_crop that holds the image being cropped. */
public class CropperView extends FrameLayout {
    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
