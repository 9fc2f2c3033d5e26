/*
 * Shows one broadcast and lets the user acknowledge it, answer its survey, react to or share its
 * post, open its documents, or open the post. onCreateView reads the broadcast id and calls
 * refreshView. refreshView binds from the broadcast info cached in AppStrings. When that info is
 * missing or stale, refreshView fetches it instead; onBroadcastInfo caches the response and calls
 * refreshView again. Survey broadcasts also need answers from an activity-scoped SurveyViewModel,
 * delivered through observeSurvey and onSurveyLoaded. Acknowledgement, mark-read, survey and share
 * results come back through named callbacks and onActivityResult, each ending in another
 * refreshView or an error status.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.DocumentViewerFragment;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.binding.FragmentBroadcastDetailBinding;
import com.garlevio.android.voicestorm.sharepost.SharePostTaskFragment;
import com.garlevio.android.voicestorm.customviews.BroadcastDetailView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.livestream.LiveStreamLauncher;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.android.voicestorm.survey.SurveyHelper;
import com.garlevio.android.voicestorm.survey.SurveyViewModel;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

import java.util.Date;

import edu.ohsu.now.R;

/**
 * Implements the acknowledgement dialog callback, the detail and documents view listeners, and the
 * post observer that refreshView registers for post broadcasts.
 */
