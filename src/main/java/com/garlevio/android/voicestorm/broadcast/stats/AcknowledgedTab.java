/*
 * Lists the recipients the server reports under the "Acknowledged" filter; create stores the
 * extras plus the known total as arguments.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;

/** The recipients who acknowledged the broadcast. */
public class AcknowledgedTab extends RecipientListTab {
    public static AcknowledgedTab create(Bundle extras, long total) {
        return withArgs(new AcknowledgedTab(), extras, total);
    }

    @Override
    protected String getFilter() {
        return "Acknowledged";
    }
}
