/*
 * Lists the current user's shared posts, fed from SharesViewModel LiveData into a SharesAdapter in
 * SHARED mode. onCreate loads only when the model is not already loaded for this user id, and
 * starts observing shares and errors. onCreateView builds the list and shows a loading status.
 * LiveData delivers only once the fragment is started, which is after onCreateView has created the
 * adapter that onSharesLoaded uses. A reaction opens the share screen for a result; on return, the
 * result goes to ShareResultHandler and the list reloads.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.session.SessionHelper;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPostComments;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import edu.ohsu.now.R;

import java.util.List;

public class SharedPostsFragment extends BaseRefreshFragment implements
    BaseListAdapter.ListEventListener, SharesAdapter.ShareActionListener {

    public static final String TAG = SharedPostsFragment.class.getName() + ".TAG";
    private SharesAdapter adapter;
    private RecyclerView recyclerView;
    private SharesViewModel viewModel;
    private long userId;

    /**
     * Text suggestions are built from the same comment list. notifyDataSetChanged then rebinds
     * every row, and the loading status is cleared.
     */
    private void onSharesLoaded(List<DsApiPostComments> comments) {
        adapter.setComments(comments);
        adapter.setTextSuggestions(viewModel.buildTextSuggestions(comments));
        adapter.notifyDataSetChanged();

        showStatus(null, false);
    }

    /**
     * The error is reported with a default message, and the loading status is cleared so the
     * spinner does not stay up.
     */
    private void onLoadError(DsApiError error) {
        handleError(true, getString(R.string.shares_load_error_default), null, error);
        showStatus(null, false);
    }

    public static SharedPostsFragment newInstance() {
        return new SharedPostsFragment();
    }


    @Override
    public void onRefresh() {
        viewModel.refresh();
    }


    @Override
    public void onReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        BundleBuilder builder = BundleBuilder.create();
        builder.putString("com.garlevio.android.voicestorm.PostId", postId);
        builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
        Bundle bundle = builder.build();

        // Request code 11446 is matched in onActivityResult to route the share result back here.
        this.startActivityForResult(ActivityLauncher.getShareIntent(getContext(), bundle), 11446);
    }

    @Override
    public void onOpenPost(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        BundleBuilder builder = BundleBuilder.create();
        builder.putString("com.garlevio.android.voicestorm.PostId", postId);
        builder.putString("com.garlevio.android.voicestorm.Title", AppStrings.getFeedTitle());
        // Opens the full post view titled with the feed title, with native video not playing.
        builder.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", false);
        builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
        Bundle bundle = builder.build();
        ActivityLauncher.launch(getActivity(), ActivityLauncher.Destination.ViewPostFull, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code for this request triggers a reload, and the loading status stays until
        // the shares observer fires.
        if (requestCode == 11446) {
            ShareResultHandler.handleResult(resultCode, data, getFragmentManager());
            showStatus(getString(R.string.progress_bar_loading), true);
            viewModel.refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Scheduled-share edit and cancel do nothing on this screen.
     */
    @Override
    public void onShareEdit(DsApiScheduledShares share) {
        //NO-OP
    }

    @Override
    public void onShareCancel(DsApiScheduledShares share) {
        //NO-OP
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The signed-in user's id keys the ViewModel's loaded state, so a recreated fragment
        // reuses loaded shares unless the user changed.
        userId = SessionHelper.getInstance(getActivity()).getSession().getUserId();

        viewModel = ViewModelProviders.of(this).get(SharesViewModel.class);

        if (!viewModel.isLoadedFor(userId)) {
            viewModel.loadShares();
        }

        viewModel.getShares().observe(this, (List<DsApiPostComments> comments) -> {
            onSharesLoaded(comments);
        });

        viewModel.getError().observe(this, (DsApiError error) -> {
            onLoadError(error);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(inflater.inflate(R.layout.shared_post_fragment, container, false));
        View rootView = getContentView();
        recyclerView = (RecyclerView) findView(R.id.shared_post_recycler);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // SHARED makes the adapter show comment groups. This fragment is both the list event
        // listener and the share action listener.
        adapter = new SharesAdapter(getContext(), ShareListType.SHARED);
        adapter.setEventListener(this);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
        showStatus(getString(R.string.progress_bar_loading), true);
        // Pull-to-refresh is disabled, so the list reloads through onActivityResult.
        refreshLayout.setEnabled(false);
        return rootView;
    }

}
