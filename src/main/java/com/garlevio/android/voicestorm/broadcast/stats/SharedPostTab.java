/*
 * Lists the recipients the server reports under the "SharedPost" filter; create stores the extras
 * plus the known total as arguments.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;

/** The recipients who shared the broadcast's post. */
public class SharedPostTab extends RecipientListTab {
    public static SharedPostTab create(Bundle extras, long total) {
        return withArgs(new SharedPostTab(), extras, total);
    }

    @Override
    protected String getFilter() {
        return "SharedPost";
    }
}
