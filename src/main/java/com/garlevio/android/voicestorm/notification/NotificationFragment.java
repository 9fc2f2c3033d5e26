/*
 * Shows the signed-in user's notifications as a list in a tab and opens the screen that a
 * notification points to. The fragment builds its list binding the first time it is shown. The
 * adapter keeps no list of its own: it reads notification ids and records from the shared
 * AppStrings cache, and it receives fetch results, errors and per-notification events through
 * integer tokens. The first page replaces the cache, and later pages are appended using stored
 * cursors. When the activity was started from a push notification, handleLaunchIntent matches the
 * intent extras against the cached records, opens the matching screen and acknowledges the
 * notification. Static helpers build the argument bundles for those screens.
 */
package com.garlevio.android.voicestorm.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.TabbedNavActivity;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.BroadcastViewed;
import com.garlevio.android.voicestorm.analytics.DiscussionViewed;
import com.garlevio.android.voicestorm.binding.NotificationItemBinding;
import com.garlevio.android.voicestorm.binding.NotificationListBinding;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.StyledTextBuilder;
import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionCommentLikesActivity;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;
import com.garlevio.android.voicestorm.survey.SurveyRepository;
import com.garlevio.android.voicestorm.util.CommonUtils;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiWorkflowNotification;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * Besides handling swipe-to-refresh, the fragment acts as the Notification.Listener that each
 * row's wrapper is given. It also listens for tab events so that reselecting its tab scrolls the
 * list back to the top.
 */
public class NotificationFragment extends BaseRefreshFragment implements SwipeRefreshLayout.OnRefreshListener, Notification.Listener, TabLayout.OnTabSelectedListener {
    /**
     * Holds a value only between inflateBinding and releaseBinding; code that touches it checks
     * inflated first, apart from the fetch and load callbacks.
     */
    private NotificationListBinding binding;
    /**
     * An empty FrameLayout created in onCreateView; the list layout is inflated into it later, in
     * onShow, so the fragment has a view before the list exists.
     */
    private ViewGroup container;
    /**
     * Set by inflateBinding and cleared in onDestroyView, so the list is built at most once per
     * view lifetime and rebuilt after the view is recreated.
     */
    private boolean inflated;

    public NotificationFragment() {

    }

    /**
     * Uses the AppStrings notification id list as its data source. inflateBinding registers it as
     * an AppStrings listener, which is how it receives page results, request errors and
     * single-notification changes.
     */
    public class NotificationAdapter extends BaseListAdapter implements AppStrings.NotificationsListener, BaseListAdapter.ListEventListener {
        private Context context;

        public NotificationAdapter(Context context) {
            // Runs before the adapter is attached, so the shared cache is prepared before
            // getItemCount first reads it.
            AppStrings.initNotificationCache();
            this.context = context;
            // Stable ids come from getItemId, which returns the cached notification id, so rows
            // keep their identity across the single-item inserts and removals made in
            // onNotificationEvent.
            setHasStableIds(true);
            // The adapter is its own event listener, so the base class's load-more event reaches
            // fetchMoreNotifications through onLoadMore.
            setEventListener(this);
        }

        @Override
        public void onNotificationsChanged(AppStrings.NotificationSummary result, int token) {
            // Refetches the first page only when the summary reports at least one notification; a
            // null or zero summary leaves the list as it is, and the token is not used.
            if (result != null && result.count > 0)
                fetchNotifications();
        }

        @Override
        public void onLoadMore() {
            // Paging goes through the fragment so that it uses the cursors stored from the last
            // page.
            fetchMoreNotifications();
        }

