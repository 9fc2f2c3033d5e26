package com.garlevio.android.voicestorm.util;

import com.garlevio.dsapi.v1.DsApiError;

/**
 * Judges and words the errors that API calls return.
 */
public class ErrorMessages {
    /** An error that trying again will not mend: any error but a failed connection. */
    public static boolean isUnrecoverable(DsApiError error) {
        return error != null && !DsApiError.NETWORK_ERROR.equals(error.code);
    }
}
