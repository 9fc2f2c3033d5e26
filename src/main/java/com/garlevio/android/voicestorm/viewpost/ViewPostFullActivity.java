/*
 * Hosts the full post screen. On first creation it builds ViewPostFullFragment from the intent's
 * post id, activity id and reason, and adds it to the host's content container. Discussion header
 * taps are forwarded to whatever fragment was given through setPostFragment, and are dropped while
 * none has been given.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;

import edu.ohsu.now.R;

/**
 * A post in full (Destination.ViewPostFull): the post screen, with the intent's extras as its
 * arguments. Its discussion header opens the discussion over the post.
 */
public class ViewPostFullActivity extends HostActivity implements DiscussionHeaderView.Callback {
    /**
     * Null until setPostFragment is called; it is not saved across recreation, so taps are ignored
     * until it is set again.
     */
    @Nullable
    private ViewPostFullFragment postFragment;

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_view_post_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch guard blocks, onCreate returns before any fragment is added.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on first creation avoids two copies.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras the fragment gets a null post id, activity id 0 and a null reason;
            // getLong also gives 0 for a missing key.
            ViewPostFullFragment fragment = ViewPostFullFragment.newInstance(
                    extras != null ? extras.getString("com.garlevio.android.voicestorm.PostId") : null,
                    extras != null ? extras.getLong("com.garlevio.android.voicestorm.ActivityId") : 0L,
                    extras != null ? extras.getString("com.garlevio.android.voicestorm.Reason") : null);
            getSupportFragmentManager().beginTransaction()
                    .add(hostBinding.contentContainer.getId(), fragment, ViewPostFullFragment.FRAGMENT_TAG).commit();
        }
    }

    public void setPostFragment(ViewPostFullFragment fragment) {
        postFragment = fragment;
    }

    @Override
    public void onDiscussionClick(DiscussionHeaderView view) {
        if (postFragment != null) {
            postFragment.onOpenDiscussion();
        }
    }
}
