package com.garlevio.android.voicestorm.util;

import java.util.Locale;

/**
 * Date and time text helpers.
 */
public class DateFormatHelper {
    /** Elapsed milliseconds as minutes, seconds and milliseconds, e.g. "1:05.250". */
    public static String formatDuration(long millis) {
        return String.format(Locale.US, "%d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }
}
