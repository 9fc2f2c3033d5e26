package com.garlevio.android.voicestorm.util;

import android.content.Context;

/**
 * Sizes, resources and text helpers.
 */
public class DimensionUtils {
    /** Density-independent pixels to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
