/*
 * Hosts PublicFeedFragment in the host's content container and passes the launching intent's
 * extras on as its arguments.
 */
package com.garlevio.android.voicestorm.publicfeed;

import android.os.Bundle;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

/** The public feed (Destination.PublicFeed), for people not signed in, with the intent's extras as its arguments. */
public class PublicFeedActivity extends HostActivity {
    @Override
    protected int getTitleResId() {
        return R.string.title_activity_public_feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            PublicFeedFragment fragment = new PublicFeedFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(hostBinding.contentContainer.getId(), fragment, PublicFeedFragment.Companion.getFragmentTag()).commit();
        }
    }
}
