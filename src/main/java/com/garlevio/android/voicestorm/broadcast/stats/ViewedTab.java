/*
 * Lists the recipients the server reports under the "Viewed" filter; create stores the extras plus
 * the known total as arguments.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;

/** The recipients who opened the broadcast. */
public class ViewedTab extends RecipientListTab {
    public static ViewedTab create(Bundle extras, long total) {
        return withArgs(new ViewedTab(), extras, total);
    }

    @Override
    protected String getFilter() {
        return "Viewed";
    }
}
