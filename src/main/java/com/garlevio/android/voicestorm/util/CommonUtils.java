package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {
    /** The drawable; null for 0 or an id that names none. */
    @Nullable
    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        if (id == 0) {
            return null;
        }
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Equality that allows nulls. */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
