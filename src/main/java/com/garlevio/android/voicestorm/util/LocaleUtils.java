package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;

import com.garlevio.android.voicestorm.VoiceStormApp;

import java.util.Locale;

/**
 * The language the app shows its texts in.
 */
public class LocaleUtils {
    /** The app's current locale. */
    public static Locale getLocale() {
        Locale locale = ConfigurationCompat.getLocales(VoiceStormApp.getAppContext().getResources().getConfiguration()).get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    /** Makes the context's resources use the locale, or the app's when null. */
    public static void applyLocale(Context context, @Nullable Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale != null ? locale : getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
