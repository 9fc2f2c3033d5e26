/*
 * Hosts one conversation screen. start packs the title, conversation id, type name and optional
 * post id into intent extras, and onCreate hands all of those extras, unchanged, to a new
 * ConversationDetailFragment in R.id.container. The home button closes the activity.
 */
package com.garlevio.android.voicestorm.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import edu.ohsu.now.R;

/**
 * Hosts ConversationDetailFragment, one conversation, and passes it this activity's extras.
 */
public class ConversationMessageListActivity extends HostActivity {

	public static void start(HostActivity host, CharSequence title, String conversationId, DsApiEnums.ConversationTypeEnum type, @Nullable String postId) {
		Intent intent = new Intent(host, ConversationMessageListActivity.class);
		intent.putExtra("com.garlevio.android.voicestorm.Title", title);
		intent.putExtra("com.garlevio.android.voicestorm.ConversationId", conversationId);
		// A null type is stored as a null extra instead of failing on name().
		intent.putExtra("com.garlevio.android.voicestorm.ConversationType", type != null ? type.name() : null);
		intent.putExtra("com.garlevio.android.voicestorm.PostId", postId);
		host.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the launch guard blocks, onCreate returns before any fragment is added.
		if (getLaunchGuard().isBlocked()) {
			return;
		}
		// On recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			ConversationDetailFragment fragment = new ConversationDetailFragment();
			// Every extra set by start reaches the fragment, including a null post id.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, ConversationDetailFragment.TAG).commit();
		}
	}

	@Override
	protected int getTitleResId() {
		return 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home acts like back: finishing returns to whichever screen started this one.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
