/*
 * Hosts the broadcast detail fragment in the container, passing it the launching intent's extras,
 * and lets that fragment turn the action bar's up arrow on or off; pressing the arrow closes the
 * activity.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

/** Shows one broadcast to its recipient, in BroadcastDetailFragment. */
public class ViewBroadcastDetailActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch guard blocks, the activity returns before adding any fragment.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, BroadcastDetailFragment.newInstance(getIntent().getExtras()), BroadcastDetailFragment.TAG).commit();
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_view_broadcast_detail;
    }

    /** Off while an urgent broadcast must be acknowledged first. */
    public void setUpNavigationEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        // There is no action bar when the theme provides none, and the call is then skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
