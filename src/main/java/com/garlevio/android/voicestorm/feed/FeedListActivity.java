package com.garlevio.android.voicestorm.feed;

import android.os.Bundle;

import com.garlevio.android.voicestorm.activity.HostActivity;

/**
 * A feed opened for one list (trending posts, recommended posts, a category): the feed screen,
 * with the intent's extras as its arguments.
 */
public class FeedListActivity extends HostActivity {
    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        setTitle(getIntent().getStringExtra("com.garlevio.android.voicestorm.ActivityTitle"));
        if (savedInstanceState == null) {
            FeedFragment fragment = new FeedFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(hostBinding.contentContainer.getId(), fragment).commit();
        }
    }
}