public class BroadcastDetailFragment extends BaseRefreshFragment implements GenericDialogFragment.DialogCallback,
    BroadcastDetailView.BroadcastDetailListener, DocumentsView.DocumentsListener, AppStrings.BroadcastObserver {
    public static final String TAG = BroadcastDetailFragment.class.getName();
    /**
     * Inflated in onCreateView, so it is null before the view exists.
     */
    FragmentBroadcastDetailBinding binding;
    BroadcastDetailView detailView;
    /**
     * Null until refreshView first finds cached info; after that it is updated in place rather
     * than replaced.
     */
    ArticleBroadcast broadcast;
    /**
     * Null when the fragment was not opened from a notification; the notification read and
     * acknowledge calls are skipped then.
     */
    Long notificationId;
    /**
     * Key for every cache lookup and for the fetch request; set in onCreateView before the first
     * refreshView.
     */
    Long broadcastId;
    /**
     * Scoped to the host activity in onCreate, so other fragments of that activity share the same
     * survey data.
     */
    private SurveyViewModel surveyViewModel;
    /**
     * Set when a survey is reloaded after the survey screen returns OK, so only that next delivery
     * shows results.
     */
    private boolean awaitingSurvey;
    /**
     * Created on each live-stream click and kept so onActivityResult can pass results to it.
     */
    private LiveStreamLauncher liveStreamPlayer;

    //region CALLBACKKEEPS

    @CallbackKeep
    private void fetchBroadcastInfo() {
        // Fetches the broadcast for the current broadcastId; onStart and onCancel do nothing, and
        // onFinished posts the handling whatever wasCancelled is. The string given to
        // createCallback names this method, so a rename must update that string.
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiBroadcastInfo>(getContext()) {
            @Override
            protected void onFinished(boolean wasCancelled) {
                super.onFinished(wasCancelled);

                // The response is handled through handler rather than on the executor thread,
                // so refreshView and the status message run there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResponse();
                    }
                });
            }

            private void handleResponse() {
                onBroadcastInfo(getResponse());
            }

            @Override
            public DsApiResponse<DsApiBroadcastInfo> buildRequest() {
                return ApiRequests.getBroadcast(broadcastId);
            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onCancel(int cancelReason, Throwable throwable) {

            }

        });
    }

    /**
     * Named by the retry callback in onMarkBroadcastAsRead, so it must keep this name.
     */
    @CallbackKeep
    private void markBroadcastAsRead()
    {
        // refreshView calls this on every successful bind, so this check is what keeps an
        // already-read broadcast from being marked again.
        if(!broadcast.isRead()) {
            // A failure reaches onMarkBroadcastAsRead, which retries through this method.
            NotificationTaskFragment.markBroadcastRead(getHostActivity(), broadcast.getBroadcastInfo(), createCallback("onMarkBroadcastAsRead"));
            if (notificationId != null) {
                // The linked notification is marked read as well, only when one was passed in.
                NotificationTaskFragment.markNotificationsRead(getContext(), AppStrings.getNotification(notificationId), 0);
            }
        }
    }

    /**
     * The failed branch passes fetchBroadcastInfo as the retry callback; if handleError returns
     * false, the default error text replaces the loading status.
     */
    @CallbackKeep
    private void onBroadcastInfo(DsApiResponse<DsApiBroadcastInfo> v) {
        if(ApiResponseUtils.isSuccess(v)) {
            // Cached first because refreshView reads only from the cache, not from this response.
            AppStrings.putBroadcastInfo(v.result);

            refreshView();
        }else if(!handleError(false, null, createCallback("fetchBroadcastInfo"), v.error)) {
            showStatus(getResources().getString(R.string.broadcast_error_default), false);
        }
    }
    //endregion

    private void setMediaDisplayHint(int displayHint) {
        // The null check covers a layout without the media view; onPause and onResume send
        // INVISIBLE and VISIBLE through here.
        FrameLayout mediaFrame = (MediaView) binding.content.findViewById(R.id.broadcast_attachment_media);

        if(mediaFrame != null) {
            mediaFrame.dispatchDisplayHint(displayHint);
        }
    }

    /**
     * The first refreshView lets a survey broadcast that was waiting on answers bind now.
     */
    private void onSurveyLoaded(DsApiSurveyWithAnswers answers) {
        refreshView();

        // Only after a survey submission does this mark the survey answered, rebind and show the
        // results; the flag is then cleared so later deliveries just refresh.
        if(awaitingSurvey) {
            AppStrings.setSurveyAnswered(true);
            refreshView();
            SurveyHelper.INSTANCE.showSurveyResults(answers, getView());

            awaitingSurvey = false;
        }
    }

    @CallbackKeep
    private void refreshSurvey(long surveyId) {
        // Ids of zero or less are ignored, so for id 0 nothing loads and awaitingSurvey stays
        // false.
        if(0 < surveyId) {
            awaitingSurvey = true;

            surveyViewModel.loadSurvey(surveyId);
        }
    }

    //region STATIC

    public static BroadcastDetailFragment newInstance(Bundle fragmentArgs) {
        // The check is needed because onCreateView reads the id with getLong, which would silently
        // give 0 for a missing key.
        if (!fragmentArgs.containsKey("com.garlevio.android.voicestorm.BroadcastId")) {
            throw new IllegalArgumentException(BroadcastDetailFragment.class.getName() + " needs broadcast id");
        }
        BroadcastDetailFragment fragment = new BroadcastDetailFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
    //endregion

    //region PRIVATE

    private void observeSurvey() {
        // The view is the lifecycle owner, so answers are delivered only while it is at least
        // started, and each view has its one observer.
        surveyViewModel.getSurveyAnswers().observe(getViewLifecycleOwner(), answers -> {
            // Tied to the view lifecycle owner, so a recreated view gets its own observer and the
            // old one stops.
            onSurveyLoaded(answers);
        });
    }

    private void showExcludedPostDialog(DsApiPost post) {
        // Plain message dialog with only an OK button.
        com.garlevio.android.voicestorm.customviews.MessageDialogFragment dialog = com.garlevio.android.voicestorm.customviews.MessageDialogFragment.newInstance(
                getString(R.string.broadcast_excluded_post_dialog_title), getString(R.string.broadcast_excluded_post_dialog_message), 0);
        dialog.setPositiveButtonText(getString(android.R.string.ok));
        dialog.show(getFragmentManager(), com.garlevio.android.voicestorm.customviews.MessageDialogFragment.TAG);
    }
    //endregion

    //region PUBLIC

    @Override
    public void onDocumentClick(DocumentsView documentsView, DsApiDocumentInfo document) {
        // When tryDownload returns false, the document opens in the in-app viewer; when it returns
        // true, only an organic download event is tracked.
        Context context = getContext();
        if (!DocumentsView.tryDownload(context, document)) {
            DocumentViewerFragment.getInstance(getFragmentManager()).openDocument(document);
        }else {
            Analytics.EventTracker.track(new DocumentDownloadTrack(document.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
        }
    }

    @Override
    public void onRequestError(DsApiResponse response, int requestId, Object requestExtras) {
        // Request errors get no retry callback.
        handleError(false, null, null, response.error);
    }

    @Override
    public void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType) {

        // Reactions apply only to post broadcasts; when handleReaction returns false, the share
        // screen opens with request code 11446, and its result goes to ShareResultHandler.
        if(broadcast instanceof ArticleBroadcast.PostArticleBroadcast) {
            ArticleBroadcast.PostArticleBroadcast postArticleBroadcast = (ArticleBroadcast.PostArticleBroadcast) broadcast;

            if(SharePostTaskFragment.handleReaction(getHostActivity(), postArticleBroadcast.getPost(), reactionType)) {
                return;
            }else {
                BundleBuilder bundleBuilder = BundleBuilder.create();

                bundleBuilder.putString("com.garlevio.android.voicestorm.PostId", postArticleBroadcast.getPost().postId);

                bundleBuilder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
                bundleBuilder.putString("com.garlevio.android.voicestorm.PostId", postArticleBroadcast.getPost().postId);

                Bundle bundle = bundleBuilder.build();
                this.startActivityForResult(ActivityLauncher.getShareIntent(getContext(), bundle), 11446);
            }
        }
    }

    @Override
    public void onPostUpdated(@NonNull DsApiPost post) {
    }

    @Override
    public void onPostRemoved(@NonNull DsApiPost post) {
    }

    /**
     * Invoked when live stream updated
     */
    @Override
    public void onLiveStreamStateChanged(@NonNull DsApiPost post, @NonNull DsApiEnums.LiveStreamStateEnum streamState) {
        // Requires the info to be cached and to hold at least one post: the updated post replaces
        // the first one, then refreshView rebinds.
        DsApiBroadcastInfo info = AppStrings.getBroadcastInfo(broadcastId);
        info.posts.set(0, post);

        refreshView();
    }

    @Override
    public void onPostClick(View v) {
        // The tag is the broadcast that refreshView set on the detail view.
        Object tag = v.getTag();

        if(tag instanceof ArticleBroadcast)
        {
            ArticleBroadcast broadcast = (ArticleBroadcast) tag;

            if (broadcast instanceof ArticleBroadcast.SurveyArticleBroadcast) {

            }else if(broadcast instanceof ArticleBroadcast.PostArticleBroadcast)
            {
                // Only the first post of the broadcast is considered.
                DsApiPost post = broadcast.getBroadcastInfo().posts.get(0);

                if (post != null && !TextUtils.isEmpty(post.postId)) {
                    // Exclusion is checked first, so an excluded live stream still shows the
                    // dialog; live streams get a fresh launcher; any other post opens the full
                    // post view.
                    if(post.getApprovalState() == DsApiEnums.ApprovalStateEnum.Excluded){
                        showExcludedPostDialog(post);
                    }else if (post.isLiveStream) {
                        liveStreamPlayer = new LiveStreamLauncher(getActivity());
                        liveStreamPlayer.openLiveStream(post);
                    }else {
                        openPost(broadcast.getBroadcastInfo().posts.get(0).postId, false);
                    }
                }
            }
        }
    }

    @Override
    public void onPostAction(@NonNull DsApiPost post, int postAction, Object... args) {

    }

    @Override
    public void onSurveyResultsShown(@NonNull DsApiPost post, @NonNull DsApiSurveyResults surveyResults) {

    }

    @Override
    public void onRefreshRequested() {

    }

    /**
     * Rebinds everything from the cache; it may return early, at which point the loading status
     * stays until a later call completes.
     */
    public void refreshView() {
        //1. make sure activity is alive
        if (getActivity() == null) {
            // Stops before the activity cast and resource lookups below when the fragment is
            // detached.
            return;
        }

        //2. get info
        DsApiBroadcastInfo info = AppStrings.getBroadcastInfo(broadcastId);

        // A missing or stale cache triggers a fetch whose success calls this method again.
        if(info == null || AppStrings.isBroadcastCacheStale())
        {
            fetchBroadcastInfo();
            return;
        }

        // Updating the existing object keeps the same instance already set as the view tag.
        if(broadcast == null) {
            broadcast = ArticleBroadcast.create(getContext(), info);
        }else {
            broadcast.update(info);
        }

        //3. if survey, get survey info
        ArticleBroadcast localBroadcast = broadcast;

        if(localBroadcast instanceof ArticleBroadcast.SurveyArticleBroadcast)
        {
            ArticleBroadcast.SurveyArticleBroadcast surveyBroadcast = (ArticleBroadcast.SurveyArticleBroadcast) localBroadcast;
                long surveyId = surveyBroadcast.getSurveyId();
                // When the view model has no answers yet, binding is deferred; onSurveyLoaded
                // calls refreshView again once answers arrive.
                DsApiSurveyWithAnswers answers = surveyViewModel.getSurvey(surveyId);

            if(answers == null) {
                return;
            }

            surveyBroadcast.setSurvey(answers);
        }

        //4. set action bar state
        ViewBroadcastDetailActivity activity = (ViewBroadcastDetailActivity) getActivity();

        // The host must be ViewBroadcastDetailActivity, or the cast fails. Up navigation is
        // disabled only for an urgent broadcast that needs acknowledgement; an
        // acknowledgement-required broadcast at any other priority keeps it.
        activity.setUpNavigationEnabled(!(broadcast.requiresAcknowledgement() && info.getPriority() == DsApiEnums.UserNotificationPriorityEnum.Urgent));

        //5. set view
        int sWidth = getHostActivity().getContentWidth(detailView, binding.getRoot());
        MediaState state = new MediaState();
        state.image = ApiResponseUtils.getImageForWidth(broadcast.getImages(), sWidth);
        state.viewport = sWidth;

        if (localBroadcast instanceof ArticleBroadcast.PostArticleBroadcast)
        {
            DsApiPost post = ((ArticleBroadcast.PostArticleBroadcast) localBroadcast).getPost();

            // For galleries, the single image is dropped for gallery images sized to screen width
            // and half the screen height, and the media view gets the state height. Otherwise the
            // post image is used only when nothing was chosen yet.
            PostViewHelper.fillMedia(post, sWidth, state);

            if(PostUtils.isGalleryPost(post))
            {
                state.gallery = ApiResponseUtils.getGalleryImages(post.imageGallery, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels / 2);
                state.image = null;

                MediaView mediaView = binding.content.findViewById(R.id.broadcast_attachment_media);
                mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, state.height));
            }else if(state.image == null){
                state.image = ApiResponseUtils.getPostImage(post, sWidth);
            }

            DsApiPost localPost = AppStrings.getPost(post.postId);

            // The post is cached only when absent, so an existing cached copy is kept.
            if(localPost == null) {
                AppStrings.putPost(post);
            }

            AppStrings.PostObservable localPostObserver = AppStrings.getPostObservable(post.postId);

            // refreshView runs many times, so the check prevents duplicate registration;
            // onDestroyView removes it.
            if(!localPostObserver.isRegistered(this)) {
                localPostObserver.registerObserver(this);
            }
        }

        // The listeners and the tag are set on each bind; the click handlers read the broadcast
        // back from the tag.
        detailView.bind(broadcast, state);
        detailView.setDocumentEventListener(this);
        detailView.setEventListener(this);
        detailView.setTag(broadcast);

        markBroadcastAsRead();

        // A completed bind clears the loading status and disables pull-to-refresh.
        showStatus(null, false);
        refreshLayout.setEnabled(false);
    }

    /**
     * Named by createCallback in onDialogButtonPressed. On success the cached info gets the
     * current time as its confirmation date, so the rebind shows the acknowledgement without a
     * refetch. On failure the acknowledge control, disabled when the dialog was confirmed, is
     * enabled again.
     */
    @CallbackKeep
    public void onAcknowledgeBroadcast(DsApiResponse response){
        if(ApiResponseUtils.isSuccess(response))
        {
            DsApiBroadcastInfo info = AppStrings.getBroadcastInfo(broadcastId);

            info.readConfirmationDate = new Date();

            refreshView();
        }else {
            detailView.setAcknowledgeEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            // Only the survey branch of onItemClick starts request 107, which is why broadcast is
            // cast to a survey broadcast here.
            case 107:
            {
                if (resultCode == Activity.RESULT_OK) {
                    long surveyId = ((ArticleBroadcast.SurveyArticleBroadcast) broadcast).getSurveyId();

                    refreshSurvey(surveyId);
                }
            }

            break;

            case 11446:
            {
                ShareResultHandler.handleResult(resultCode, data, getFragmentManager());
            }

            break;
        }

        // Runs after the switch for every request code; super is called only when no live-stream
        // launcher exists or it did not handle the result.
        if (this.liveStreamPlayer == null || !this.liveStreamPlayer.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
    }
    //endregion

    //region LIFECYCLE

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity scope is what lets the survey data outlive this fragment's view.
        surveyViewModel = ViewModelProviders.of(getActivity()).get(SurveyViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The order matters: detailView and broadcastId must be set and the survey observer
        // attached before refreshView uses them.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_broadcast_detail, container, false);

        View mediaLayout = binding.content;
        detailView = mediaLayout.findViewById(R.id.broadcast_detail_view);

        setContentView(binding.getRoot());

        showStatus(getString(R.string.progress_bar_loading), true);

        // Bundle.get yields null when the key is absent.
        notificationId = (Long) getArgs().get("com.garlevio.android.voicestorm.NotificationId");
        // newInstance guarantees this key, so getLong never falls back to 0 here.
        broadcastId = getArgs().getLong("com.garlevio.android.voicestorm.BroadcastId");

        observeSurvey();

        refreshView();

        return getContentView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Mirrors the registration in refreshView; the observable is null-checked because it may
        // not exist.
        if(broadcast instanceof ArticleBroadcast.PostArticleBroadcast) {
            AppStrings.PostObservable localPostObserver = AppStrings.getPostObservable(((ArticleBroadcast.PostArticleBroadcast) broadcast).getPost().postId);

            if(localPostObserver != null && localPostObserver.isRegistered(this)) {
                localPostObserver.unregisterObserver(this);
            }
        }
    }

    @Override
    public void onDialogButtonPressed(Bundle args) {
        int buttonClicked = args.getInt(GenericDialogFragment.KEY_BUTTON);

        // Confirming sends the acknowledgement and, if present, the notification acknowledgement,
        // then disables the control until onAcknowledgeBroadcast reports back.
        if(buttonClicked == DialogInterface.BUTTON_POSITIVE) {
            NotificationTaskFragment.acknowledgeBroadcast(getHostActivity(), broadcast.getBroadcastInfo().id, createCallback("onAcknowledgeBroadcast"));
            if (notificationId != null) {
                NotificationTaskFragment.postNotificationAcknowledge(getContext(), AppStrings.getNotification(notificationId),
                        DsApiEnums.NotificationActionSource.Default, 0);
            }
            detailView.setAcknowledgeEnabled(false);
        }

        // The dialog is dismissed whichever button was pressed.
        GenericDialogFragment initialDialog =
                (GenericDialogFragment) getFragmentManager().findFragmentByTag(GenericDialogFragment.TAG);
        if (initialDialog != null) {
            initialDialog.dismiss();
        }
    }

    /**
     * Named by createCallback in markBroadcastAsRead; a failure passes markBroadcastAsRead to
     * handleError as the retry.
     */
    @CallbackKeep
    public void onMarkBroadcastAsRead(DsApiResponse<DsApiSuccess> response) {
        if(!ApiResponseUtils.isSuccess(response)) {
            handleError(false, null, createCallback("markBroadcastAsRead"), response.error);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        setMediaDisplayHint(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        setMediaDisplayHint(View.VISIBLE);
    }
    //endregion

    public void openPost(String postId, boolean openShareDialog) {
        // Forwards this fragment's Reason and ActivityId arguments (getLong gives 0 when absent)
        // and sets Notifications as the up destination.
        BundleBuilder argumentsBuilder = BundleBuilder.create();
        argumentsBuilder.putString("com.garlevio.android.voicestorm.PostId", postId);
        argumentsBuilder.putString("com.garlevio.android.voicestorm.Reason", getArgs().getString("com.garlevio.android.voicestorm.Reason"));
        argumentsBuilder.putLong("com.garlevio.android.voicestorm.ActivityId", getArgs().getLong("com.garlevio.android.voicestorm.ActivityId"));
        argumentsBuilder.putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.Notifications.toString());
        argumentsBuilder.putBoolean("com.garlevio.android.voicestorm.OpenShareDialog", openShareDialog);
        ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.ViewPostFull, argumentsBuilder.build());
    }

    public void openPostWithShare(String postId) {
        openPost(postId, true);
    }

    @Override
    public void onItemClick(View view) {
        Object tag = view.getTag();

        // Survey broadcasts open the survey screen with CLEAR_TOP under request 107, taking the
        // survey id from the field rather than the tag.
        if(tag instanceof ArticleBroadcast.SurveyArticleBroadcast) {
            BundleBuilder argumentsBuilder = BundleBuilder.create();
            argumentsBuilder.putLong("com.garlevio.android.voicestorm.SurveyId", ((ArticleBroadcast.SurveyArticleBroadcast) broadcast).getSurveyId());
            startActivityForResult(ActivityLauncher.createIntent(getContext(), ActivityLauncher.Destination.SurveyQuestion,
                    argumentsBuilder.build(), Intent.FLAG_ACTIVITY_CLEAR_TOP), 107);
        }else if(tag instanceof ArticleBroadcast) {
            ArticleBroadcast broadcast = (ArticleBroadcast) tag;

            // Acknowledgement takes priority over share and open for any broadcast type; the
            // dialog routes its buttons to onDialogButtonPressed.
            if(broadcast.requiresAcknowledgement()) {
                GenericDialogFragment dialogFragment = GenericDialogFragment.newInstance(
                        getString(R.string.broadcast_dialog_confirm_title_ack),
                        getString(R.string.broadcast_dialog_confirm_message_ack),
                        null);
                dialogFragment.setPositiveButtonText(getString(R.string.broadcast_dialog_confirm_positive_button_text));
                dialogFragment.setNegativeButtonText(getString(R.string.cancel));
                dialogFragment.setDialogCallback(this, this);
                dialogFragment.show(getFragmentManager(), GenericDialogFragment.TAG);
            }else if(broadcast instanceof ArticleBroadcast.PostArticleBroadcast && ((ArticleBroadcast.PostArticleBroadcast) broadcast).isShareAction())
            {
                // Share-action post broadcasts open the full post with its share dialog; all
                // others fall through to onPostClick.
                openPostWithShare(((ArticleBroadcast.PostArticleBroadcast) broadcast).getPost().postId);
            }else {
                onPostClick(view);
            }
        }
    }

    @Override
    public void onDocumentsLoaded(DocumentsView documentsView) {
    }
}
