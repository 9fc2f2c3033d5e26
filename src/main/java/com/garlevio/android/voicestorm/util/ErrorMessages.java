package com.garlevio.android.voicestorm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garlevio.dsapi.v1.DsApiError;

import edu.ohsu.now.R;

/**
 * Judges and words the errors that API calls return.
 */
public class ErrorMessages {
    /** An error that trying again will not mend: any error but a failed connection. */
    public static boolean isUnrecoverable(DsApiError error) {
        return error != null && !DsApiError.NETWORK_ERROR.equals(error.code);
    }

    /**
     * The message the user sees: the connection message when the server could not be reached,
     * else the server's own message, else the screen's default, else a general one.
     */
    public static String getErrorMessage(Context context, @Nullable String defaultMessage, @Nullable DsApiError error) {
        if (error != null && DsApiError.NETWORK_ERROR.equals(error.code)) {
            return context.getString(R.string.error_network);
        }
        if (error != null && !TextUtils.isEmpty(error.message)) {
            return error.message;
        }
        return defaultMessage != null ? defaultMessage : context.getString(R.string.error_default);
    }

    public static String getErrorMessage(Context context, @StringRes int defaultMessage, @Nullable DsApiError error) {
        return getErrorMessage(context, context.getString(defaultMessage), error);
    }

    /** The error as a log line: what failed, the code and the server's message. */
    public static String getLogMessage(Context context, String prefix, @Nullable DsApiError error) {
        return prefix + ": " + (error == null ? "no error" : error.toString());
    }
}
