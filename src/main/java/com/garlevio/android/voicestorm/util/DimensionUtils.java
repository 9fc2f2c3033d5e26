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

    /** Waits the given milliseconds on the calling thread; an interrupt ends the wait early. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
