package com.garlevio.android.voicestorm.util;

import com.garlevio.dsapi.v1.DsApiError;

/**
 * Judges and words the errors that API calls return.
 */
public class ErrorMessages {
    /** Code of the error a call gets when the server could not be reached: trying again may help. */
    public static final String NETWORK_ERROR = "NetworkError";

    /** An error that trying again will not mend: any error but a failed connection. */
    public static boolean isUnrecoverable(DsApiError error) {
        return error != null && !NETWORK_ERROR.equals(error.code);
    }
}
