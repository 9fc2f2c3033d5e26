/*
 * Puts the bookmarks list fragment into the host's container on a first, unblocked launch.
 */
package com.garlevio.android.voicestorm.bookmark;

import android.os.Bundle;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

/** The saved posts screen. */
public class BookmarkActivity extends HostActivity {

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_bookmarks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back by itself, so adding it
        // again would duplicate it.
        if (getLaunchGuard().isBlocked() || savedInstanceState != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, new BookmarkFragment()).commit();
    }
}
