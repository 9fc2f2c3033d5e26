/*
 * Shows the session user's approved shares in a vertical list and lets the user react to a post or
 * open it. onCreate reads the user id and subscribes to the view model's posts and errors. Each
 * posts emission clears the loading status and redraws the adapter, and each error clears it and
 * reports through handleError. A reaction starts the share screen for a result; when it returns,
 * the outcome goes to ShareResultHandler and the posts reload for the same user id.
 */
package com.garlevio.android.voicestorm.approved;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.android.voicestorm.shares.SharesAdapter;
import com.garlevio.android.voicestorm.shares.ShareListType;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.garlevio.dsapi.v1.session.SessionHelper;

import java.util.List;

import edu.ohsu.now.R;

public class ApprovedPostFragment extends BaseRefreshFragment implements SharesAdapter.ShareActionListener, BaseListAdapter.ListEventListener {

	/**
	 * The tag is built from the class name, and the activity adds the fragment under it.
	 */
	public static final String FRAGMENT_TAG = ApprovedPostFragment.class.getName() + ".TAG";

	private ApprovedPostViewModel viewModel;

	/**
	 * Read from the session once in onCreate and reused for every load, refresh and reload, so all
	 * requests are for that one user.
	 */
	private long userId;

	private RecyclerView recyclerView;
	private SharesAdapter adapter;

	/**
	 * setPosts replaces the data the adapter binds, so notifyDataSetChanged redraws every row
	 * rather than single changes.
	 */
	private void showPosts(List posts) {
		showStatus(null, false);
		adapter.setPosts(posts);
		adapter.notifyDataSetChanged();
	}

	private void showLoadError(DsApiError error) {
		showStatus(null, false);
		handleError(true, getString(R.string.submitted_post_post_load_error_default), null, error);
	}

	public static ApprovedPostFragment newInstance() {
		return new ApprovedPostFragment();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		setContentView(inflater.inflate(R.layout.approved_post_fragment, container, false));
		View view = getContentView();

		recyclerView = (RecyclerView) findView(R.id.approved_post_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

		adapter = new SharesAdapter(getContext(), ShareListType.APPROVED);
		adapter.setListener(this);
		adapter.setEventListener(this);
		recyclerView.setAdapter(adapter);

		// The loading status stays up until the first posts or error emission clears it.
		showStatus(getString(R.string.progress_bar_loading), true);

		// Pull-to-refresh is off, so the list reloads through onDataRefreshed or after a share
		// result instead.
		refreshLayout.setEnabled(false);

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs before onCreateView, so userId and the view model exist before any view
		// callback can use them.
		userId = SessionHelper.getInstance(getActivity()).getSession().getUserId();

		// ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
		// configuration changes of the fragment.
		viewModel = ViewModelProviders.of(this).get(ApprovedPostViewModel.class);
		viewModel.initialize();

		// Observers bound to the fragment receive values only once it is started, which is after
		// onCreateView has built the adapter that showPosts uses.
		viewModel.getPosts(userId).observe(this, this::showPosts);
		viewModel.getErrors().observe(this, this::showLoadError);
	}

	@Override
	public void onShareEdit(DsApiScheduledShares share) {

	}

	@Override
	public void onShareCancel(DsApiScheduledShares share) {

	}

	@Override
	public void onDataCleared() {

	}

	@Override
	public void onDataRefreshed() {
		// Uses loadPosts and leaves the status alone, unlike a share result, which shows the
		// loading status and calls reloadPosts.
		viewModel.loadPosts(userId);
	}

	@Override
	public void onReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reaction) {
		BundleBuilder builder = BundleBuilder.create();
		builder.putString("com.garlevio.android.voicestorm.PostId", postId);
		builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reaction);

		Bundle bundle = builder.build();
		// Request code 11446 must match the check in onActivityResult, or the share outcome is
		// never handled and the list never reloads.
		startActivityForResult(ActivityLauncher.getShareIntent(getContext(), bundle), 11446);
	}

	@Override
	public void onOpenPost(String postId, DsApiEnums.ProviderReactionTypeEnum reaction) {
		BundleBuilder builder = BundleBuilder.create();
		builder.putString("com.garlevio.android.voicestorm.PostId", postId);
		builder.putString("com.garlevio.android.voicestorm.Title", AppStrings.getFeedTitle());
		builder.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", false);
		builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reaction);

		Bundle bundle = builder.build();
		// Launched without a result, so closing the full post view does not reload this list.
		ActivityLauncher.launch(getActivity(), ActivityLauncher.Destination.ViewPostFull, bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go to the superclass, so results meant for other callers still reach
		// it.
		if (requestCode == 11446) {
			// The share outcome is handled first, then the loading status covers the list until
			// the reload emits new posts or an error.
			ShareResultHandler.handleResult(resultCode, data, getFragmentManager());

			showStatus(getString(R.string.progress_bar_loading), true);
			viewModel.reloadPosts(userId);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
