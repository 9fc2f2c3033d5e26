package com.garlevio.android.voicestorm.util;

import androidx.annotation.Nullable;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {
    /** Equality that allows nulls. */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
