/*
 * Decides by a link's scheme whether another app should open it, and builds the view intent that
 * hands the link to that app.
 */
package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Links that another app opens (mail, phone, text, maps, store) rather than a browser.
 */
public class IntentLinks {
    private static final List<String> SCHEMES = Arrays.asList("mailto", "tel", "sms", "geo", "market");

    /**
     * A null link, or one with no scheme such as a relative path, is refused; the scheme is
     * lowercased with a fixed locale, so "MAILTO:" matches too.
     */
    public static boolean canHandle(@Nullable String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme != null && SCHEMES.contains(scheme.toLowerCase(Locale.US));
    }

    /**
     * The context is not used; the intent carries only the parsed link.
     */
    public static Intent createIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
