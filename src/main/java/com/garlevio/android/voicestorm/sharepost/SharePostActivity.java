package com.garlevio.android.voicestorm.sharepost;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.channel.BaseChannelFragment;

import edu.ohsu.now.R;

/**
 * The share screen: hosts SharePostFragment with the intent's extras as its arguments. Its result
 * is the fragment's (see ShareResultHandler).
 */
public class SharePostActivity extends HostActivity implements BaseChannelFragment.Host {

    @Override
    protected int getTitleResId() {
        return R.string.title_activity_share_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        if (savedInstanceState == null) {
            SharePostFragment fragment = new SharePostFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, SharePostFragment.FRAGMENT_TAG)
                    .commit();
        }
    }

    /** The options stay in view: the keyboard waits until the user taps an editor. */
    @Override
    public void onShareOptionsShown() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
