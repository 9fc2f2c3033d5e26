/*
 * Hosts the approved-posts list. Once the launch guard passes, it adds an ApprovedPostFragment
 * that carries the intent's extras as its arguments. The toolbar's home button closes the screen.
 */
package com.garlevio.android.voicestorm.approved;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

public class ApprovedPostActivity extends HostActivity {

	@Override
	protected int getTitleResId() {
		return R.string.title_activity_approved_post;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getLaunchGuard().isBlocked()) {
			return;
		}

		// A saved state means the fragment manager restores the earlier fragment, so adding it
		// only on first creation avoids stacking a second copy in the container.
		if (savedInstanceState == null) {
			Bundle bundle = getIntent().getExtras();
			Fragment fragment = ApprovedPostFragment.newInstance();
			fragment.setArguments(bundle);

			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, fragment, ApprovedPostFragment.FRAGMENT_TAG)
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
