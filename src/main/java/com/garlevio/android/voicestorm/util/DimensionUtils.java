package com.garlevio.android.voicestorm.util;

import android.content.Context;

import java.util.List;
import java.util.function.Consumer;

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

    /** Runs the action on each element; a null list has none. */
    public static <T> void forEach(List<T> list, Consumer<T> action) {
        if (list != null) {
            list.forEach(action);
        }
    }
}
