/*
 * Lists the recipients the server reports under the "ViewedPost" filter; create stores the extras
 * plus the known total as arguments.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;

/** The recipients who opened the broadcast's post. */
public class ViewedPostTab extends RecipientListTab {
    public static ViewedPostTab create(Bundle extras, long total) {
        return withArgs(new ViewedPostTab(), extras, total);
    }

    @Override
    protected String getFilter() {
        return "ViewedPost";
    }
}