        @Override
        public void onNotificationsLoaded(List<DsApiUserNotification> loadedNotifications, DsApiCursors newCursors, int token) {
            // Cursors are stored only for the two page tokens; a result with any other token is
            // ignored completely.
            boolean cursorUpdateNeeded = false;
            // 713242 is the first page, 7142421 a following page
            if (token == 713242) {
                // First page: stops the swipe spinner and replaces the whole cache with the loaded
                // records.
                refreshLayout.setRefreshing(false);
                resetState();
                AppStrings.setNotifications(loadedNotifications);
                cursorUpdateNeeded = true;
                // An empty first page shows the empty-list text as the status instead of a list.
                if (loadedNotifications.size() == 0) {
                    showLoadingMessage(getString(R.string.notification_empty), false);
                    this.notifyDataSetChanged();
                } else {
                    // A null message clears the status so the list itself is visible.
                    showLoadingMessage(null, false);
                    // Called only once the cache holds records, because handleLaunchIntent
                    // searches the cached ids and returns early when there are none.
                    handleLaunchIntent();
                    this.notifyDataSetChanged();
                }
            } else if (token == 7142421) {
                // A following page is appended to the end of the cached id list.
                AppStrings.addNotifications(loadedNotifications);
                binding.loadMoreProgress.setVisibility(View.GONE);
                // The inserted range assumes the new records went to the end. For example, 15
                // cached plus 50 loaded gives a size of 65, so the insert starts at 65 - 50 = 15
                // and covers 50 rows.
                this.notifyItemRangeInserted(AppStrings.getNotificationIds().size() - loadedNotifications.size(), loadedNotifications.size());
                cursorUpdateNeeded = true;
            }
            if (cursorUpdateNeeded) {
                // fetchMoreNotifications reads beforeId from these cursors for the next page.
                AppStrings.setNotificationCursors(newCursors);
            }
        }

        @Override
        public void onRequestError(DsApiResponse response, int token, Object data) {
            switch (token) {
                case 7142421:
                    binding.loadMoreProgress.setVisibility(View.GONE);
                    // The callback is created from the method name, which is why
                    // fetchMoreNotifications carries @CallbackKeep. When handleError does not take
                    // the error, a toast with the default notification error is shown, and the
                    // list stays as loaded.
                    if (!handleError(false, null, createCallback("fetchMoreNotifications"), response.error)) {
                        ViewUtils.showToast(getContext(), ErrorMessages.getErrorMessage(getContext(), R.string.get_notification_default_error, response.error));
                    }
                    break;
                case 713242:
                    // A failed first page stops the spinner and shows the default error as status
                    // text, because the list may have nothing else to show.
                    refreshLayout.setRefreshing(false);
                    if (!handleError(false, null, createCallback("fetchNotifications"), response.error)) {
                        showLoadingMessage(getResources().getString(R.string.get_notification_default_error), false);
                    }
                    break;
                // 580452 is the token handleNotificationAction passes with its acknowledge
                // request. These three tokens are only logged and passed to handleError with no
                // retry callback.
                case 580452:
                case 893565:
                case 5252714:
                    Log.i("NotificationCenter", ErrorMessages.getLogMessage(getContext(), "Error loading notification summary or marking all notification as read", response.error));
                    handleError(false, null, null, response.error);
                    break;
            }
        }

