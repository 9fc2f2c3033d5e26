package com.garlevio.android.voicestorm.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The overlay drawn over the image being cropped (fragment_image_crop). */
public class CropOverlayView extends View {
    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
