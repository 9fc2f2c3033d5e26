/*
 * Shows the signed-in user's scheduled shares in a list fed by the LiveData of a fragment-scoped
 * ScheduledShareViewModel. onCreate starts a load only when the view model has not loaded for the
 * session's user, then observes schedules and errors; onCreateView builds the recycler and adapter
 * and shows a loading status that onSchedulesLoaded or onLoadError hides. Row actions come back
 * through SharesAdapter.ShareActionListener: cancel opens a three-item bottom sheet answered by
 * onBottomSheetBuild, and edit opens ScheduleShareDialog, whose positive result reschedules and
 * sets scheduleConfirmed so the next schedule load shows the snackbars. A reaction opens the share
 * screen with request code 11446, and its result triggers a refresh.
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
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.ScheduleShareDialog;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.session.SessionHelper;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.google.android.material.snackbar.Snackbar;

import edu.ohsu.now.R;

import java.util.Date;
import java.util.List;

/**
 * Shows the user's scheduled shares.
 */
public class ScheduledPostFragment extends BaseRefreshFragment implements SharesAdapter.ShareActionListener, GenericDialogFragment.DialogCallback {

    public static final String TAG = ScheduledPostFragment.class.getName() + ".TAG";
    /**
     * Put into the schedule dialog's arguments with the value 2929; onDialogButtonPressed acts
     * only on results carrying that code.
     */
    private static final String REQUEST_CODE_KEY = TAG + ".BUNDLE_REQUEST_CODE";
    private static final String NO_CONFIRMATION_KEY = TAG + "NO_CONFIRMATION";
    private static final String ORIGINAL_DATE_KEY = TAG + ".ORIGINAL_SCHEDULED_DATE";

    private ScheduledShareViewModel viewModel;
    private RecyclerView recyclerView;
    private SharesAdapter adapter;
    /**
     * Built once in onActivityCreated and reused for every confirmed reschedule, so callbacks
     * added to it must remove themselves.
     */
    private Snackbar snackbar;
    /**
     * True from a positive schedule-dialog press until the next schedule load or load error.
     */
    private boolean scheduleConfirmed;

