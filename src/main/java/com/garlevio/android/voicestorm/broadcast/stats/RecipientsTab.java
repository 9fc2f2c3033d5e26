/*
 * Lists every recipient: the null filter asks the server for all of them, and with no stored total
 * the server's own total is shown.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;

/** Everyone the broadcast was sent to. */
public class RecipientsTab extends RecipientListTab {
    public static RecipientsTab create(Bundle extras) {
        RecipientsTab tab = new RecipientsTab();
        tab.setArguments(new Bundle(extras));
        return tab;
    }

    @Override
    protected String getFilter() {
        return null;
    }
}