        @Override
        public void onNotificationEvent(DsApiUserNotification notification, int token, Bundle data) {
            // The position is -1 when the notification is not in the cached id list, and each case
            // checks for that.
            int displayPos = AppStrings.getNotificationPosition(notification);
            switch (token) {
                // These tokens only redraw the row. bind uses token 0 when it refetches a record
                // that is missing from the cache.
                case 0:
                case 1:
                case 3:
                    if (displayPos > -1)
                        notifyItemChanged(displayPos);
                    break;
                case 4:
                    if (displayPos > -1) {
                        // Removes the id from the shared list itself, so getItemCount already
                        // reflects the removal when RecyclerView is notified.
                        Long removed = AppStrings.getNotificationIds().remove(displayPos);
                        if (removed != null)
                            notifyItemRemoved(displayPos);
                    }
                    break;
                case 5:
                    // Token 5 reinserts at the position carried in the bundle. A missing position
                    // reads as -1, and then nothing is inserted.
                    int pos = data.getInt("com.garlevio.android.voicestorm.Position", -1);
                    if (pos > -1) {
                        // putNotification stores the record and returns the id that is placed in
                        // the id list at that position.
                        AppStrings.getNotificationIds().add(pos, AppStrings.putNotification(notification));
                        notifyItemInserted(pos);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null id list counts as an empty list.
            return AppStrings.getNotificationIds() != null ? AppStrings.getNotificationIds().size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // The notification id doubles as the RecyclerView stable id.
            return AppStrings.getNotificationIds().get(position);
        }

        public Long getIdAt(int position) {
            return AppStrings.getNotificationIds().get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The base class binds first; the row is then filled from the cache by notification
            // id.
            super.onBindViewHolder(holder, position);
            ((NotificationViewHolder) holder).bind(getIdAt(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached to it, which
            // RecyclerView requires.
            return new NotificationViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_notification, parent, false));
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((NotificationViewHolder) holder).releaseNotification();
        }


        @Override
        public void onRetryFinished() {

        }

        /**
         * Each bind turns the cached record into a Notification wrapper and runs the bindX steps
         * on it. Of their boolean results, only bindIcon's is used, to decide whether the avatar
         * is loaded.
         */
        private class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final NotificationItemBinding binding;
            private Notification notification;
            /**
             * Reused for every bind of this holder; bindBody clears it before building new text.
             */
            StyledTextBuilder spanBuilder = new StyledTextBuilder();

            NotificationViewHolder(@NonNull NotificationItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Taps on the row content, and on the action text once bindTitle shows it, both go
                // to onClick.
                binding.itemContent.setOnClickListener(this);
                // The action text colour is set once, when the holder is created, from the app's
                // primary colour.
                binding.actionText.setTextColor(VoiceStormApp.getPrimaryColor());
            }

            private boolean bindTitle() {
                // When the action text is empty, the text is cleared and hidden so a recycled row
                // does not keep another notification's action.
                if (!TextUtils.isEmpty(notification.getActionText())) {
                    binding.actionText.setText(notification.getActionText());
                    binding.actionText.setVisibility(View.VISIBLE);
                    binding.actionText.setOnClickListener(this);
                    return true;
                }
                binding.actionText.setText(null);
                binding.actionText.setVisibility(View.GONE);
                return false;
            }

            private boolean bindIcon() {
                boolean known = false;

                // Award notifications show the award view instead of an avatar; other types fall
                // through with known still false.
                if (notification instanceof Notification.AwardEarnedNotification) {
                    binding.awardView.setAwardEarned(notification.getUserNotification().awardEarned);
                    known = true;
                } else if (notification instanceof Notification.AwardAvailableNotification) {
                    binding.awardView.setGranted(false);
                    known = true;
                }
                // Exactly one of the avatar and the award view is visible after this step.
                binding.avatarImage.setVisibility(known ? View.GONE : View.VISIBLE);
                binding.awardView.setVisibility(!known ? View.GONE : View.VISIBLE);

                return known;
            }

            private boolean bindSubtitle() {
                // The date is formatted with the adapter's context.
                binding.dateText.setText(DateFormatHelper.formatDate(getAdapterContext(), notification.getDate()));
                return true;
            }

            private boolean bindDescription() {
                if (!TextUtils.isEmpty(notification.getDescription())) {
                    binding.descriptionText.setVisibility(View.VISIBLE);
                    binding.descriptionText.setText(notification.getDescription());
                    return true;
                }
                binding.descriptionText.setVisibility(View.GONE);
                return false;
            }

            private boolean bindBadge() {
                // The unread dot follows isNew, which is separate from the read state that
                // bindBackground uses.
                binding.unreadIndicator.setVisibility(notification.isNew() ? View.VISIBLE : View.GONE);
                return false;
            }

            private boolean bindBackground() {
                // Read rows have no background; unread rows get the light-gray fill.
                if (notification.isRead()) {
                    binding.itemBackground.setBackground(null);
                } else {
                    // light-gray (#f9f9f9)
                    binding.itemBackground.setBackgroundColor(Color.parseColor("#f9f9f9"));
                }
                return false;
            }

            private boolean bindBody() {
                spanBuilder.clear();
                // The notification's icon, when one resolves to a drawable, is placed inline
                // before the body text.
                Drawable icon = CommonUtils.getDrawable(getAdapterContext(), notification.getIcon());
                if (icon != null) {
                    // An ImageSpan draws using the drawable's bounds, so they are set to the
                    // icon's intrinsic size first.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    // A space, a line break and another space follow the icon, so the body text
                    // comes after the icon and the line break.
                    spanBuilder
                            .appendSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append(" ").appendLineBreak().append(" ");
                }
                spanBuilder.append(notification.getBody());
                binding.bodyText.setText(spanBuilder.build());
                return true;
            }


            private boolean bindAvatar() {
                // An empty image URL clears the view so a recycled row does not show the previous
                // avatar.
                if (Notification.isImageEmpty(notification.getImageUrl())) {
                    ImageLoader.clear(binding.avatarImage);
                } else {
                    ImageLoader.load(binding.avatarImage, notification.getImageUrl());
                }
                return true;
            }

            void bind(Long notificationId) {
                // The cache may not hold a record for an id it lists; in that case the row is
                // hidden and the record is requested again.
                DsApiUserNotification notif = AppStrings.getNotification(notificationId);
                if (notif != null) {

                    binding.getRoot().setVisibility(View.VISIBLE);
                    // A new wrapper is created on every bind, and the fragment is set as its
                    // listener.
                    notification = Notification.create(getAdapterContext(), notif);
                    notification.setListener(NotificationFragment.this);

                    bindBody();
                    bindDescription();
                    bindBackground();
                    bindSubtitle();
                    bindTitle();
                    // The avatar is loaded only when bindIcon did not switch the row to the award
                    // view.
                    if (!bindIcon())
                        bindAvatar();
                    bindBadge();
                } else {
                    // Refetch
                    NotificationTaskFragment.fetchUserNotification(getAdapterContext(), notificationId, 0);
                    // INVISIBLE keeps the row's space in the layout while the record is refetched.
                    binding.getRoot().setVisibility(View.INVISIBLE);

                }
            }

            public Context getAdapterContext() {
                return context;
            }

            public void releaseNotification() {
                Notification.release(notification);
            }

            @Override
            public void onClick(View v) {
                // The wrapper handles the click first. The broadcast analytics event and the
                // acknowledge request follow.
                notification.handleClick();
                DsApiUserNotification nf = notification.getUserNotification();
                DsApiEnums.NotificationEventType type = nf.getNotificationType();
                // For these three event types the click reads nf.broadcast.broadcastId, so the
                // record needs a broadcast.
                if (type == DsApiEnums.NotificationEventType.PostAutoNotification
                        || type == DsApiEnums.NotificationEventType.Birthday
                        || type == DsApiEnums.NotificationEventType.WorkAnniversary) {
                    Analytics.EventTracker.track(new BroadcastViewed(nf.broadcast.broadcastId));
                }
                // Source Default means the tap came from the in-app list; handleNotificationAction
                // then acknowledges only records without a grouped read date.
                handleNotificationAction(nf, DsApiEnums.NotificationActionSource.Default, getAdapterPosition());
            }
        }

    }

