/*
 * Runs the main post feed screen. It shows a category stream, search results or a post list from
 * PostListViewModel in one RecyclerView through PostListAdapter, and it routes the adapter's
 * click, share, bookmark, poll and discussion callbacks to other screens, background jobs and
 * dialogs. Replies arrive either from StreamPostsTaskFragment, through handlers named in
 * createCallback and marked @CallbackKeep, or from view-model lambdas; most results go into the
 * AppStrings cache before reaching feedAdapter. feedMode records which source is on screen and is
 * saved with the instance state. postOffset, categoryPostOffset and searchResultOffset track
 * paging for each source, and endReached stops further page loads. onCreate must run before
 * onCreateView, which builds the feedBinding and feedAdapter that the handlers use; onShow then
 * chooses which source to load.
 */
package com.garlevio.android.voicestorm.feed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.FeedLoadTracker;
import com.garlevio.android.voicestorm.MediaViewItem;
import com.garlevio.android.voicestorm.ToolbarSpinnerAdapter;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.DocumentViewerFragment;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.activity.TabbedNavActivity;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.AnalyticsManager;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.analytics.FeedViewed;
import com.garlevio.android.voicestorm.analytics.PostViewed;
import com.garlevio.android.voicestorm.analytics.SearchPosts;
import com.garlevio.android.voicestorm.binding.FeedHeaderBinding;
import com.garlevio.android.voicestorm.custompage.CustomPageData;
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.customviews.CarouselView;
import com.garlevio.android.voicestorm.customviews.CategoryDialogFragment;
import com.garlevio.android.voicestorm.customviews.CustomPageView;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.MessageDialogFragment;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.QuickLinkView;
import com.garlevio.android.voicestorm.customviews.SubscriptionButton;
import com.garlevio.android.voicestorm.discussions.DiscussionCommentsFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsActivity;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollViewModel;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.android.voicestorm.jobs.ToggleStateJob;
import com.garlevio.android.voicestorm.livestream.LiveStreamLauncher;
import com.garlevio.android.voicestorm.localization.LocalizedMessage;
import com.garlevio.android.voicestorm.localization.LocalizedMessageDialog;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;
import com.garlevio.android.voicestorm.sharepost.SharePostTaskFragment;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.android.voicestorm.subscriptions.CategorySpinnerAdapter;
import com.garlevio.android.voicestorm.subscriptions.StreamPostsTaskFragment;
import com.garlevio.android.voicestorm.survey.SurveyRepository;
import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.android.voicestorm.util.LinkRouter;
import com.garlevio.android.voicestorm.util.LocaleUtils;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.prefs.ShowOncePrefs;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiCategoryOverview;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostStream;
import com.garlevio.dsapi.v1.type.DsApiSearch;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiUser;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dscore.ui.components.PollResultsBottomSheet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import edu.ohsu.now.R;

import com.birbit.android.jobqueue.TagConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * Implements many listener interfaces so that one object receives adapter, toolbar spinner,
 * search, AppStrings, swipe-refresh, tab and dialog events. It registers itself with AppStrings
 * and the tab layout in onCreateView, and onDestroyView unregisters both.
 */
