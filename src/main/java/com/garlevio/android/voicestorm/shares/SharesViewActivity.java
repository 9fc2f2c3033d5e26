/*
 * Hosts a shares list picked by the ShareScheduleType extra. It sets the matching title and, on
 * first creation only, adds the SHARED or SCHEDULED fragment into the container.
 */
package com.garlevio.android.voicestorm.shares;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

public class SharesViewActivity extends HostActivity {

    private ShareListType listType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // valueOf throws if the extra is missing or is not a ShareListType name.
            listType = ShareListType.valueOf(extras.getString("com.garlevio.android.voicestorm.ShareScheduleType"));
            setTitle(getTitleResId());
        }
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it. listType is still re-read above for the title.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Any other type adds no fragment.
        if (listType == ShareListType.SHARED) {
            fragmentManager.beginTransaction()
                .add(R.id.container, SharedPostsFragment.newInstance(), SharedPostsFragment.TAG)
                .commit();
        }
        if (listType == ShareListType.SCHEDULED) {
            fragmentManager.beginTransaction()
                .add(R.id.container, ScheduledPostFragment.newInstance(), ScheduledPostFragment.TAG)
                .commit();
        }
    }

    @Override
    protected int getTitleResId() {
        if (listType == ShareListType.SHARED) {
            return R.string.title_activity_shares;
        }
        if (listType == ShareListType.SCHEDULED) {
            return R.string.title_activity_shares_scheduled;
        }

        // Returns 0 when the type is neither shared nor scheduled.
        return 0;
    }
}
