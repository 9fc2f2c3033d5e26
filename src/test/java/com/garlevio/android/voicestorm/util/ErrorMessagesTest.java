package com.garlevio.android.voicestorm.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garlevio.dsapi.v1.DsApiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import edu.ohsu.now.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    @Test
    public void anErrorBecomesTheMessageTheScreenShows() {
        Context context = RuntimeEnvironment.getApplication();
        // No connection: the connection message, whatever the screen's default.
        assertEquals(context.getString(R.string.error_network),
                ErrorMessages.getErrorMessage(context, "Could not load", new DsApiError(DsApiError.NETWORK_ERROR)));
        // The server's own words come first.
        assertEquals("Post was deleted",
                ErrorMessages.getErrorMessage(context, "Could not load", new DsApiError("NotFound", "Post was deleted", 404)));
        // Without them, the screen's default, by text or by resource.
        assertEquals("Could not load", ErrorMessages.getErrorMessage(context, "Could not load", new DsApiError(DsApiError.PARSE_ERROR)));
        assertEquals(context.getString(R.string.error_retry),
                ErrorMessages.getErrorMessage(context, R.string.error_retry, new DsApiError("Forbidden", "", 403)));
        // Else the general message.
        assertEquals(context.getString(R.string.error_default), ErrorMessages.getErrorMessage(context, null, new DsApiError("Forbidden")));
    }
}