    /**
     * Shows text in the base fragment's status area; a null message clears it, and the flag
     * chooses whether a progress bar is shown.
     */
    private void showLoadingMessage(String msg, boolean progressBar) {
        super.showStatus(msg, progressBar);
    }

    private void handleLaunchIntent() {
        // Runs only when the activity was started by a push-notification intent that has not been
        // marked handled.
        if (DsApiFcmListenerService.isNotificationIntent(getActivity().getIntent()) && !DsApiFcmListenerService.isNotificationHandled(getActivity().getIntent())) {
            // With an empty cache nothing could match. The intent is left as it is, so the call
            // after the first page loads can try again.
            if (AppStrings.getNotificationIds().size() < 1)
                return;
            // The records are copied in display order, so index i is also the list position passed
            // to scrollToPosition.
            List<DsApiUserNotification> notificationsToSearch = new ArrayList<>();
            for (Long id : AppStrings.getNotificationIds()) {
                notificationsToSearch.add(AppStrings.getNotification(id));
            }

            Intent intent = getActivity().getIntent();
            // A missing id extra reads as -1, which no positive id can match.
            Long notificationId = intent.getLongExtra("com.garlevio.android.voicestorm.NotificationId", -1);
            String title = intent.getStringExtra("com.garlevio.android.voicestorm.Title");
            String postId = intent.getStringExtra("com.garlevio.android.voicestorm.PostId");
            String type = intent.getStringExtra("com.garlevio.android.voicestorm.NotificationType");
            Long parentCommentId = intent.getLongExtra("com.garlevio.android.voicestorm.ParentCommentId", -1);
            int contentType = intent.getIntExtra("com.garlevio.android.voicestorm.NotificationContentType", 0);

            // Force clear the intent, we won't be reading it again anyway
            intent.replaceExtras((Bundle) null);

            // The type is compared case-insensitively. Workflow notifications go to the award
            // branch.
            boolean handleArticle = "Article".equalsIgnoreCase(type);
            boolean handleMention = "Mention".equalsIgnoreCase(type);
            boolean handlePost = "Conversation".equalsIgnoreCase(type);
            boolean handlePostAutoNotification = "PostAutoNotification".equalsIgnoreCase(type);
            boolean handleMilestone = "BirthdayMilestone".equalsIgnoreCase(type)
                    || "WorkAnniversaryMilestone".equalsIgnoreCase(type);
            boolean handleAward = "AwardEarned".equalsIgnoreCase(type)
                    || "AwardAvailable".equalsIgnoreCase(type)
                    || "Workflow".equalsIgnoreCase(type);

            // The first record in display order that matches wins. Each branch scrolls to the
            // record, opens a screen if it can, acknowledges the record with source
            // NotificationBar and returns.
            for (int i = 0; i < notificationsToSearch.size(); i++) {
                DsApiUserNotification notification = notificationsToSearch.get(i);
                if (handlePostAutoNotification) {
                    // Broadcasts are matched by their applicationNotificationId against the
                    // intent's notification id.
                    if (notification.broadcast != null && notification.broadcast.applicationNotificationId == notificationId) {
                        // The notification is acknowledged even when the broadcast has no post to
                        // open.
                        if (notification.broadcast.post != null) {
                            binding.notificationList.scrollToPosition(i);
                            openScreen(ActivityLauncher.Destination.ViewPostFull, postBundle(notification.broadcast.post.postId, null));
                            Analytics.EventTracker.track(new BroadcastViewed(notification.broadcast.broadcastId));
                        }
                        handleNotificationAction(notification, DsApiEnums.NotificationActionSource.NotificationBar, i);
                        return;
                    }
                }
                if (handleArticle) {
                    if (notification.broadcast != null && notification.broadcast.applicationNotificationId == notificationId) {
                        // Target order: newsletter first, then survey, then a post checked against
                        // the intent's post id, and otherwise the broadcast detail screen.
                        if (notification.broadcast.newsletter != null) {
                            binding.notificationList.scrollToPosition(i);
                            openScreen(ActivityLauncher.Destination.ViewNewsletter, newsletterBundle(notification));
                        } else if (notification.broadcast.survey != null) {
                            binding.notificationList.scrollToPosition(i);
                            openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, surveyBundle(notification));
                        } else if (!TextUtils.isEmpty(postId)) {
                            if (notification.broadcast.post != null) {
                                // When the post ids differ, no screen opens, but the record is
                                // still acknowledged below.
                                if (notification.broadcast.post.postId.equals(postId)) {
                                    binding.notificationList.scrollToPosition(i);
                                    openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, broadcastBundle(notification));
                                } else {
                                    // Caches don't match, what to do?
                                    Log.d("NotificationFragment", "postId from the Intent didn't match postId from Caches");
                                }
                            } else {
                                binding.notificationList.scrollToPosition(i);
                                openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, broadcastBundle(notification));
                            }
                        } else {
                            binding.notificationList.scrollToPosition(i);
                            openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, broadcastBundle(notification));
                        }
                        handleNotificationAction(notification, DsApiEnums.NotificationActionSource.NotificationBar, i);
                        return;
                    }
                }
                if (handleMention) {
                    // Mentions are matched by the intent's parent comment id, which must be
                    // positive, against the original comment's id.
                    if (notification.mention != null && parentCommentId > 0 && notification.mention.originalComment.commentId == parentCommentId) {
                        // The discussion opens only when the intent's post id equals the comment's
                        // post id; otherwise the mismatch is only logged.
                        if (!TextUtils.isEmpty(postId) && postId.equals(notification.mention.originalComment.postId)) {
                            binding.notificationList.scrollToPosition(i);
                            openScreen(ActivityLauncher.Destination.ViewPostFull, discussionBundle(postId, null, notification.mention.originalComment));
                            Analytics.EventTracker.track(new DiscussionViewed(postId, DsApiEnums.UserActivityReasonEnum.UserMention, String.valueOf(notificationId)));
                        } else {
                            Log.d("NotificationFragment", "postId from the Intent didn't match postId from Caches");
                        }
                        handleNotificationAction(notification, DsApiEnums.NotificationActionSource.NotificationBar, i);
                        return;
                    }
                }
                if (handleMilestone) {
                    // Birthday and anniversary milestones are matched by broadcast id in the same
                    // way as articles.
                    if (notification.broadcast != null && notification.broadcast.applicationNotificationId == notificationId) {
                        binding.notificationList.scrollToPosition(i);
                        openScreen(ActivityLauncher.Destination.ViewBroadcastDetail, broadcastBundle(notification));
                        handleNotificationAction(notification, DsApiEnums.NotificationActionSource.NotificationBar, i);
                        return;
                    }
                }

