package com.garlevio.dsapi.v1.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which popups and tooltips were shown, so each key is shown once.
 */
public class ShowOncePrefs {
    private static final String FILE = "show_once";

    /**
     * True the first time it is asked for a key, false after that.
     */
    public static boolean shouldShow(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (preferences.getBoolean(key, false)) {
            return false;
        }
        preferences.edit().putBoolean(key, true).apply();
        return true;
    }
}
