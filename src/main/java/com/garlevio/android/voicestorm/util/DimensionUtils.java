package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.core.util.Consumer;

import com.garlevio.dsapi.v1.type.DsApiEnums;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** The id of the named resource of that type; 0 when there is none. */
    public static int getIdentifier(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /** The icon of a notification priority (drawable ic_priority_high, ...); null when it has none. */
    @Nullable
    public static Drawable getPriorityDrawable(Context context, @Nullable DsApiEnums.UserNotificationPriorityEnum priority) {
        if (priority == null) {
            return null;
        }
        String name = "ic_priority_" + priority.name().toLowerCase(Locale.US);
        return CommonUtils.getDrawable(context, getIdentifier(context, name, "drawable"));
    }

    /** The text of the raw resource of that name, or "" when there is none. */
    public static String readResourceText(String name, Context context) {
        int id = getIdentifier(context, name, "raw");
        if (id == 0) {
            return "";
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            byte[] buffer = new byte[in.available()];
            int read = in.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static Spanned fromHtml(@Nullable String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** A broadcast headline for display: trimmed, HTML markup rendered. */
    public static CharSequence formatHeadline(@Nullable String headline) {
        return headline == null ? "" : fromHtml(headline.trim());
    }

    /** Text from the server with its HTML entities decoded and markup dropped. */
    public static String formatString(@Nullable String text) {
        return fromHtml(text).toString().trim();
    }

    /** A link as users read it: without scheme, "www." and trailing slash. */
    public static String formatUrl(@Nullable String url) {
        if (url == null) {
            return "";
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "").replaceFirst("^www\\.", "").replaceFirst("/$", "");
    }

    /** A number with the user's grouping, e.g. 12,345. */
    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance().format(number);
    }

    /** The share of the total as a whole percentage, e.g. 42%. */
    public static String formatPercentage(long part, long total) {
        return NumberFormat.getPercentInstance().format(total == 0 ? 0 : (double) part / total);
    }

    /** A count in short form: 999, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return String.format(Locale.getDefault(), "%.1fK", count / 1000d);
        }
        return String.format(Locale.getDefault(), "%.1fM", count / 1000000d);
    }

    public static void removeSpans(Editable text, Class<?> type) {
        for (Object span : text.getSpans(0, text.length(), type)) {
            text.removeSpan(span);
        }
    }

    /** Whether the view is the ancestor itself or sits anywhere inside it. */
    public static boolean isDescendantOf(@Nullable View view, View ancestor) {
        ViewParent parent = view == null ? null : view.getParent();
        if (view == ancestor) {
            return true;
        }
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    public static <T> void forEach(List<T> items, Consumer<T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    /** A list that can be changed. */
    public static List<Long> toList(long[] values) {
        List<Long> list = new ArrayList<>(values.length);
        for (long value : values) {
            list.add(value);
        }
        return list;
    }

    public static long[] toArray(List<Long> values) {
        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