public class FeedFragment extends BaseFeedFragment implements HomeActivity.SearchListener, PostListAdapter.Listener, AdapterView.OnItemSelectedListener,
        AppStrings.DataListener, SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, MessageDialogFragment.Listener {
    /**
     * Static and shared by every instance. It tags the like-toggle jobs queued in
     * onDiscussionLikeClick, and onStop cancels all jobs with this tag.
     */
    public static final String FRAGMENT_TAG = FeedFragment.class.getName() + ".FRAGMENT_TAG";

    /**
     * Created in onCreateView and null before that; the display-hint helpers check for null
     * because onShow and onHide can reach them.
     */
    private FragmentFeedBinding feedBinding;
    /**
     * Taken from the launching intent in onCreate, where 0 means no category was asked for.
     * selectLandingCategory resets it to 0, so only the first landing selection uses it;
     * onPostsCategory also accepts replies for it.
     */
    private long requestedCategoryId;
    /**
     * The toolbar spinner found by showCategorySpinner. It stays null if the host has no spinner,
     * so every use checks for null.
     */
    private Spinner categorySpinner;
    private PostListAdapter feedAdapter;
    private LinkRouter permaLinkHandler;
    /**
     * Set when the category load returns an empty list. It hides the search menu item and makes
     * the landing path show the empty-subscriptions message instead of the spinner.
     */
    private boolean noCategories;
    /**
     * Created in onCreateView. The click handlers and onActivityResult check it for null before
     * passing live-stream posts or results to it.
     */
    private LiveStreamLauncher liveStreamController;

    /**
     * Set in onCategoriesLoaded to the landing category that was chosen; only that method reads
     * it.
     */
    private long currentCategoryId;
    // 0 = default feed, 1 = search results, 2 = category feed
    private int feedMode = 0;
    /**
     * Intent flag. When it is true, the adapter gets no custom pages or quick links, the title is
     * left as it is, and the search item stays hidden.
     */
    private boolean isFeedList;
    private DsApiEnums.TrendingTypeEnum trendingType;
    private boolean showRecommendedPosts;
    private String activityTitle;

    /**
     * Key of the MobileFeedShowcase dedicated area, set in onCreate and used to load and read
     * showcase custom pages from AppStrings.
     */
    String mobileShowcaseKey;
    private CustomPageViewModel showcaseViewModel;
    private PostListViewModel postListViewModel;
    private CategoryViewModel categoryViewModel;
    /**
     * Static, so it is shared by every instance of the fragment and outlives any one view; each
     * category load or reload replaces it.
     */
    private static List<DsApiCategory> categories;
    /**
     * Copy of the cached categories that backs the spinner adapter; onItemSelected reads names
     * from it by position.
     */
    private List<DsApiCategory> spinnerCategories;

    /**
     * Static flag, set true in onCreate and when a stream event with state id 7 arrives while the
     * feed is not visible. It is cleared when a stream event is handled. onShow handles
     * notifications only while it is true.
     */
    private static boolean feedActive = false;
    /**
     * Set when a page request returns no items; fetchMorePosts then does nothing. Within this
     * class, only loadCategoryPosts sets it back to false.
     */
    private boolean endReached;

    /**
     * Each offset counts the items already received from its source and is sent as the start of
     * the next page. For example, a first category page of 5 sets categoryPostOffset to 5; the
     * next request asks for 25 from offset 5, and a full reply moves it to 30.
     */
    private Integer categoryPostOffset = 0;
    private Integer searchResultOffset = 0;
    private Integer postOffset = 0;

    /**
     * The post whose share button was last tapped, assigned by the share handlers before they call
     * sharePost.
     */
    private DsApiPost sharePost;

    /**
     * Starts the category stream from scratch: it clears the end flag and the offset, scrolls to
     * the top and asks for the first page of 5 posts.
     */
    private void loadCategoryPosts(long channelId) {
        endReached = false;
        categoryPostOffset = 0;
        feedBinding.feedList.scrollToPosition(0);
        // The channel id is bound as the first argument, so onPostsCategory receives the id this
        // request was made for and can drop stale replies.
        FragmentCallback callback = createCallback("onPostsCategory").withArgs(Long.valueOf(channelId));
        StreamPostsTaskFragment.getInstance(getFragmentManager()).getStreamPostsCategory(callback, channelId, 465, false, categoryPostOffset, 5);
    }

    /**
     * Handles the first category page. Replies for a category that is neither selected nor
     * requested are ignored, so switching categories quickly cannot show an older stream.
     */
    @CallbackKeep
    private void onPostsCategory(long channelId, DsApiResponse<DsApiPostStream> response) {
        if (channelId == AppStrings.getSelectedCategoryId() || channelId == requestedCategoryId) {
            if (ApiResponseUtils.isSuccess(response)) {
                // Assigned rather than added, because this is the first page and the offset was
                // reset to 0 before the request.
                categoryPostOffset = response.result.posts.size();
                AppStrings.setPosts(response.result.posts);
                // Rebuilds the adapter from the AppStrings cache that was just filled, not from
                // the reply list itself.
                loadFeedPosts(true);
                onPostsShown(response.result.posts);
            } else {
                // On failure the error is shown with onRefresh bound as the retry action.
                handleError(true, getString(R.string.feed_stream_load_error_default), createCallback("onRefresh"), response.error);
            }
        }
    }

    /**
     * Handles a further category page. The progress row is hidden first, so it also goes away when
     * the reply is stale or failed.
     */
    @CallbackKeep
    private void onMorePostsCategory(long channelId, DsApiResponse<DsApiPostStream> response) {
        feedBinding.loadMoreProgress.setVisibility(View.GONE);
        if (channelId == AppStrings.getSelectedCategoryId()) {
            if (ApiResponseUtils.isSuccess(response)) {
                if (!response.result.posts.isEmpty()) {
                    // The offset grows by the size of the raw page, while the adapter receives
                    // only the list that AppStrings.appendPosts returns, and nothing when that
                    // list is empty.
                    categoryPostOffset += response.result.posts.size();
                    List<DsApiPost> posts = AppStrings.appendPosts(response.result.posts);
                    if (!posts.isEmpty()) {
                        feedAdapter.appendPosts(posts);
                    }
                    onPostsShown(response.result.posts);
                } else {
                    // An empty page marks the end, so fetchMorePosts stops asking until
                    // loadCategoryPosts starts over.
                    endReached = true;
                }
            } else {
                // A failed page shows a toast instead of going through handleError, so the posts
                // already listed stay on screen.
                ViewUtils.showToast(getContext(),
                        ErrorMessages.getErrorMessage(requireActivity(), R.string.feed_stream_load_error_default, response.error));
            }
        }
    }

    /**
     * The feed counts as visible only when the fragment is active, resumed, and the static
     * feedActive flag is set.
     */
    private boolean isFeedVisible() {
        return isActive() && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && feedActive;
    }

    /**
     * Creates the router on first use and reuses the same instance afterwards.
     */
    @NonNull
    private LinkRouter getPermaLinkHandler() {
        if (permaLinkHandler == null) {
            permaLinkHandler = new LinkRouter();
        }
        return permaLinkHandler;
    }

    /**
     * A stream event is handled at once if the feed is visible. Otherwise an event with state id 7
     * only sets feedActive, so the next onShow replays the last stored event through
     * handleNotificationSetup.
     */
    @Override
    public void onStreamEvent(AppStrings.StreamEvent event, int streamStateId) {
        if (isFeedVisible()) {
            feedActive = false;
            AppStrings.handleStreamEvent(event.data);
        } else if (streamStateId == 7) {
            // handled once the feed is shown again
            feedActive = true;
        }
    }

    /**
     * Shows the cached category feed. It shows the spinner's container and clears the title
     * (unless this is a feed list), and puts the adapter back in mode 0 with its header.
     */
    public void loadFeedPosts(boolean updateMode) {
        if (isActive()) {
            if (categorySpinner != null) {
                ((View) categorySpinner.getParent()).setVisibility(View.VISIBLE);
            }
            if (!isFeedList) {
                requireActivity().setTitle(null);
            }
        }
        feedAdapter.setHeaderEnabled(true);
        feedAdapter.setMode(0);
        // With updateMode false, the adapter keeps its current posts and header items and only the
        // empty messages and status are refreshed.
        if (updateMode) {
            feedAdapter.setPosts(AppStrings.getPosts());
            feedAdapter.setCustomPageViewModel(showcaseViewModel);
            feedAdapter.setCustomPages(isFeedList ? null : AppStrings.getCustomPages(mobileShowcaseKey));
            feedAdapter.setQuickLinks(isFeedList || AppStrings.areQuickLinksHidden() ? null : AppStrings.getQuickLinks());
        }
        if (feedAdapter.getPosts().isEmpty()) {
            feedAdapter.showEmptyMessage(getString(R.string.feed_empty_multiple), false);
        }
        // Runs after the generic empty check, so when both conditions hold, the subscriptions
        // message is the last one applied and offers its action.
        if (1 == AppStrings.getFeedType() && AppStrings.hasNoSubscriptions()) {
            feedAdapter.showEmptyMessage(getString(R.string.empty_subscriptions_label), true);
        }
        showStatus(null, false);
        // Flushes analytics and reports the feed load the first time the feed is shown.
        resetNotifications();
    }

    /**
     * SharePostTaskFragment.handleReaction gets the first chance at the post and reaction; when it
     * returns true, no share screen opens.
     */
    public void sharePost(@Nullable DsApiEnums.ProviderReactionTypeEnum reactionType, @Nullable String channelType, String postId) {
        if (SharePostTaskFragment.handleReaction(getHostActivity(), AppStrings.getPost(postId), reactionType)) {
            return;
        }

        BundleBuilder builder = BundleBuilder.create();
        builder.putString("com.garlevio.android.voicestorm.PostId", postId);
        builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
        builder.putString("BUNDLE_SHARE_TYPE", channelType);
        Bundle bundle = builder.build();
        Intent intent = ActivityLauncher.getShareIntent(getContext(), bundle);
        // Request code 11446 is matched in onActivityResult, which passes the outcome to
        // ShareResultHandler.
        startActivityForResult(intent, 11446);
    }

    @Override
    public void onLoadMore() {
        // The adapter asks for the next page; fetchMorePosts chooses which source to page.
        fetchMorePosts();
    }

    /**
     * The tapped post comes from the view's tag and is shared through the LinkedIn channel name.
     */
    @Override
    public void onLinkedInShare(ShareView view) {
        sharePost = (DsApiPost) view.getTag();
        sharePost(null, DsApiEnums.ChannelTypeEnum.LinkedIn.name(), sharePost.postId);
    }

    /**
     * Views without a post tag are ignored; instanceof is also false for a null tag. Live streams
     * go to the live-stream launcher and other posts to CarouselView.
     */
    @Override
    public void onPostClicked(@Nullable View v) {
        if (v == null || !(v.getTag() instanceof DsApiPost)) {
            return;
        }
        DsApiPost post = (DsApiPost) v.getTag();
        if (post != null && post.isLiveStream) {
            if (liveStreamController != null) {
                liveStreamController.openLiveStream(post);
            }
        } else {
            CarouselView.openPost(getContext(), post.postId);
        }
    }

    /**
     * Shows the status (and loading text when given) before reloading the first page of the
     * selected category.
     */
    public void refreshFeed(@Nullable String headerText, boolean updateMode) {
        showStatus(headerText, updateMode);
        loadCategoryPosts(AppStrings.getSelectedCategoryId());
    }

    /**
     * Clears the showcase cache entry without forcing a reload, then lets updateFeedSource pass
     * the newly loaded pages to the adapter.
     */
    @Override
    public void onCustomPagesLoaded(Map<Long, CustomPageData> result) {
        showcaseViewModel.invalidate(mobileShowcaseKey, false);
        updateFeedSource();
    }

    /**
     * A feed list shows no custom pages. Otherwise a needed load is started, and its result comes
     * back later through onCustomPagesLoaded. When no load is needed, the cached map is set on the
     * adapter only if it is a different object from the one the adapter already holds.
     */
    private void updateFeedSource() {
        if (isFeedList) {
            feedAdapter.setCustomPages(null);
        } else {
            if (AppStrings.needsCustomPageLoad(mobileShowcaseKey)) {
                showcaseViewModel.load(mobileShowcaseKey);
            } else {
                Map<Long, CustomPageData> showcaseData = AppStrings.getCustomPages(mobileShowcaseKey);
                if (feedAdapter.getCustomPages() != showcaseData) {
                    feedAdapter.setCustomPages(AppStrings.getCustomPages(mobileShowcaseKey));
                }
            }
        }
    }

    /**
     * Posted to the root view's queue, so the reset runs after the current callback returns
     * instead of inside it.
     */
    @Override
    public void onScrollRequested() {
        feedBinding.getRoot().post(this::resetFeedToTop);
    }

    /**
     * Each refreshPost call passes a string that names the kind of change; this one redraws the
     * post after a bookmark change.
     */
    @Override
    public void onPostUpdated(@NonNull DsApiPost post) {
        feedAdapter.refreshPost(post, "BOOKMARK");
    }

    /**
     * If tryDownload returns false, the document opens in the viewer; if it returns true, the
     * download is tracked as an organic event.
     */
    @Override
    public void onDocumentClick(DocumentsView dv, DsApiDocumentInfo doc) {
        if (!DocumentsView.tryDownload(getContext(), doc)) {
            DocumentViewerFragment.getInstance(getParentFragmentManager()).openDocument(doc);
        } else {
            Analytics.EventTracker.track(new DocumentDownloadTrack(doc.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
        }
    }

    /**
     * Scrolls to the top only when the reselected tab is the one showing this fragment.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (TabbedNavActivity.isTabShowingFragment(tab, this)) {
            feedBinding.feedList.scrollToPosition(0);
        }
    }

    /**
     * Same path as the LinkedIn share, with the Twitter channel name.
     */
    @Override
    public void onTwitterShare(ShareView view) {
        sharePost = (DsApiPost) view.getTag();
        sharePost(null, DsApiEnums.ChannelTypeEnum.Twitter.name(), sharePost.postId);
    }

    @Override
    public void onPostRemoved(@NonNull DsApiPost post) {
        feedAdapter.refreshPost(post, "UNKNOWN");
    }

    /**
     * Passes no channel type, so the share screen receives a null share type.
     */
    @Override
    public void onDiscussionShare(DiscussionHeaderView view) {
        DsApiPost post = (DsApiPost) view.getTag();
        sharePost = post;
        sharePost(null, null, post.postId);
    }

    /**
     * Opens the discussion screen for the tagged post on the tab named by tabContext.
     */
    @Override
    public void onDiscussionClick(DiscussionHeaderView view, @Nullable String tabContext) {
        DsApiPost post = (DsApiPost) view.getTag();
        ViewDiscussionsActivity.start(getContext(), post.postId, tabContext);
    }

    /**
     * Posts without an id are ignored. Live streams open in the launcher. Otherwise a permalink
     * the router can handle opens its own destination and the method stops there; anything else
     * opens the full post, keeping video playback going if it was running.
     */
    @Override
    public void onPostViewClicked(PostView postView) {
        DsApiPost post = (DsApiPost) postView.getTag();
        if (post == null || TextUtils.isEmpty(post.postId)) {
            return;
        }
        if (post.isLiveStream) {
            if (liveStreamController != null) {
                liveStreamController.openLiveStream(post);
            }
        } else {
            LinkRouter router = getPermaLinkHandler();
            if (router.canRoute(post.cleanPermaLink)) {
                ActivityLauncher.launch(getContext(), router.getDestination(), router.getArguments().build());
                return;
            }
            openPost(postView.isVideoPlaying(), post.postId, null, false);
        }
    }

    /**
     * Hides the spinner's container and tells the visible post views and the custom-page header
     * that they are no longer visible.
     */
    @Override
    protected void onHide() {
        super.onHide();

        if (categorySpinner != null) {
            ((View) categorySpinner.getParent()).setVisibility(View.GONE);
        }
        dispatchDisplayHintToPosts(View.INVISIBLE);
        dispatchDisplayHintToHeader(View.INVISIBLE);
    }

    /**
     * getPostList runs first on every show and resets postOffset. If it returns true, the
     * view-model post list is being loaded and only the categories are reloaded. Otherwise
     * feedMode decides: mode 1 repeats the current search, and modes 0 and 2 show the category
     * feed.
     */
    @Override
    protected void onShow() {
        super.onShow();
        boolean displayFeed = getPostList();
        long userId = UserChannelRepository.getInstance().getUserId();
        if (displayFeed) {
            // This reload only refreshes the category cache and the landing header through
            // onCategoriesReloaded; it does not rebuild the spinner.
            categoryViewModel.loadCategories(userId, result -> onCategoriesReloaded(result), error -> onCategoryReloadError(error));
        } else if (feedMode == 1) {
            onSearchStart(HomeActivity.getSearchQuery(getHostActivity()));
        } else if (feedMode == 0 || feedMode == 2) {
            updateFeedSource();
            displayFeedForSelectedCategory();
        }
        // Checked after loading starts, so pending notification work runs only while the feed is
        // resumed and flagged active.
        if (isFeedVisible()) {
            handleNotificationSetup();
        }

        dispatchDisplayHintToPosts(View.VISIBLE);
        dispatchDisplayHintToHeader(View.VISIBLE);
    }

    /**
     * Counts media views only while the fragment is active; the item is expected to wrap a post.
     */
    @Override
    public void onMediaViewEvent(MediaViewItem item, DsApiEnums.MediaViewEventTypeEnum mediaViewEventType) {
        if (isActive()) {
            DsApiPost post = (DsApiPost) item.getItem();
            MediaViewItem.trackMediaView(mediaViewEventType, post.postId, null, null);
        }
    }

    /**
     * Request id 1232599 is the one passed to getUserNotificationsSummary, and 6463 is the one
     * given to ToggleStateJob. For the first, a toast appears when handleError returns false. For
     * the second, the post passed as extraData is redrawn before the like error is shown.
     */
    @Override
    public void onRequestError(DsApiResponse response, int inputParamId, Object extraData) {
        if (inputParamId == 1232599) {
            if (!handleError(false, null, null, response.error)) {
                ViewUtils.showToast(getContext(), ErrorMessages.getErrorMessage(getContext(), null, response.error));
            }
        } else if (inputParamId == 6463) {
            // Redrawing first makes the row match the cached post again after the failed toggle.
            feedAdapter.refreshPost((DsApiPost) extraData, "DISCUSSION");
            handleError(true, getString(R.string.like_post_error), null, response.error);
        }
    }

    /**
     * Same path as the other channel shares, using the Facebook channel name.
     */
    @Override
    public void onFacebookShare(ShareView view) {
        sharePost = (DsApiPost) view.getTag();
        sharePost(null, DsApiEnums.ChannelTypeEnum.Facebook.name(), sharePost.postId);
    }

    /**
     * Opens the discussion screen on its comments tab, which is named by the comments fragment's
     * class name.
     */
    @Override
    public void onDiscussionComments(DiscussionHeaderView view) {
        DsApiPost post = (DsApiPost) view.getTag();
        String tabContext = DiscussionCommentsFragment.class.getName();
        ViewDiscussionsActivity.start(getContext(), post.postId, tabContext);
    }

    /**
     * Opens the full post for the view's tagged post, without video playback and without the
     * gallery.
     */
    @Override
    public void onDocumentsLoaded(DocumentsView view) {
        openPost(false, ((DsApiPost) view.getTag()).postId, null, false);
    }

    /**
     * Every post action only redraws the post; action and args are not read.
     */
    @Override
    public void onPostAction(@NonNull DsApiPost post, int action, Object... args) {
        feedAdapter.refreshPost(post, "DISCUSSION");
    }

    /**
     * Switches to the category feed (mode 2). It fetches categories when AppStrings says they are
     * stale; that path ends in selectLandingCategory. Otherwise a requested category is selected,
     * a spinner is built if the toolbar has no adapter yet, or the cached posts are shown again.
     */
    @CallbackKeep
    public void displayFeedForSelectedCategory() {
        if (getActivity() == null) {
            return;
        }

        feedMode = 2;
        if (AppStrings.shouldFetchCategories()) {
            fetchCategories();
        } else {
            if (requestedCategoryId != 0L) {
                selectLandingCategory(AppStrings.getCategories(), requestedCategoryId);
            } else if (ToolbarSpinnerAdapter.getAdapter(getHostActivity()) == null) {
                showCategorySpinner();
            } else {
                loadFeedPosts(true);
            }
        }
    }

    /**
     * Loads the next page. The progress row is shown before the source is known; each reply
     * handler hides it again.
     */
    @CallbackKeep
    public void fetchMorePosts() {
        if (endReached) {
            return;
        }

        feedBinding.loadMoreProgress.setVisibility(View.VISIBLE);

        // The view model gets the first chance with a page of 25 from postOffset. If it returns
        // true, its own callbacks handle the reply and no stream request is made.
        boolean isLoading = postListViewModel.loadPosts(postOffset, 25, (List<DsApiPost> data) -> {
            return onMorePostsLoaded(data);
        }, (DsApiError error) -> {
            return onMorePostsError(error);
        });

        if (isLoading) {
            return;
        }

        // When the view model is not loading, search mode pages the search results and every other
        // mode pages the selected category.
        if (feedMode == 1) {
            String query = HomeActivity.getSearchQuery(getHostActivity());
            StreamPostsTaskFragment.getInstance(getFragmentManager()).search(query, createCallback("onMoreSearchResults"), searchResultOffset, 25);
        } else {
            long categoryId = AppStrings.getSelectedCategoryId();
            // Binds the category id so onMorePostsCategory can ignore a page that arrives after
            // the user switched categories.
            FragmentCallback callback = createCallback("onMorePostsCategory").withArgs(categoryId);
            StreamPostsTaskFragment.getInstance(getFragmentManager()).getStreamPostsCategory(callback, categoryId, 465, false, categoryPostOffset, 25);
        }
    }

    /**
     * Opens the poll results sheet for the current user. Nothing happens without a host activity
     * or without a view model on the option group.
     */
    @Override
    public void onPollOptionClick(PollOptionGroupView pollOptionGroupView, long pollId, int actionPollRequestId) {
        if (getHostActivity() == null) {
            return;
        }
        ImageQuickPollViewModel viewModel = pollOptionGroupView.getImageQuickPollViewModel();
        if (viewModel == null) {
            return;
        }
        PollResultsBottomSheet.Companion.show(getParentFragmentManager(), viewModel.getResults(getHostActivity().getCurrentUser()), actionPollRequestId);
    }

    /**
     * Ignores views whose tag is not a custom link, then opens the link as a quick link.
     */
    @Override
    public void onQuickLinkClicked(View view) {
        if (view == null || !(view.getTag() instanceof DsApiCustomLink)) {
            return;
        }
        DsApiCustomLink link = (DsApiCustomLink) view.getTag();
        QuickLinkView.openLink(this.getContext(), link, DsApiEnums.CustomLinkTypeEnum.QuickLinks);
    }

    /**
     * Stores the post and shares it without a reaction or channel.
     */
    @Override
    public void onShareClick(ShareView view) {
        DsApiPost post = (DsApiPost) view.getTag();
        sharePost = post;
        sharePost(null, null, post.postId);
    }

    /**
     * Sends the reaction with no channel type. sharePost may handle it without opening the share
     * screen.
     */
    @Override
    public void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType) {
        DsApiPost post = (DsApiPost) view.getTag();
        sharePost(reactionType, null, post.postId);
    }

    /**
     * Redraws the post when its live-stream state changes; the new state itself is not read here.
     */
    @Override
    public void onLiveStreamStateChanged(@NonNull DsApiPost post, @NonNull DsApiEnums.LiveStreamStateEnum liveStreamState) {
        feedAdapter.refreshPost(post, "LIVE_STREAM");
    }

    /**
     * Disables the like button so repeated taps do not queue duplicate jobs. The job asks for the
     * opposite of the cached post's like state; it carries request id 6463, which onRequestError
     * handles, and FRAGMENT_TAG, so onStop cancels it.
     */
    @Override
    public void onDiscussionLikeClick(DiscussionHeaderView view) {
        DsApiPost post = (DsApiPost) view.getTag();
        view.setEnabledForLike(false);
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ToggleStateJob(getContext(), 6463, post.postId, !AppStrings.getPost(post.postId).isLikedByUser, FRAGMENT_TAG));
    }

    /**
     * Opens the full post with the media gallery shown first.
     */
    @Override
    public void onPostOpen(String postId) {
        openPost(false, postId, null, true);
    }

    /**
     * 11446 is the share request from sharePost, and 1967 is the category screen started from
     * onMenuClicked. Any other code goes to the live-stream launcher first and reaches super only
     * if the launcher does not handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11446) {
            ShareResultHandler.handleResult(resultCode, data, getFragmentManager());
        } else if (requestCode == 1967) {
            if (resultCode == Activity.RESULT_OK) {
                // A category id returned by the category screen moves the spinner to that
                // category's position, which can start onItemSelected.
                long categoryId = data.getLongExtra("BUNDLE_CATEGORY_ID", 0L);
                if (categorySpinner != null) {
                    categorySpinner.setSelection(AppStrings.getCategoryPosition(categoryId));
                }
            }
        } else if (liveStreamController == null || !liveStreamController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles clicks by view id. The tag is cast to a post for every id, but only the bookmark and
     * menu cases use it.
     */
    @Override
    public void onClick(View view) {
        DsApiPost post = (DsApiPost) view.getTag();
        switch (view.getId()) {
            case R.id.bookmark_post:
                DsApiUser user = UserChannelRepository.getInstance().getUser();
                toggleBookmark(user, post);
                // The save-post popup appears once, as tracked by ShowOncePrefs. This fragment is
                // its listener, so the positive button opens saved posts.
                if (ShowOncePrefs.shouldShow(getContext(), "popup_id_save_post")) {
                    String title = getString(R.string.popup_title);
                    String body = getString(R.string.popup_message);

                    MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(title, body, R.drawable.save_post_popup);
                    messageDialogFragment.setPositiveButtonText(getString(R.string.popup_positive_button));
                    messageDialogFragment.setNegativeButtonText(getString(R.string.popup_negative_button));
                    messageDialogFragment.setCancelable(true);
                    messageDialogFragment.setListener(this);
                    messageDialogFragment.show(getFragmentManager(), MessageDialogFragment.TAG);
                }
                break;
            case R.id.feed_header_subscription:
                SubscriptionButton categorySubscriptionButton = (SubscriptionButton) view;
                // Unsubscribing needs a confirmation dialog, while subscribing starts at once. In
                // both cases the button is toggled before the server replies.
                if (categorySubscriptionButton.isSubscribed()) {
                    AlertDialogBuilder unsubscribeAlert = new AlertDialogBuilder(getContext());
                    unsubscribeAlert.setTitle(R.string.unsubscribe_alert_title);
                    unsubscribeAlert.setMessage(R.string.unsubscribe_alert_message);
                    unsubscribeAlert.setPositiveButton(R.string.unsubscribe_alert_positive_button,
                            (dialog, button) -> unsubscribeConfirmed(categorySubscriptionButton, dialog, button));
                    unsubscribeAlert.setNegativeButton(R.string.cancel,
                            (dialog, button) -> dialog.dismiss());
                    unsubscribeAlert.create().show();
                } else {
                    refreshCategoriesOnSubscribe();
                    categorySubscriptionButton.toggle();
                }
                break;
            case R.id.menu_post:
                showCategoriesDialog(post);
                break;
            case R.id.manage_subscription_button:
                ActivityLauncher.launch(getActivity(), ActivityLauncher.Destination.ManageFeedActivity, null);
                break;
        }
    }


    /**
     * Runs when the unsubscribe is confirmed: it sends the request and toggles the button. The
     * dialog and button arguments are not read.
     */
    private void unsubscribeConfirmed(SubscriptionButton subscribeButton, DialogInterface dialog, int which) {
        unsubscribeRefresh();
        subscribeButton.toggle();
    }

    /**
     * Rebuilds the options menu so the toolbar can adapt to the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        getHostActivity().invalidateOptionsMenu();
    }

    /**
     * Reads the launch options, sets up the view models and sets feedActive, which the first
     * visibility check needs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        feedActive = true;

        setHasOptionsMenu(true);

        showcaseViewModel = new ViewModelProvider(this).get(CustomPageViewModel.class);
        postListViewModel = new ViewModelProvider(this).get(PostListViewModel.class);
        categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);

        // Category, feed-list, recommended and title options come from the activity's intent,
        // while the trending type comes from the fragment's arguments.
        requestedCategoryId = requireActivity().getIntent().getLongExtra("com.garlevio.android.voicestorm.CategoryId", 0L);
        isFeedList = requireActivity().getIntent().getBooleanExtra("com.garlevio.android.voicestorm.FeedList", false);
        trendingType = BaseFragment.getEnumArgument(DsApiEnums.TrendingTypeEnum.class, getArgs(), "com.garlevio.android.voicestorm.TrendingType");
        showRecommendedPosts = requireActivity().getIntent().getBooleanExtra("com.garlevio.android.voicestorm.RecommendedPosts", false);
        activityTitle = requireActivity().getIntent().getStringExtra("com.garlevio.android.voicestorm.ActivityTitle");

        // opened from a notification with a category: the post list is not limited to that category
        int feedType = 0;
        // For example, CategoryId 42 in a notification intent sets feedType to 1, so the view
        // model gets category 0 and the list is unrestricted. The same id in a normal launch
        // limits the list to 42.
        if (requestedCategoryId != 0L && DsApiFcmListenerService.isNotificationIntent(requireActivity().getIntent())) {
            feedType = 1;
        }
        postListViewModel.setCategoryId(feedType == 0 ? requestedCategoryId : 0L);
        postListViewModel.setTrendingType(trendingType);
        postListViewModel.setRecommended(showRecommendedPosts);
        mobileShowcaseKey = AppStrings.getDedicatedAreaKey(DsApiEnums.DedicatedAreaEnum.MobileFeedShowcase);
    }

    /**
     * The search item is wired to HomeActivity's search view only when that is the host; this
     * fragment then receives queries in onSearchStart.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_feed, menu);

        if (getActivity() instanceof HomeActivity) {
            MenuItem menuSearch = menu.findItem(R.id.menu_feed_search);
            ((HomeActivity) getActivity()).setupSearchView(menuSearch, this);
        }
        if (getHostActivity() != null) {
            getHostActivity().updateToolbarMenu();
        }
    }

    /**
     * Builds the list and its adapter and restores the saved mode. It registers listeners and then
     * returns getContentView(), because the binding root was passed to setFeedView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        feedBinding = FragmentFeedBinding.inflate(inflater, container, false);
        setFeedView(feedBinding.getRoot());
        setLoadingImage(R.drawable.loading_feed);

        // setupList returns the span count, which the adapter is built with.
        int spanCount = getHostActivity().setupList(feedBinding.feedList, container);

        feedAdapter = new PostListAdapter(getContext(), spanCount);
        feedAdapter.setListener(this);
        feedBinding.feedList.setAdapter(feedAdapter);

        // A restored search mode starts the search again, using the query the host activity still
        // holds.
        if (savedInstanceState != null) {
            feedMode = savedInstanceState.getInt("SAVE_STATE", 0);
            if (feedMode == 1) {
                onSearchStart(HomeActivity.getSearchQuery(getHostActivity()));
            }
        }

        // A stream reference name in the arguments is passed to AppStrings; an empty or missing
        // one leaves the current value unchanged.
        String streamRefName = getArgs().getString("com.garlevio.android.voicestorm.StreamRefName");
        if (!TextUtils.isEmpty(streamRefName)) {
            AppStrings.setStreamRefName(streamRefName);
        }
        AppStrings.addListener(this);

        if (getHostActivity() instanceof TabbedNavActivity) {
            TabbedNavActivity activity = (TabbedNavActivity) getHostActivity();
            activity.addTabSelectedListener(this);
        }

        showcaseViewModel.setListener(this);

        liveStreamController = new LiveStreamLauncher(getActivity());
        // Swipe-to-refresh is enabled only when the post-list view model allows it.
        refreshLayout.setEnabled(postListViewModel.isRefreshEnabled());

        return getContentView();
    }

    /**
     * Releases the adapter and removes the listeners added in onCreateView before the view goes
     * away. The tab listener is removed and the toolbar spinner reset only for a TabbedNavActivity
     * host.
     */
    @Override
    public void onDestroyView() {
        feedAdapter.release();

        if (getActivity() instanceof TabbedNavActivity) {
            ((TabbedNavActivity) getActivity()).removeTabSelectedListener(this);
            ToolbarSpinnerAdapter.reset(getHostActivity().getToolbar());
        }
        AppStrings.removeListener(this);

        super.onDestroyView();
    }

    /**
     * With 3 categories, positions 0 to 2 are categories and position 3, equal to the list size,
     * is the manage entry. If category subscription is enabled, that entry puts the spinner back
     * on the current category and opens the manage screen; otherwise it does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == spinnerCategories.size()) {
            if (AppStrings.isCategorySubscriptionEnabled()) {
                categorySpinner.setSelection(AppStrings.getSelectedCategoryPosition());
                ActivityLauncher.launch(requireActivity(), ActivityLauncher.Destination.ManageFeedActivity, null);
                categorySpinner.setContentDescription(getString(R.string.manage_subscription) + ", Selected");
            }
        } else {
            // A full reload runs when selectCategory reports true or the posts are flagged as
            // changed; otherwise the cached posts are shown again without rebuilding the adapter
            // contents.
            if (AppStrings.selectCategory(id) || AppStrings.isPostsChanged()) {
                refreshFeed(getString(R.string.feed_progress_loading_feed, AppStrings.getSelectedCategoryName()), true);
            } else {
                loadFeedPosts(false);
            }
            categorySpinner.setContentDescription(getString(R.string.feed_stream_selector_description) + ", " + spinnerCategories.get(position).name + ", Selected");
        }

        // Opens the overlay tips after any selection, once the server setting allows it and the
        // show-once preference has not been used.
        if (shouldShowOverlayTips()) {
            startActivity(new Intent(getContext(), OverlayTipsActivity.class));
        }
    }

    /**
     * Clears cached posts, surveys and the adapter only when setStreamRefName(null) reports true.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        if (AppStrings.setStreamRefName(null)) {
            AppStrings.clearPosts();
            SurveyRepository.instance.clear();
            feedAdapter.setPosts(Collections.emptyList());
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Positive button of the save-post popup. The cast assumes the host is a TabbedNavActivity.
     */
    @Override
    public void onPositiveButtonClick() {
        ((TabbedNavActivity) getHostActivity()).openSavedPosts();
    }

    @Override
    public void onNegativeButtonClick() {
    }

    /**
     * Search is offered only when categories exist and the screen is not a feed list.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_feed_search).setVisible(!noCategories && !isFeedList);
        getHostActivity().updateToolbarMenu();
    }

    /**
     * Pull-to-refresh forces the showcase to reload. If getPostList starts a load, that load
     * covers the refresh. Otherwise it refreshes the notification summary and marks the posts
     * changed. Search mode then only clears the status without searching again. Stale categories
     * take the full category path, and any other case reloads the selected category.
     */
    @Override
    @CallbackKeep
    public void onRefresh() {
        showcaseViewModel.invalidate(mobileShowcaseKey, true);
        if (!getPostList()) {
            NotificationTaskFragment.getUserNotificationsSummary(getContext(), 1232599);
            AppStrings.setPostsChanged(true);
            if (feedMode == 1) {
                showStatus(null, false);
            } else {
                if (AppStrings.shouldFetchCategories()) {
                    displayFeedForSelectedCategory();
                } else {
                    refreshFeed(null, false);
                }
            }
        }
    }

    /**
     * Saves feedMode under SAVE_STATE, the key onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SAVE_STATE", feedMode);
    }

    /**
     * Sets mode 1 before checking the query. An empty query returns to the category feed, which
     * switches to mode 2. Otherwise the query is stored in AppStrings so that replies for older
     * queries can be told apart, and the first 25 results are requested from offset 0.
     */
    @Override
    @CallbackKeep
    public void onSearchStart(String query) {
        feedMode = 1;
        if (TextUtils.isEmpty(query)) {
            displayFeedForSelectedCategory();
        } else {
            AppStrings.setSearchQuery(query);
            setLoadingImage(0);
            showStatus(getString(R.string.feed_progress_searching, query), true);
            searchResultOffset = 0;
            StreamPostsTaskFragment.getInstance(getFragmentManager()).search(query, createCallback("onSearchResults"), searchResultOffset, 25);
            Analytics.EventTracker.track(new SearchPosts(query));
        }
    }

    /**
     * Cancels the queued like toggles tagged with FRAGMENT_TAG. The tag is the same for every
     * instance, so jobs started by any instance are cancelled.
     */
    @Override
    public void onStop() {
        super.onStop();
        VoiceStormApp.getInstance().getJobManager().cancelJobsInBackground(null, TagConstraint.ANY, FRAGMENT_TAG);
    }

    /**
     * Redraws the post once its survey results are shown.
     */
    @Override
    public void onSurveyResultsShown(@NonNull DsApiPost post, @NonNull DsApiSurveyResults results) {
        feedAdapter.refreshPost(post, "QUICK_POLL_RESULTS");
    }

    /**
     * The post menu shows the post's categories dialog, the same one the menu_post click opens.
     */
    @Override
    public void onPostMenuClick(PostView postView, DsApiPost post) {
        showCategoriesDialog(post);
    }

    /**
     * Builds the toolbar category spinner when the fragment is active. If the toolbar has no
     * spinner, categorySpinner becomes null and nothing else happens.
     */
    public void showCategorySpinner() {
        if (!isActive()) {
            return;
        }
        requireActivity().setTitle(null);
        Spinner spinner = ToolbarSpinnerAdapter.getSpinner(getHostActivity());
        categorySpinner = spinner;
        if (spinner != null) {
            spinner.setOnItemSelectedListener(this);
            List<DsApiCategory> cached = AppStrings.getCategories();
            // With no cached categories, one unnamed-id entry with the empty-feed label fills the
            // spinner.
            if (cached == null) {
                // placeholder entry so the spinner is not empty
                cached = new ArrayList<>();
                DsApiCategory placeholder = new DsApiCategory();
                placeholder.name = getString(R.string.feed_empty_spinner_feed);
                cached.add(placeholder);
            }
            // The spinner works on its own copy, so onItemSelected indexes a list that later cache
            // changes do not alter.
            spinnerCategories = new ArrayList<>(cached);
            CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(getHostActivity().getToolbar().getContext(), spinnerCategories);
            categorySpinner.setAdapter(adapter);
            // For example, a 1080-pixel-wide screen gives an 810-pixel drop-down, three quarters
            // of the width.
            categorySpinner.setDropDownWidth(DimensionUtils.getScreenWidth(getContext()) * 3 / 4);
            // Selecting the current category's position can call onItemSelected, which then loads
            // or shows that category.
            categorySpinner.setSelection(AppStrings.getSelectedCategoryPosition());
        }
    }

    /**
     * Resets postOffset and asks the view model for the first 5 posts. It returns loadPosts'
     * result, which onShow and onRefresh use to decide whether to fall back to the category or
     * search source.
     */
    @CallbackKeep
    private boolean getPostList() {
        postOffset = 0;
        return postListViewModel.loadPosts(postOffset, 5, (List<DsApiPost> list) -> onPostsLoaded(list), (DsApiError error) -> onPostsError(error));
    }

    /**
     * Returns to the category feed and redraws it from the cache before scrolling to the top.
     */
    private void resetFeedToTop() {
        feedMode = 2;
        loadFeedPosts(true);
        feedBinding.feedList.scrollToPosition(0);
    }

    /**
     * Flushes analytics and reports the feed load through FeedLoadTracker the first time it has
     * not yet been reported.
     */
    private void resetNotifications() {
        AnalyticsManager.getInstance().flush();
        if (!FeedLoadTracker.getInstance().isReported()) {
            FeedLoadTracker.getInstance().report();
        }
    }

    /**
     * Subscribes through the view model. On success it stores the returned categories and landing
     * default, and marks the categories changed. The lambdas return null because the callbacks are
     * Unit-typed.
     */
    private boolean refreshCategoriesOnSubscribe() {
        return postListViewModel.subscribeToCategory((DsApiCategories result) -> {
            AppStrings.setCategories(result.categories, result.landingPageDefaultCategory);
            AppStrings.setCategoriesChanged(true);
            return null;
        }, (DsApiError error) -> {
            return onSubscribeError(error);
        });
    }

    /**
     * Shows a subscribe error without a retry action.
     */
    private Unit onSubscribeError(DsApiError result) {
        handleError(false, null, null, result);
        return null;
    }

    /**
     * Unsubscribe counterpart of refreshCategoriesOnSubscribe, with the same cache update on
     * success.
     */
    private boolean unsubscribeRefresh() {
        return postListViewModel.unsubscribeFromCategory((DsApiCategories result) -> {
            AppStrings.setCategories(result.categories, result.landingPageDefaultCategory);
            AppStrings.setCategoriesChanged(true);
            return null;
        }, (DsApiError error) -> {
            return onSubscribeRefreshError(error);
        });
    }

    /**
     * Shows an unsubscribe error without a retry action.
     */
    private Unit onSubscribeRefreshError(DsApiError result) {
        handleError(false, null, null, result);
        return null;
    }

    /**
     * A pending notification refresh is taken first: its flag is cleared and the summary is
     * requested with id 1232599. Otherwise feedActive is cleared and the last stream event is
     * replayed.
     */
    private void handleNotificationSetup() {
        if (AppStrings.isNotificationRefreshPending()) {
            AppStrings.setNotificationRefreshPending(false);
            NotificationTaskFragment.getUserNotificationsSummary(getContext(), 1232599);
        } else {
            feedActive = false;
            AppStrings.handleStreamEvent(AppStrings.getLastStreamEvent().data);
        }
    }

    /**
     * Menu result from the categories dialog. Id 0 opens the categories screen for the post with
     * CLEAR_TOP and request code 1967, which onActivityResult handles; any other id goes to
     * DocumentViewerFragment's bottom sheet.
     */
    @CallbackKeep
    private void onMenuClicked(int menuResId, String id) {
        if (menuResId == 0) {
            FragmentActivity activity = getActivity();
            ActivityLauncher.Destination destination = ActivityLauncher.Destination.Categories;
            BundleBuilder builder = BundleBuilder.create();
            builder.putString("com.garlevio.android.voicestorm.PostId", id);
            Intent intent = ActivityLauncher.createIntent(activity, destination, builder.build(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 1967);
        } else {
            DocumentViewerFragment.getInstance(getParentFragmentManager()).onBottomSheetBuild(menuResId, id);
        }
    }

    /**
     * The message uses the post's state from before the toggle, so a post that was not bookmarked
     * gets the "added" text. Only a successful reply shows the snackbar and updates the cache to
     * the flipped state; a failure does nothing.
     */
    @CallbackKeep
    private void onBookmarkPost(DsApiPost post, DsApiResponse<DsApiSuccess> result) {
        String message = !post.isBookmarkedByUser
                ? getResources().getString(R.string.feed_bookmark_post_add_bookmark)
                : getResources().getString(R.string.feed_bookmark_post_remove_bookmark);

        if (ApiResponseUtils.isSuccess(result)) {
            Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.feed_bookmark_post_view_items, this::openBookmarks);
            snackbar.show();

            AppStrings.setPostBookmarked(post.postId, !post.isBookmarkedByUser);
        }
    }

    /**
     * Removes or adds the bookmark depending on its current state. The post is bound to the
     * callback so onBookmarkPost knows the previous state.
     */
    private void toggleBookmark(DsApiUser user, DsApiPost post) {
        FragmentCallback callback = createCallback("onBookmarkPost").withArgs(post);
        if (post.isBookmarkedByUser) {
            DocumentViewerFragment.getInstance(getParentFragmentManager()).removeBookmark(callback, user.id, post.postId);
        } else {
            DocumentViewerFragment.getInstance(getParentFragmentManager()).addBookmark(callback, user.id, post.postId);
        }
    }

    /**
     * Snackbar action: opens the bookmarks screen.
     */
    private void openBookmarks(View v) {
        ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.Bookmark, null);
    }

    /**
     * Does nothing for posts without categories. Otherwise DocumentViewerFragment adds the menu
     * items, and the chosen item comes back through onMenuClicked.
     */
    private void showCategoriesDialog(DsApiPost post) {
        List<DsApiCategoryOverview> categories = post.categories;
        if (categories == null || categories.isEmpty()) {
            return;
        }

        CategoryDialogFragment.Builder dialog = CategoryDialogFragment.builder();
        dialog.setTitle(R.string.dialog_title_view_categories);
        DocumentViewerFragment.getInstance(getParentFragmentManager()).addMenuItems(dialog, post);
        dialog.setCallback(createCallback("onMenuClicked"));
        dialog.show(getFragmentManager());
    }

    /**
     * Drops replies for an empty query, for a query other than the current one, or after the user
     * has left search mode. On success the list is replaced with the results in mode 1, without
     * header items, and the offset is set to the number of results.
     */
    @CallbackKeep
    private void onSearchResults(String query, DsApiResponse<DsApiSearch> result) {
        if (!TextUtils.isEmpty(query) && query.equals(AppStrings.getSearchQuery()) && feedMode == 1) {
            if (ApiResponseUtils.isSuccess(result)) {
                feedBinding.feedList.scrollToPosition(0);
                AppStrings.setSearchResults(result.result.results);
                searchResultOffset = result.result.results.size();
                feedAdapter.setMode(1);
                feedAdapter.setPosts(AppStrings.getSearchResults());
                feedAdapter.setQuickLinks(null);
                feedAdapter.setCustomPages(null);
                onSearchResultsShown(result.result.results);
                showStatus(feedAdapter.getPosts().isEmpty() ? getString(R.string.search_post_no_results) : null, false);
            } else {
                // A failed search shows an error with a retry that runs onSearchStart again with
                // the same query.
                handleError(true, getString(R.string.feed_search_error_default), createCallback("onSearchStart").withArgs(query), result.error);
            }
        }
    }

    /**
     * Next page of search results. It uses the same stale-reply check as onSearchResults and hides
     * the progress row before it.
     */
    @CallbackKeep
    private void onMoreSearchResults(String query, DsApiResponse<DsApiSearch> result) {
        feedBinding.loadMoreProgress.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(query) && query.equals(AppStrings.getSearchQuery()) && feedMode == 1) {
            if (ApiResponseUtils.isSuccess(result)) {
                if (!result.result.results.isEmpty()) {
                    // Like the category pages, the offset grows by the raw page size, while the
                    // adapter gets only the list appendSearchResults returns.
                    searchResultOffset += result.result.results.size();
                    List<DsApiPost> posts = AppStrings.appendSearchResults(result.result.results);

                    if (!posts.isEmpty()) {
                        feedAdapter.appendPosts(posts);
                    }
                } else {
                    endReached = true;
                }
            } else {
                handleError(true, getString(R.string.feed_search_error_default), createCallback("onSearchStart").withArgs(query), result.error);
            }
        }
    }

    /**
     * Shows the error with fetchMorePosts as the retry action and hides the progress row.
     */
    private Unit onMorePostsError(DsApiError result) {
        handleError(true, null, createCallback("fetchMorePosts"), result);
        feedBinding.loadMoreProgress.setVisibility(View.GONE);
        return null;
    }

    /**
     * For example, with postOffset 5, a page of 25 moves it to 30 and appends the posts; an empty
     * page sets endReached instead.
     */
    private Unit onMorePostsLoaded(List<DsApiPost> data) {
        if (!data.isEmpty()) {
            postOffset += data.size();
            feedAdapter.appendPosts(data);
        } else {
            endReached = true;
        }
        feedBinding.loadMoreProgress.setVisibility(View.GONE);
        return null;
    }

    /**
     * Shows a category reload error without a retry action.
     */
    private Unit onCategoryReloadError(DsApiError result) {
        handleError(false, null, null, result);
        return null;
    }

    /**
     * Reload path used by onShow. It refreshes the static list, the subscription flag and the
     * cache using the server's landing default, then rebuilds the header; the spinner is left as
     * it is.
     */
    private Unit onCategoriesReloaded(DsApiCategories result) {
        categories = result.categories;
        AppStrings.setCategorySubscriptionEnabled(result.enableCategorySubscription);
        AppStrings.setCategories(categories, result.landingPageDefaultCategory);
        bindLandingHeader();
        return null;
    }

    /**
     * postOffset was reset to 0 by getPostList, so after the first page it equals that page's
     * size.
     */
    private Unit onPostsLoaded(List<DsApiPost> data) {
        setPostsAndRefresh(data);
        postOffset += data.size();
        showStatus(null, false);
        return null;
    }

    /**
     * Shows the error with getPostList as the retry action.
     */
    private Unit onPostsError(DsApiError result) {
        handleError(true, null, createCallback("getPostList"), result);
        return null;
    }

    /**
     * Shows the loading status, then loads the user's categories; the reply goes to
     * onCategoriesLoaded or onCategoriesError.
     */
    @CallbackKeep
    private void fetchCategories() {
        showStatus(getString(R.string.feed_progress_loading_subscritions), true);
        long userId = UserChannelRepository.getInstance().getUserId();
        categoryViewModel.loadCategories(userId,
                (DsApiCategories result) -> { return onCategoriesLoaded(result); },
                (DsApiError error) -> { return onCategoriesError(error); });
    }

    /**
     * Shows the error with fetchCategories as the retry action.
     */
    private Unit onCategoriesError(DsApiError result) {
        handleError(false, null, createCallback("fetchCategories"), result);
        return null;
    }

    /**
     * The landing category is the requested one if set, else the server default. For example,
     * requested 0 and default 12 gives 12. The options menu is invalidated so onPrepareOptionsMenu
     * can apply noCategories.
     */
    private Unit onCategoriesLoaded(DsApiCategories result) {
        AppStrings.setCategorySubscriptionEnabled(result.enableCategorySubscription);
        categories = result.categories;
        noCategories = categories.isEmpty();
        long landingPageCategory = requestedCategoryId != 0L ? requestedCategoryId : result.landingPageDefaultCategory;
        currentCategoryId = landingPageCategory;
        AppStrings.setCategories(categories, landingPageCategory);
        selectLandingCategory(AppStrings.getCategories(), currentCategoryId);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        return null;
    }

    /**
     * Replaces the header with a new one each time. The category label and subscription state are
     * used only when requestedCategoryId is positive; that field may already be 0 once
     * selectLandingCategory has run.
     */
    private void bindLandingHeader() {
        feedBinding.headerContainer.removeAllViews();
        FeedHeaderBinding binding = FeedHeaderBinding.inflate(LayoutInflater.from(getContext()), feedBinding.headerContainer, true);
        binding.titleText.setText(activityTitle);
        binding.categoryLabel.setVisibility(requestedCategoryId > 0 ? View.VISIBLE : View.GONE);
        if (requestedCategoryId > 0) {
            DsApiCategory category = findCategory(requestedCategoryId);
            // A cached category sets the subscription button directly and hides it for forced or
            // hidden categories. Without a cached copy, the single category is fetched, and a
            // failed fetch hides the button.
            if (category != null) {
                binding.subscriptionButton.setIsSubscribed(category.isSubscribed);
                binding.subscriptionButton.setVisibility(category.isForced || category.isHidden ? View.GONE : View.VISIBLE);
            } else {
                categoryViewModel.loadCategory(requestedCategoryId,
                        (DsApiCategory result) -> {
                            binding.subscriptionButton.setIsSubscribed(result.isSubscribed);
                            binding.subscriptionButton.setVisibility(result.isForced ? View.GONE : View.VISIBLE);
                            return null;
                        },
                        (DsApiError error) -> {
                            binding.subscriptionButton.setVisibility(View.GONE);
                            return null;
                        });
            }
        }
        // Set even when the button is hidden; onClick receives the taps.
        binding.subscriptionButton.setOnClickListener(this);
    }

    /**
     * Ids below 1 return null without searching. Otherwise it scans the cached categories in order
     * and returns the first with a matching id.
     */
    @Nullable
    private DsApiCategory findCategory(long id) {
        if (id < 1) {
            return null;
        }
        List<DsApiCategory> cached = AppStrings.getCategories();
        if (cached != null) {
            for (DsApiCategory category : cached) {
                if (category.id == id) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Puts the adapter back in mode 0 with the given posts, clears the status and flushes
     * analytics.
     */
    private void setPostsAndRefresh(List<DsApiPost> posts) {
        feedAdapter.setMode(0);
        feedAdapter.setPosts(posts);
        showStatus(null, false);
        resetNotifications();
    }

    /**
     * Tracks the feed view and selects the category. A category missing from the list is fetched
     * on its own and added. If it is in the list, an empty category set shows the subscriptions
     * message, and otherwise the spinner is built.
     */
    private void selectLandingCategory(List<DsApiCategory> categories, long landingPageCategory) {
        Analytics.EventTracker.track(new FeedViewed(landingPageCategory));
        AppStrings.selectCategory(landingPageCategory);

        if (!isSubscribed(categories, landingPageCategory)) {
            Log.d(FeedFragment.class.getSimpleName(), "not subscribed to landing page");
            categoryViewModel.loadCategory(landingPageCategory,
                    (DsApiCategory result) -> onLandingCategoryLoaded(categories, landingPageCategory, result),
                    (DsApiError error) -> onLandingCategoryError(error));
        } else if (noCategories) {
            if (feedAdapter != null) {
                feedAdapter.showEmptyMessage(getString(R.string.empty_subscriptions_label), true);
            }
        } else {
            showCategorySpinner();
        }

        // Cleared before the async fetch returns; the fetch's lambda already captured the id, and
        // later calls fall back to the current selection.
        requestedCategoryId = 0L;
    }

    /**
     * Shows the error with fetchCategories as the retry action, and also calls fetchCategories
     * straight away.
     */
    private Unit onLandingCategoryError(DsApiError error) {
        handleError(false, null, createCallback("fetchCategories"), error);
        fetchCategories();
        return null;
    }

    /**
     * Appends the fetched category to the list passed in and registers it in AppStrings as the
     * landing category, then builds the spinner or shows the empty message, and refreshes the
     * menu.
     */
    private Unit onLandingCategoryLoaded(List<DsApiCategory> categories, long landingPageCategory, DsApiCategory result) {
        Log.d(FeedFragment.class.getSimpleName(), "landing page API successful");

        categories.add(result);
        noCategories = categories.isEmpty();
        AppStrings.addCategory(result, landingPageCategory);

        if (noCategories) {
            if (feedAdapter != null) {
                feedAdapter.showEmptyMessage(getString(R.string.empty_subscriptions_label), true);
            }
        } else {
            showCategorySpinner();
        }
        requireActivity().invalidateOptionsMenu();

        return null;
    }

    /**
     * Shows the message in the app's chosen locale, or in the device default when LocaleUtils
     * returns none.
     */
    @Override
    public void showLocalizedDialog(@NonNull LocalizedMessage events) {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Locale locale = LocaleUtils.getLocale();
        LocalizedMessageDialog.show(
                parentFragmentManager,
                events,
                locale == null ? Locale.getDefault() : locale);
    }

    /**
     * True only when the server enables overlay tips and the show-once preference for this tip has
     * not been used.
     */
    private boolean shouldShowOverlayTips() {
        return SessionManager.getInstance().getSettings().enableMobileOverlayTips
                && ShowOncePrefs.shouldShow(getContext(), "tooltip_id_home_activity_overlay");
    }

    /**
     * True when the list contains a category with this id; a null list gives false.
     */
    private boolean isSubscribed(List<DsApiCategory> categories, long id) {
        if (categories != null) {
            for (DsApiCategory category : categories) {
                if (category.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The custom-page header sits at adapter position 0, or at 1 when a quick-links row comes
     * before it. A header that is off screen has no view holder and gets no hint.
     */
    private void dispatchDisplayHintToHeader(int visibility) {
        if (feedBinding == null || !feedAdapter.hasCustomPage()) {
            return;
        }

        int position = feedAdapter.hasQuickLinks() ? 1 : 0;
        RecyclerView.ViewHolder holder = feedBinding.feedList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View headerView = holder.itemView;
            if (headerView instanceof CustomPageView) {
                ((CustomPageView) headerView).dispatchDisplayHint(visibility);
            }
        }
    }

    /**
     * Reaches only the list's attached children, so recycled rows that are off screen get no hint.
     */
    private void dispatchDisplayHintToPosts(int visibility) {
        if (feedBinding == null) {
            return;
        }

        for (int i = 0; i < feedBinding.feedList.getChildCount(); i++) {
            View child = feedBinding.feedList.getChildAt(i);
            PostView postViewHolder = child.findViewById(R.id.post_view);
            if (postViewHolder != null) {
                postViewHolder.dispatchDisplayHint(visibility);
            }
        }
    }


    /**
     * A cached post set to open externally with a non-empty permalink is tracked as viewed and
     * opened in a custom tab. Any other post, including one not in the cache, opens the full-post
     * screen with the feed title and the given flags.
     */
    private void openPost(boolean startWithVideoPlaying, String postId, DsApiEnums.ProviderReactionTypeEnum reactionType, boolean showMediaGallery) {
        DsApiPost post = AppStrings.getPost(postId);
        if (post != null && post.getDisplayMode() == DsApiEnums.DisplayModeEnum.OpenExternally && !TextUtils.isEmpty(post.cleanPermaLink)) {
            Analytics.EventTracker.track(new PostViewed(post.postId, DsApiEnums.UserActivityReasonEnum.Organic, null));
            CustomTabHelper.openUrl(post.cleanPermaLink);
        } else {
            BundleBuilder builder = BundleBuilder.create();
            builder.putString("com.garlevio.android.voicestorm.PostId", postId);
            builder.putString("com.garlevio.android.voicestorm.Title", AppStrings.getFeedTitle());
            builder.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", startWithVideoPlaying);
            builder.putEnum("com.garlevio.android.voicestorm.ReactionType", reactionType);
            builder.putBoolean("BUNDLE_POST_IMAGE_GALLERY", showMediaGallery);
            Bundle bundle = builder.build();
            ActivityLauncher.launch(requireActivity(), ActivityLauncher.Destination.ViewPostFull, bundle);
        }
    }

    /**
     * Listener callbacks that this screen does not act on; each is left empty.
     */
    @Override
    public void onResponseReceived(DsApiResponse response) {
    }

    @Override
    public void onNotificationsLoaded(List<DsApiUserNotification> notifications, DsApiCursors cursors, int requestId) {

    }

    @Override
    public void onMapLoaded(Map<String, String> result, int requestId) {
    }

    @Override
    public void onNotificationEvent(DsApiUserNotification notification, int position, Bundle bundle) {
    }

    /**
     * Only tab reselection matters here; selection and unselection are ignored.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onEmptyState() {
    }

}
