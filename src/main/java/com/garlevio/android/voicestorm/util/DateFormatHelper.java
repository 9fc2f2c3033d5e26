package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time text helpers.
 */
public class DateFormatHelper {
    /** An event's day as month and day of month, e.g. "Dec 16". */
    public static final DateFormat eventFormatter = new SimpleDateFormat("MMM d", Locale.getDefault());

    /** Elapsed milliseconds as minutes, seconds and milliseconds, e.g. "1:05.250". */
    public static String formatDuration(long millis) {
        return String.format(Locale.US, "%d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }

    /** The day, with its year, in the user's format. */
    public static String formatDate(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** How long ago (or how soon), e.g. "5 minutes ago". */
    public static CharSequence formatRelative(Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    public static Calendar currentCalendar() {
        return Calendar.getInstance();
    }
}