    /**
     * When a schedule load finishes, display the appropriate list.
     *
     * @param scheduledShares Scheduled shares, grouped
     */
    private void onSchedulesLoaded(List<DsApiScheduledShares> scheduledShares) {
        // Hides the loading status shown by onCreateView, onActivityResult or the "share now"
        // option.
        showStatus(null, false);
        adapter.setScheduledShares(scheduledShares);
        // Suggestions are derived from the same grouped list, so they are set together with it.
        adapter.setTextSuggestions(viewModel.getTextSuggestions(scheduledShares));
        // The whole list is replaced, so a full data-set change is signalled.
        adapter.notifyDataSetChanged();
        // Set only when the user confirms the reschedule dialog, and cleared once shown. The
        // "scheduled" snackbar shows first, and the points message follows when it is dismissed.
        if (scheduleConfirmed) {
            // Points are read now, for the post stored by setSelectedPostId in onBottomSheetBuild,
            // and captured by the callback below.
            int points = viewModel.getPointsEarned(viewModel.getSelectedPostId());
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int i) {
                    super.onDismissed(snackbar, i);
                    // The snackbar is shown again for later schedules, each with its own points.
                    snackbar.removeCallback(this);
                    // The snackbar can be dismissed after the fragment is detached; getView and
                    // getString would then fail.
                    if (isAdded()) {
                        Snackbar.make(getView(), getString(R.string.scheduled_post_points_earned_format, points), Snackbar.LENGTH_LONG).show();
                    }
                }
            });
            snackbar.show();
            // Cleared here so that later loads, such as a refresh, do not repeat the snackbars.
            scheduleConfirmed = false;
        }
    }

    /**
     *
     * @param selection Option from the bottom sheet dialog
     * @param dataString Share ID
     */
    @CallbackKeep
    private void onBottomSheetBuild(int selection, String dataString) {
        // dataString is the decimal share ID set by onShareCancel; a non-numeric value makes
        // Long.valueOf throw.
        String postId = viewModel.getShare(Long.valueOf(dataString)).postId;
        viewModel.setSelectedPostId(postId);
        // Selections match the item IDs added in onShareCancel; any other value only stores the
        // selected post ID.
        switch (selection) {
            case 0: showStatus(null, true);
                // "Share now" reschedules only this one share to the current time, not its whole
                // group.
                viewModel.reschedule(new long[]{Long.valueOf(dataString)}, DateFormatHelper.currentCalendar().getTime());
                break;
            case 1:
                // Editing reschedules every share in the group, starting the dialog at this
                // share's next date.
                showScheduleDialog(viewModel.getGroupShareIds(Long.valueOf(dataString)), viewModel.getShare(Long.valueOf(dataString)).nextShareDate.getTime());
                break;
            case 2: viewModel.deleteShare(Long.valueOf(dataString));
                break;
        }
    }

    /**
     * Callback for a failed request
     *
     * @param error {@link DsApiError} from the request
     */
    private void onLoadError(DsApiError error) {
        handleError(true, getString(R.string.shares_load_error_default), null, error);
        showStatus(null, false);
        // A failed request cancels a pending confirmation, so the success snackbar is not shown on
        // a later load.
        scheduleConfirmed = false;
    }

    public static ScheduledPostFragment newInstance() {
        return new ScheduledPostFragment();
    }

    /**
     * Display the UI for editing scheduled shares
     *
     * @param scheduledShareIds IDs of the shares to reschedule
     * @param currentShareDate Current scheduled time in milliseconds
     */
    private void showScheduleDialog(long[] scheduledShareIds, long currentShareDate) {
        BundleBuilder builder = BundleBuilder.create();
        builder.putLong(ScheduleShareDialog.ARG_SCHEDULED_DATE, currentShareDate);
        // Both keys start with the same time, so the dialog begins at the current schedule.
        builder.putLong(ORIGINAL_DATE_KEY, currentShareDate);
        // The "SHARE_IDS" key must match the one read back in onDialogButtonPressed.
        builder.putLongArray("SHARE_IDS", scheduledShareIds);
        builder.putBoolean(NO_CONFIRMATION_KEY, true);
        Bundle bundle = builder.build();
        ScheduleShareDialog dialog = new ScheduleShareDialog();
        bundle.putInt(REQUEST_CODE_KEY, 2929);
        dialog.setArguments(bundle);
        // Routes button presses back to onDialogButtonPressed on this fragment.
        dialog.setDialogCallback(this, this);
        dialog.show(getFragmentManager(), ScheduleShareDialog.TAG);
    }

    @Override
    public void onReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        BundleBuilder builder = BundleBuilder.create();
        builder.putString("com.garlevio.android.voicestorm.PostId", postId);
        builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
        Bundle postBundle = builder.build();
        Intent postIntent = ActivityLauncher.getShareIntent(getContext(), postBundle);
        // 11446 is matched in onActivityResult to refresh after the share screen closes.
        startActivityForResult(postIntent, 11446);
    }

    @Override
    public void onOpenPost(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        BundleBuilder builder = BundleBuilder.create();
        builder.putString("com.garlevio.android.voicestorm.PostId", postId);
        builder.putString("com.garlevio.android.voicestorm.Title", AppStrings.getFeedTitle());
        builder.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", false);
        builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
        Bundle bundle = builder.build();
        // Opens the full post view without expecting a result, so nothing is refreshed afterwards.
        ActivityLauncher.launch(getActivity(), ActivityLauncher.Destination.ViewPostFull, bundle);
    }

    @Override
    public void onShareEdit(DsApiScheduledShares share) {
        // Shares are grouped by equal post and date, so the first share's date stands for the
        // group; an empty group would throw here.
        showScheduleDialog(viewModel.getShareIds(share), share.shares.get(0).nextShareDate.getTime());
    }

    @Override
    public void onShareCancel(DsApiScheduledShares share) {
        CategoryDialogFragment.Builder action = CategoryDialogFragment.builder();
        action.addItem(R.string.schedule_share_now, 0);
        action.addItem(R.string.shares_scheduled_edit, 1);
        action.addItem(R.string.shares_scheduled_delete, 2);
        // The callback names onBottomSheetBuild as a string, so a rename must change both.
        action.setCallback(createCallback("onBottomSheetBuild"));
        // The group's first share ID is passed as the sheet's data and parsed again in
        // onBottomSheetBuild.
        action.setData(String.valueOf(share.shares.get(0).id));
        action.show(getFragmentManager());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made here because getView is available only after onCreateView has returned.
        snackbar = Snackbar.make(getView(), getString(R.string.share_scheduled), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11446) {
            ShareResultHandler.handleResult(resultCode, data, getFragmentManager());
            showStatus(getString(R.string.progress_bar_loading), true);
            // The share may have changed the schedule, so the list is reloaded behind a loading
            // status.
            viewModel.refresh();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its loaded data survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(ScheduledShareViewModel.class);
        long userId = SessionHelper.getInstance(getActivity()).getSession().getUserId();
        // Prevents a reload when the fragment is recreated for the same user.
        if (!viewModel.isLoadedFor(userId)) viewModel.loadShares();

        // Set up responses to fetch schedules
        viewModel.getSchedules().observe(this, schedules -> onSchedulesLoaded(schedules));
        viewModel.getErrors().observe(this, error -> onLoadError(error));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(inflater.inflate(R.layout.scheduled_post_fragment, container, false));
        View layout = getContentView();
        recyclerView = (RecyclerView) findView(R.id.scheduled_post_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new SharesAdapter(getContext(), ShareListType.SCHEDULED);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        showStatus(getString(R.string.progress_bar_loading), true);
        // Pull-to-refresh is disabled; reloads come only from share results and view-model
        // actions.
        refreshLayout.setEnabled(false);

        return layout;
    }

    @Override
    public void onDialogButtonPressed(Bundle result) {
        if (result.getInt(REQUEST_CODE_KEY) == 2929) {
            // Only button value -1 reschedules; any other button leaves the schedule unchanged.
            if (result.getInt(GenericDialogFragment.KEY_BUTTON) == -1) {
                Date pickedDate = ScheduleShareDialog.getSelectedDate(result);
                long[] shareIds = result.getLongArray("SHARE_IDS");
                viewModel.reschedule(shareIds, pickedDate);
                // Set after the request starts; the snackbars appear when the reloaded schedules
                // arrive.
                scheduleConfirmed = true;
            }
        }
    }
}