                if (handleAward) {
                    // The award branch takes the first record that has an award or a workflow
                    // display, without comparing ids. An award opens the profile, and a workflow
                    // record only scrolls and is acknowledged.
                    if (notification.awardEarned != null || notification.workflowNotificationDisplay != null) {
                        binding.notificationList.scrollToPosition(i);
                        if (notification.awardEarned != null) {
                            openScreen(ActivityLauncher.Destination.Profile, awardBundle(notification));
                        } else {
                            DsApiWorkflowNotification workflow = notification.workflowNotificationDisplay;
                        }

                        handleNotificationAction(notification, DsApiEnums.NotificationActionSource.NotificationBar, i);
                        return;
                    }
                }
            }
            // No cached notification matched the intent
            GenericDialogFragment.showMessage(getHostActivity(), title, false);
        }
    }

    private void handleNotificationAction(DsApiUserNotification nf, DsApiEnums.NotificationActionSource actionSource, int position) {
        // An acknowledge request is sent when the record has no grouped read date or the action
        // came from the system notification bar. A list tap on a record that already has a grouped
        // read date sends nothing.
        if (nf.groupedReadDate == null || actionSource == DsApiEnums.NotificationActionSource.NotificationBar)
            NotificationTaskFragment.postNotificationAcknowledge(getContext(), nf, actionSource, 580452);
    }

    /**
     * Like the other bundle helpers that take a record, this reads the first entry of
     * notificationIds, so that list must not be empty.
     */
    static Bundle awardBundle(DsApiUserNotification notification) {
        Bundle args = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0))
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification)
                .build();
        return args;
    }

    /**
     * The broadcast id is used both as the broadcast id and as the activity id, and Up navigation
     * goes to the notifications screen.
     */
    static Bundle broadcastBundle(DsApiUserNotification notification) {
        Bundle args = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0))
                .putLong("com.garlevio.android.voicestorm.BroadcastId", notification.broadcast.broadcastId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Broadcast)
                .putLong("com.garlevio.android.voicestorm.ActivityId", notification.broadcast.broadcastId)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .build();
        return args;
    }

    /**
     * A null notification id is stored as 0. The comment supplies the parent comment id and the id
     * of the comment to show.
     */
    static Bundle discussionBundle(String postId, Long notificationId, DsApiDiscussionComment comment) {
        Bundle args = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification)
                .putLong("com.garlevio.android.voicestorm.ActivityId", notificationId != null ? notificationId : 0)
                .putBoolean("com.garlevio.android.voicestorm.OpenDiscussionCommentTab", true)
                .putLong("com.garlevio.android.voicestorm.ParentCommentId", comment.parentCommentId)
                .putLong("com.garlevio.android.voicestorm.NotificationForCommentId", comment.commentId)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .build();
        return args;
    }

    static Bundle commentLikeBundle(String postId, Long notificationId, DsApiDiscussionComment comment) {
        // The comment ids go in a nested bundle under the likes screen's own argument key.
        Bundle commentId = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.ParentCommentId", comment.parentCommentId)
                .putLong("com.garlevio.android.voicestorm.CurrentCommentId", comment.commentId)
                .build();

        Bundle args = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification)
                .putLong("com.garlevio.android.voicestorm.ActivityId", notificationId != null ? notificationId : 0)
                .putBoolean("com.garlevio.android.voicestorm.OpenDiscussionCommentTab", true)
                .putBoolean("com.garlevio.android.voicestorm.OpenDiscussionCommentLike", true)
                .putBundle(ViewDiscussionCommentLikesActivity.COMMENT_ARGS, commentId)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .build();
        return args;
    }

    /**
     * The same keys as broadcastBundle, plus the newsletter id under a plain key, so
     * broadcast.newsletter must be set.
     */
    static Bundle newsletterBundle(DsApiUserNotification notification) {
        Bundle args = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0))
                .putLong("com.garlevio.android.voicestorm.BroadcastId", notification.broadcast.broadcastId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Broadcast)
                .putLong("com.garlevio.android.voicestorm.ActivityId", notification.broadcast.broadcastId)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .putString("BUNDLE_NEWSLETTER_ID", notification.broadcast.newsletter.newsletterId)
                .build();
        return args;
    }

    /**
     * The launch-intent path passes a null id, which is stored as activity id 0.
     */
    static Bundle postBundle(String postId, Long notificationId) {
        Bundle args = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification)
                .putLong("com.garlevio.android.voicestorm.ActivityId", notificationId != null ? notificationId : 0)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .build();
        return args;
    }


    /**
     * broadcast.survey must be set. Unlike the broadcast bundle, the reason here is Notification
     * and no activity id is added.
     */
    public static Bundle surveyBundle(DsApiUserNotification notification) {
        Bundle args = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.NotificationId", notification.notificationIds.get(0))
                .putLong("com.garlevio.android.voicestorm.BroadcastId", notification.broadcast.broadcastId)
                .putEnum("com.garlevio.android.voicestorm.Reason", DsApiEnums.UserActivityReasonEnum.Notification)
                .putLong("com.garlevio.android.voicestorm.SurveyId", notification.broadcast.survey.surveyId)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString())
                .build();
        return args;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class sets itself up first; the fragment's own FrameLayout then becomes the
        // content, and the list is added later in onShow.
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = new FrameLayout(getHostActivity());
        setupViews();
        ((TabbedNavActivity) getHostActivity()).addTabSelectedListener(this);
        setContentView(this.container);
        return getContentView();
    }

    @Override
    public void onDestroyView() {
        // The binding is released only when it was built; clearing the flag makes the next onShow
        // build it again.
        if (inflated) {
            releaseBinding();
            inflated = false;
        }
        ((TabbedNavActivity) getHostActivity()).removeTabSelectedListener(this);
        this.container = null;
        super.onDestroyView();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Does nothing when the list already exists, so showing the tab again keeps the current
        // list.
        inflateBinding();
        getHostActivity().setTitle(getString(R.string.fragment_title_notification_list));
        // Reaching a built list counts as seeing the notifications, so the unread count is reset.
        if (inflated && binding.getAdapter() != null) {
            AppStrings.setUnreadNotificationCount(0);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Scroll back to the top when the tab showing this fragment is chosen
        if (TabbedNavActivity.isTabShowingFragment(tab, this)) {
            if (inflated) {
                binding.notificationList.scrollToPosition(0);
            }
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @CallbackKeep
    public void fetchMoreNotifications() {
        DsApiCursors c = AppStrings.getNotificationCursors();
        // Another page is requested only when a cursor with a positive beforeId is stored;
        // otherwise nothing happens and no spinner is shown.
        if (c != null && c.beforeId > 0) {
            binding.loadMoreProgress.setVisibility(View.VISIBLE);
            // Requests up to 50 records older than beforeId with the following-page token.
            NotificationTaskFragment.fetchUserNotifications(getContext(),
                    c.beforeId,
                    7142421,
                    50);
        }
    }

    @CallbackKeep
    public void fetchNotifications() {
        // The first page is requested with no cursor, a size of 15 and the first-page token.
        NotificationTaskFragment.fetchUserNotifications(getContext(), null,
                713242,
                15);
        // The refresh flag is cleared as soon as the request is sent, not when it succeeds.
        AppStrings.setNotificationRefreshNeeded(false);
    }

    @Override
    public void openScreen(ActivityLauncher.Destination destination, Bundle args) {
        ActivityLauncher.launch(getActivity(), destination, args);
    }

    private void inflateBinding() {
        if (inflated)
            return;
        // Inflated straight into the container and attached to it.
        binding = NotificationListBinding.inflate(LayoutInflater.from(getContext()), container, true);
        binding.setAdapter(new NotificationAdapter(getContext()));
        inflated = true;
        // Either loads a fresh first page or uses the cached list and handles a pending launch
        // intent at once.
        if (AppStrings.isNotificationRefreshNeeded()) {
            showLoadingMessage(getString(R.string.progress_bar_loading), true);
            fetchNotifications();
        } else {
            handleLaunchIntent();
        }
        // Paired with removeListener in releaseBinding, so only a live adapter receives cache
        // callbacks.
        AppStrings.addListener(binding.getAdapter());
    }

    private void releaseBinding() {
        // The adapter is unregistered before unbinding, so no callback reaches it after the
        // binding is gone.
        AppStrings.removeListener(binding.getAdapter());
        binding.unbind();
        binding = null;
    }

    @Override
    public void onRefresh() {
        // Swipe refresh refetches the first page, clears the survey repository and the cached
        // summary, and marks a refresh as pending.
        fetchNotifications();
        SurveyRepository.instance.clear();
        AppStrings.clearNotificationSummary();
        AppStrings.setNotificationRefreshPending(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, a refresh runs only when the list exists and the cache is flagged as needing
        // one.
        if (inflated && AppStrings.isNotificationRefreshNeeded()) {
            onRefresh();
        }
    }
}
