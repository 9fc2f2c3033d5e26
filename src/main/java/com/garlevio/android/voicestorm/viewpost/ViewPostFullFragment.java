/*
 * Shows one post in full. onCreateView reads the post id from the arguments and loads the post
 * through loadPost, finds the child views, and then calls bindAll, whose bind methods fill each
 * view from the post field. It then builds a MediaState that decides whether the media area shows
 * an image, a gallery or a video. Whether a video was playing is kept across saved instance state
 * and intent extras: a landscape video is reopened in FullscreenVideoActivity under request code
 * 7319, and the result may resume inline playback. Links tapped in the HTML body go to an in-app
 * screen, an intent handler or a custom tab. The start and stop callbacks send view and close
 * analytics, and the pause and resume callbacks hide and show the media.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.activity.DocumentViewerFragment;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.analytics.PostAnalytics;
import com.garlevio.android.voicestorm.MediaFullScreen;
import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.ExoPlayerView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.feed.BaseFeedFragment;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollViewModel;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.android.voicestorm.MediaViewTracker;
import com.garlevio.android.voicestorm.PollUtils;
import com.garlevio.android.voicestorm.livestream.LiveStreamLauncher;
import com.garlevio.android.voicestorm.SwipeBackListener;
import com.garlevio.android.voicestorm.util.ResourceUtils;
import com.garlevio.android.voicestorm.util.CustomTabHelper;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.IntentLinks;
import com.garlevio.android.voicestorm.util.LinkRouter;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.android.voicestorm.util.WebViewUtils;
import com.garlevio.android.voicestorm.util.LocaleUtils;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dscore.ui.components.DialogUtils;

import java.util.Collections;
import java.util.Locale;

import edu.ohsu.now.R;

/**
 * Full post screen. It also acts as the listener for documents, media, full screen, video,
 * dialogs, translation and poll option images, so the child views call back into this fragment.
 */
public class ViewPostFullFragment extends BaseFeedFragment implements DocumentsView.DocumentsListener, MediaFullScreen.Listener, MediaViewTracker.Listener, ExoPlayerView.Callbacks, DialogHost.Listener, View.OnClickListener, TranslateView.Listener, PollOptionGroupView.Listener {

  /**
   * Decides where links tapped inside the HTML body open. Returning true means the fragment has
   * handled the link; returning false lets the WebView load the URL itself.
   */
  private class PostWebViewClient extends WebViewClient {
    private LinkRouter linkRouter = new LinkRouter();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // A request with no URL is left to the WebView.
      if (request.getUrl() == null) {
        return false;
      }
      String url = request.getUrl().toString();
      // Handlers are tried in a fixed order: the in-app router first, then intent links, then a
      // custom tab. Only the first one that accepts the URL is used.
      if (linkRouter.canRoute(url)) {
        // The reason and activity id that opened this screen are copied from the host activity's
        // intent into the routed screen's arguments. When the intent has no activity id, -1 is
        // passed.
        Intent intent = getHostActivity().getIntent();

        BundleBuilder bb = linkRouter.getArguments();
        bb.putString(
            "com.garlevio.android.voicestorm.Reason",
            intent.getStringExtra("com.garlevio.android.voicestorm.Reason"));
        bb.putLong(
            "com.garlevio.android.voicestorm.ActivityId",
            intent.getLongExtra("com.garlevio.android.voicestorm.ActivityId", -1));
        ActivityLauncher.launch(view.getContext(), linkRouter.getDestination(), bb.build());
        return true;
      }
      if (IntentLinks.canHandle(url)) {
        Intent intent = IntentLinks.createIntent(getContext(), url);
        ViewPostFullFragment.this.startActivity(intent);
        return true;
      }
      // If the custom tab service cannot be bound, the helper is null and the method falls through
      // to false, so the WebView opens the link inline.
      CustomTabHelper customTabHelper = createCustomTabHelper(getContext());
      if (customTabHelper != null) {
        CustomTabsIntent customTabsIntent = customTabHelper.newBuilder()
            .setToolbarColor(VoiceStormApp.getPrimaryColor())
            .setCloseButtonIcon(ResourceUtils.getBitmap(getContext(), R.drawable.ic_arrow_back))
            .build();
        customTabHelper.launch(getContext(), customTabsIntent, url);
        return true;
      }
      return false;
    }
  }

  public static final String FRAGMENT_TAG = ViewPostFullFragment.class.getName() + ".FRAGMENT_TAG";

  /**
   * Describes what the media area shows. It is assigned only in onCreateView, after a post has
   * been found, and is then read by onClick, isLandscapeVideo and resumeNativeVideo.
   */
  private MediaState mediaState;
  /**
   * True when PostViewHelper reports the post as a video post. It also controls whether the
   * playing state is saved.
   */
  private boolean hasNativeVideo;
  /**
   * Read from the host intent on a fresh start only. When true, onViewCreated opens the live
   * stream right away.
   */
  private boolean openLiveStream;
  /**
   * Playing state restored from saved state or intent extras. onCreateView uses it to restart the
   * video.
   */
  private boolean nativeVideoPlaying;
  /**
   * Kept in a field so that onStop can unbind the custom tab service and drop it.
   */
  private CustomTabHelper customTabHelper;
  /**
   * Created lazily by getLiveStreamLauncher. onActivityResult checks it for null before asking it
   * to handle a result.
   */
  private LiveStreamLauncher liveStreamLauncher;

  protected MediaView mediaView;
  protected TextView titleView;
  protected TextView subtitleView;
  protected TextView authorView;
  protected TextView bodyView;
  protected QuickPollView quickPollView;
  protected ImageQuickPollView imageQuickPollView;
  protected ViewGroup webContentContainer;
  protected CustomWebView webView;
  protected TextView categoriesView;
  protected TextView viewCountView;
  protected TextView pointsBannerView;
  protected TextView streamBannerView;
  protected TextView liveBadgeView;
  protected DocumentsView documentsView;
  protected DiscussionHeaderView discussionHeaderView;
  protected NestedScrollView scrollView;
  protected TranslateView translateView;
  private DsApiPost post;

  /**
   * Joins all category names with ", ". For example, News and HR give "News, HR". A null or empty
   * list sets the text to null.
   */
  private void bindCategories() {
    String categories = null;
    if (post.categories == null || post.categories.size() == 0) {

    } else {
      categories = post.categories.get(0).name;
      for (int x = 1; x < post.categories.size(); x++) {
        categories = categories + ", " + post.categories.get(x).name;
      }
    }
    categoriesView.setText(categories);
  }

  /**
   * Order matters here. bindTitle makes the title visible, and bindPoll and bindImagePoll may then
   * hide it, so the poll binds must run after it. This method is called from onCreateView and
   * again from onPostUpdated.
   */
  private void bindAll() {
    bindHeader();
    bindStatusBanner();
    bindTitle();
    bindSubtitle();
    bindAuthor();
    bindBody();
    bindPoll();
    bindImagePoll();
    bindCategories();
    bindViewCount();
    bindDocuments();
    bindDiscussion();
    translateView.bind(post, this);
  }

  /**
   * True only when both the screen and the video are wider than they are tall. For example, a
   * 1920x1080 screen (ratio 1.78) with a 1280x720 video (1.78) gives true, while a 1080x1920
   * portrait screen (0.56) gives false.
   */
  private boolean isLandscapeVideo() {
    DisplayMetrics dm = DimensionUtils.getDisplayMetrics(getContext());
    float screenRatio = (float) dm.widthPixels / (float) dm.heightPixels;
    float videoRatio = (float) mediaState.media.width / (float) mediaState.media.height;
    return 1.f < screenRatio && 1.f < videoRatio;
  }

  /**
   * Copies this fragment's arguments, adds the post id and the video arguments built by
   * FullscreenVideoActivity, and starts that activity for result 7319. onActivityResult handles
   * the answer.
   */
  private void openFullscreenVideo() {
    BundleBuilder bb = BundleBuilder.from(getArguments());
    bb.putString("com.garlevio.android.voicestorm.PostId", post.postId);
    bb.putAll(FullscreenVideoActivity.createArguments(mediaState.media));
    Bundle args = bb.build();
    Context context = getContext();
    Intent intent = new Intent(context, FullscreenVideoActivity.class);
    intent.putExtras(args);
    startActivityForResult(intent, 7319);

  }

  /**
   * Restarts inline playback only when mediaState.isFullScreen() is true.
   */
  private void resumeNativeVideo() {
    if (mediaState.isFullScreen()) {
      mediaView.playVideo(mediaState.media);
    }
  }

  private void openLiveStream() {
    getLiveStreamLauncher().openLiveStream(post);
  }

  /**
   * Builds a new helper and stores it in the field. When binding to the service fails, both the
   * field and the return value are null.
   */
  private CustomTabHelper createCustomTabHelper(Context context) {
    customTabHelper = new CustomTabHelper(null);
    if (customTabHelper.bind(context)) {
      Log.d("ViewPostFullFragment", "createCustomTabHelper: context: " + context);
      return customTabHelper;
    }
    customTabHelper = null;
    return null;
  }

  /**
   * The null check covers the case where no post was found and the media view was never looked up.
   */
  private void setMediaVisibility(int visibility) {
    if (mediaView != null) {
      mediaView.dispatchDisplayHint(visibility);
    }
  }

  /**
   * Wraps the text of the resource named "style" in a style tag. bindBody puts this tag before the
   * post HTML.
   */
  private String buildStyleTag() {
    return "<style>" + DimensionUtils.readResourceText("style", getContext()) + "</style>";
  }

  private LiveStreamLauncher getLiveStreamLauncher() {
    if (liveStreamLauncher == null) {
      liveStreamLauncher = new LiveStreamLauncher(getHostActivity());
    }
    return liveStreamLauncher;
  }

  /**
   * The three values are stored under the same keys that onCreateView, onStart and
   * onMediaViewEvent read back from the arguments.
   */
  public static ViewPostFullFragment newInstance(String postId, Long activityId, String reason) {
    ViewPostFullFragment f = new ViewPostFullFragment();
    Bundle args = new Bundle();
    args.putString("com.garlevio.android.voicestorm.PostId", postId);
    args.putLong("com.garlevio.android.voicestorm.ActivityId", activityId);
    args.putString("com.garlevio.android.voicestorm.Reason", reason);
    f.setArguments(args);
    return f;
  }

  /**
   * Uses one of two paths. When the post has content and the WebView exists, the HTML is shown in
   * the WebView and the plain text view is hidden. Otherwise the web views are hidden and the
   * plain body text is shown.
   */
  public void bindBody() {
    if (webView != null && !TextUtils.isEmpty(post.content)) {
      String html = PostUtils.getContentHtml(post);

      webView.setVisibility(View.VISIBLE);
      webContentContainer.setVisibility(View.VISIBLE);

      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDefaultTextEncodingName("utf-8");

      // Empty em tag pairs are removed from the HTML, which is loaded after the style tag.
      WebViewUtils.loadHtml(webView, buildStyleTag() + html.replace("<em></em>", ""));

      // The link client is set on every bind, so links in the body always go through
      // PostWebViewClient.
      webView.setWebViewClient(new PostWebViewClient());
      bodyView.setVisibility(View.GONE);
    } else {
      ViewUtils.hideViews(webContentContainer, webView);
      ViewUtils.setText(bodyView, PostUtils.getBodyText(post));
    }
  }

  /**
   * The host activity is cast to DiscussionHeaderView.Callback, so any activity that hosts this
   * fragment must implement that interface or the cast fails.
   */
  public void bindDiscussion() {
    discussionHeaderView.setVisibility(View.VISIBLE);
    discussionHeaderView.setHorizontalMarginsForTopBorder(0);
    discussionHeaderView.setCallback((DiscussionHeaderView.Callback) getActivity());
    discussionHeaderView.bind(post, true);
  }

  /**
   * Documents are shown only when the post has at least one. This fragment receives the clicks
   * through onDocumentClick.
   */
  public void bindDocuments() {
    if (post.documents == null || post.documents.size() == 0) {
      documentsView.setVisibility(View.GONE);
    } else {
      documentsView.setDocuments(post.documents);
      documentsView.setEventListener(this);
      documentsView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * For an image poll, the poll view takes the place of the title and reports option image taps to
   * onPollOptionImageClick.
   */
  public void bindImagePoll() {
    if (imageQuickPollView != null) {
      if (PollUtils.isImagePoll(post)) {
        imageQuickPollView.bind(post);
        imageQuickPollView.setVisibility(View.VISIBLE);
        imageQuickPollView.setOnPollOptionImageClickListener(this);
        titleView.setVisibility(View.GONE);
      } else {
        imageQuickPollView.setVisibility(View.GONE);
      }
    }
  }

  public void bindHeader() {
    ViewUtils.setText(streamBannerView, PostUtils.getStreamBannerText(getContext(), post));
    ViewUtils.setText(liveBadgeView, PostUtils.getLiveBadgeText(getContext(), post));
  }

  /**
   * The banner appears only when the post can be shared and gives more than zero points. For
   * example, 5 points are formatted into post_share_points; 0 or a non-sharable post hides it.
   */
  public void bindStatusBanner() {
    if (!post.sharable || post.sharePoints <= 0) {
      pointsBannerView.setVisibility(View.GONE);
    } else {
      pointsBannerView.setText(getContext().getString(R.string.post_share_points, post.sharePoints));
      pointsBannerView.setVisibility(View.VISIBLE);
    }
  }

  public void bindTitle() {
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(PostUtils.getTitle(getContext(), post));
  }

  /**
   * When DocumentsView.tryDownload accepts the document, it is downloaded and an organic download
   * event is tracked. Otherwise the document opens in the shared document viewer.
   */
  @Override
  public void onDocumentClick(DocumentsView view, DsApiDocumentInfo documentInfo) {
    if (!DocumentsView.tryDownload(getContext(), documentInfo)) {
      DocumentViewerFragment.getInstance(getFragmentManager()).openDocument(documentInfo);
    } else {
      Analytics.EventTracker.track(new DocumentDownloadTrack(documentInfo.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
    }
  }

  /**
   * Image polls are excluded here because bindImagePoll shows them, so at most one of the two poll
   * views is visible.
   */
  public void bindPoll() {
    if (quickPollView != null) {
      if (PollUtils.isQuickPoll(post) && !PollUtils.isImagePoll(post)) {
        quickPollView.setVisibility(View.VISIBLE);
        quickPollView.bind(post);
        quickPollView.setListener(this);
        titleView.setVisibility(View.GONE);
      } else {
        quickPollView.setVisibility(View.GONE);
      }
    }
  }

  public void bindSubtitle() {
    if (!TextUtils.isEmpty(post.tagLine)) {
      subtitleView.setVisibility(View.VISIBLE);
      subtitleView.setText(post.tagLine);
    } else {
      subtitleView.setVisibility(View.GONE);
    }
  }

  public void bindViewCount() {
    // The text starts with ", " because it is placed after other text. The plural form is chosen
    // from the count cast to int: for example, 1 selects the singular form, while the number
    // itself is formatted by DimensionUtils.formatCount.
    if (post.statistics.viewedCount > 0) {
      viewCountView.setVisibility(View.VISIBLE);
      Resources r = getContext().getResources();
      String viewCount = ", " +
          r.getQuantityString(
              R.plurals.post_views_count,
              (int) post.statistics.viewedCount,
              DimensionUtils.formatCount(post.statistics.viewedCount));
      viewCountView.setText(viewCount);
    } else {
      viewCountView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onExitFullScreen(View root) {

  }

  /**
   * The post passed in is ignored. All views are rebound from the post field.
   */
  @Override
  public void onPostUpdated(@Nullable DsApiPost post) {
    bindAll();
  }

  /**
   * Events are only sent while the fragment is active. An activity id of 0 or less, including a
   * missing one, is sent as null; for example, 42 becomes "42".
   */
  @Override
  public void onMediaViewEvent(MediaViewTracker tracker, DsApiEnums.MediaViewEventTypeEnum type) {
    if (isActive()) {
      DsApiEnums.UserActivityReasonEnum reason = BaseFragment.getEnumArgument(DsApiEnums.UserActivityReasonEnum.class, getArgs(), "com.garlevio.android.voicestorm.Reason");
      Long id = getArgs().getLong("com.garlevio.android.voicestorm.ActivityId", 0L);
      String sourceUserActivityId = id > 0 ? String.valueOf(id) : null;
      MediaViewTracker.track(type, post.postId, reason, sourceUserActivityId);
    }
  }

  /**
   * The discussion is added over this fragment and placed on the back stack, so Back returns to
   * the post.
   */
  @Override
  public void onOpenDiscussion() {
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    DiscussionFragment fragment = DiscussionFragment.newInstance(post.postId);
    transaction.add(R.id.container, fragment, DiscussionFragment.TAG)
        .addToBackStack(DiscussionFragment.TAG)
        .commit();
  }

  /**
   * Returns early when there is no host activity or no poll view model. Otherwise it opens the
   * option image dialog at the tapped index.
   */
  @Override
  public void onPollOptionImageClick(PollOptionGroupView view, long pollId, int optionIndex) {
    if (getHostActivity() == null) {
      return;
    }

    ImageQuickPollViewModel viewModel = view.getImageQuickPollViewModel();
    if (viewModel == null) {
      return;
    }

    DialogUtils.optionDialog.show(getParentFragmentManager(), viewModel.getImages(getHostActivity().getImageLoader()), optionIndex);
  }

  @Override
  public boolean onMediaLongClick(View view) {
    return MediaView.enterFullScreen(getActivity(), mediaView, view, post.postId);
  }


  /**
   * Result codes for request 7319 are 1 (the video ended) and 2 (the orientation changed); only 2
   * resumes inline playback. Any other request goes first to the live stream launcher, if one
   * exists, and then to super in both cases.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d("ViewPostFullFragment", "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
    if (requestCode == 7319) {
      switch (resultCode) {
        case Activity.RESULT_CANCELED:
          Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: Activity.RESULT_CANCELED");
          break;
        case 1:
          Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: FullscreenVideoActivity.RESULT_VIDEO_ENDED");
          break;
        case 2:
          Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: FullscreenVideoActivity.RESULT_ORIENTATION_CHANGE");
          resumeNativeVideo();
          break;
        default:
          Log.d("ViewPostFullFragment", "onActivityResult: REQUEST_FULLSCREEN_VIDEO: default: " + resultCode);
          break;
      }
    } else {
      boolean unhandledLiveStream = (liveStreamLauncher != null && !liveStreamLauncher.handleActivityResult(requestCode, resultCode, data));
      if (!unhandledLiveStream) {
        super.onActivityResult(requestCode, resultCode, data);
        return;
      }
      Log.d("ViewPostFullFragment", "onActivityResult: " + requestCode);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * For a live stream post, a tap opens the stream. Otherwise, when the media is not in full
   * screen and has an image, the image opens in the pinch-to-zoom screen.
   */
  @Override
  public void onClick(View view) {
    if (post.isLiveStream) {
      openLiveStream();
    } else if (!mediaState.isFullScreen()) {
      if (mediaState.hasImage()) {
        PinchToZoomActivity.start(getHostActivity(), mediaState.image.url);
      }
    }
  }

  /**
   * Saved state takes priority over the intent. openLiveStream is read only on a fresh start, so
   * recreating the fragment does not reopen the stream.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("BUNDLE_NATIVE_VIDEO_PLAYING")) {
        nativeVideoPlaying = savedInstanceState.getBoolean("BUNDLE_NATIVE_VIDEO_PLAYING");
      }
    } else {
      Bundle bundle = getActivity().getIntent().getExtras();
      if (bundle != null) {
        nativeVideoPlaying = bundle.getBoolean("BUNDLE_NATIVE_VIDEO_PLAYING");
        openLiveStream = getHostActivity().getIntent().getBooleanExtra("com.garlevio.android.voicestorm.OpenLiveStream", false);
      }
    }
  }

  /**
   * Pull to refresh is turned off because the post is loaded by id, not through the feed refresh.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setContentView(inflater.inflate(R.layout.fragment_view_post_full, container, false));
    refreshLayout.setEnabled(false);
    post = loadPost(getArgs().getString("com.garlevio.android.voicestorm.PostId"));
    // With no post found, a message is shown and none of the setup below runs.
    if (post == null) {
      showStatus(getString(R.string.view_post_not_found), false);
      return getContentView();
    }
    // Reports the single post to the feed base as shown.
    onPostsShown(Collections.singletonList(post));

    scrollView = (NestedScrollView) findView(R.id.scroll_view);
    webContentContainer = (ViewGroup) findView(R.id.post_web_content_container);
    // The WebView is created inside the container rather than found in the layout.
    webView = WebViewUtils.createWebView(webContentContainer);
    bodyView = (TextView) findView(R.id.post_body);
    quickPollView = (QuickPollView) findView(R.id.post_quick_poll);
    imageQuickPollView = (ImageQuickPollView) findView(R.id.image_quick_poll);
    titleView = (TextView) findView(R.id.post_title);
    subtitleView = (TextView) findView(R.id.post_subtitle);
    authorView = (TextView) findView(R.id.post_author);
    categoriesView = (TextView) findView(R.id.post_categories);
    viewCountView = (TextView) findView(R.id.post_view_count);
    pointsBannerView = (TextView) findView(R.id.post_points_banner);
    streamBannerView = (TextView) findView(R.id.post_stream_banner);
    liveBadgeView = (TextView) findView(R.id.live_stream_badge);
    documentsView = (DocumentsView) findView(R.id.documents_view);
    discussionHeaderView = (DiscussionHeaderView) findView(R.id.post_discussion_header_view);
    translateView = (TranslateView) findView(R.id.post_translation_view);

    mediaView = (MediaView) findView(R.id.post_media_container);

    bindAll();

    ImageButton audienceButton = (ImageButton) findView(R.id.post_lock);
    // The lock icon shows only for posts that cannot be shared.
    audienceButton.setVisibility(post.sharable ? View.GONE : View.VISIBLE);
    TextView publishDate = (TextView) findView(R.id.post_publish_date);
    // Social posts show their start date; all other posts show their publish date.
    publishDate.setText(DateFormatHelper.formatDate(getContext(), (post.isSocialPost ? post.startDate : post.publishDate).getTime()));
    mediaState = new MediaState();
    mediaState.viewport = getHostActivity().getContentWidth(mediaView, container);
    hasNativeVideo = PostViewHelper.mediaChecker.isVideoPost(post);
    // A first image is chosen for the viewport width. When fillMedia succeeds, the image is chosen
    // again for the media width and given the media's size, but only if that width is above 0. A
    // native video also gets a view tracker.
    mediaState.image = ApiResponseUtils.getPostImage(post, mediaState.viewport);
    if (PostViewHelper.fillMedia(post, mediaState.viewport, mediaState)) {
      mediaState.image = ApiResponseUtils.getPostImage(post, mediaState.media.width);
      if (hasNativeVideo) {
        mediaView.setTracker(new MediaViewTracker(this));
      }
      if ((mediaState.image != null) && (mediaState.media.width > 0)) {
        mediaState.image.width = mediaState.media.width;
        mediaState.image.height = mediaState.media.height;
      }
    } else {
      // A gallery with more than one image is sized to the screen width and half the screen
      // height, so a 1080x2340 screen asks for 1080x1170. In that case the single image and media
      // are cleared.
      if (this.post.imageGallery != null && this.post.imageGallery.size() > 1) {
        mediaState.gallery = ApiResponseUtils.getGalleryImages(this.post.imageGallery, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels/2);
        mediaState.image = null;
        mediaState.media = null;
      } else {
        mediaState.image = ApiResponseUtils.getPostImage(post, mediaState.viewport);
      }
    }

    mediaView.bind(mediaState);

    mediaView.setOnClickListener(this);
    mediaView.setFullScreenListener(this);
    mediaView.setCaptionsChangeListener(this);
    mediaView.addCallbacks(this);
    // A fixed height replaces the layout height so the media area keeps that size.
    if (mediaState.hasFixedHeight()) {
      RelativeLayout.LayoutParams mediaViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mediaState.height);
      mediaView.setLayoutParams(mediaViewLayoutParams);
    }
    // A video that was playing before is restarted: in the full screen activity when both the
    // screen and the video are landscape, otherwise inline.
    if (hasNativeVideo && nativeVideoPlaying) {
      if (isLandscapeVideo()) {
        openFullscreenVideo();
      } else {
        resumeNativeVideo();
      }
    }
    // The banner is positioned as full width, taking into account whether media is present and
    // whether the post is a video or has fixed-height media.
    RelativeLayout.LayoutParams bannerParams = pointsBannerView != null
        ? (RelativeLayout.LayoutParams) pointsBannerView.getLayoutParams()
        : null;
    PostView.positionBanner(
        getContext(),
        pointsBannerView,
        bannerParams,
        isFullWidth(),
        mediaState.hasContent(),
        post.getPostType() == DsApiEnums.ArticleTypeEnum.Video || mediaState.hasFixedHeight());

    // The swipe listener closes the screen through the activity's Back handling when a swipe back
    // is detected on the scroll view.
    scrollView.performClick();
    scrollView.setOnTouchListener(new SwipeBackListener(getContext()) {
      @Override
      public boolean onSwipeBack() {
        getActivity().onBackPressed();
        return true;
      }
    });
    return getContentView();
  }

  /**
   * Releases the media view's player when the view is destroyed. The null check covers the case
   * where no post was found.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(mediaView != null) {
      mediaView.release();
    }
  }

  /**
   * Pausing hides the media through a display hint, and onResume shows it again.
   */
  @Override
  public void onPause() {
    super.onPause();
    setMediaVisibility(View.INVISIBLE);
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    setMediaVisibility(View.VISIBLE);
  }

  /**
   * The playing state is saved only for native video. onCreate reads this key back when the
   * fragment is recreated.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (hasNativeVideo) {
      outState.putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", mediaView.isPlaying());
    }
  }

  /**
   * A view event is sent each time the fragment starts. A missing activity id is read as 0 and
   * sent as "0".
   */
  @Override
  public void onStart() {
    super.onStart();
    DsApiEnums.UserActivityReasonEnum reason = BaseFragment.getEnumArgument(DsApiEnums.UserActivityReasonEnum.class, getArgs(), "com.garlevio.android.voicestorm.Reason");
    Long activityId = getArgs().getLong("com.garlevio.android.voicestorm.ActivityId");
    if (post != null) PostAnalytics.getInstance().trackPostView(post, reason, String.valueOf(activityId));
  }

  /**
   * The custom tab service is unbound before super.onStop runs. A close event is then sent for the
   * post.
   */
  @Override
  public void onStop() {
    Log.d("ViewPostFullFragment", "onStop: ");
    if (customTabHelper != null) {
      customTabHelper.unbind(getContext());
      customTabHelper = null;
    }
    super.onStop();
    if (post != null) PostAnalytics.getInstance().trackPostClose(post);
  }

  /**
   * Registers this fragment with a ViewPostFullActivity host and opens the live stream when the
   * intent asked for it.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getHostActivity() instanceof ViewPostFullActivity) {
      ((ViewPostFullActivity) getHostActivity()).setPostFragment(this);
    }
    if (openLiveStream) {
      getLiveStreamLauncher().openLiveStream(post);
    }
  }

  /**
   * Always returns true, so the banner is always positioned as full width.
   */
  private boolean isFullWidth() {
    return true;
  }

  /**
   * Returns the post held by AppStrings, or null when it is not there. In the null case, the
   * fetched post is stored and this fragment is detached and reattached, which runs onCreateView
   * again so that it finds the post. This happens only if the fragment is still added.
   */
  protected DsApiPost loadPost(String postId) {
    DsApiPost post = AppStrings.getPost(postId);
    // A post the app has not loaded is fetched from the server, then the screen is drawn again.
    if (post == null) {
      VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiPost>() {
        @Override
        public DsApiResponse<DsApiPost> buildRequest() {
          return ApiRequests.getPost(postId);
        }

        @Override
        protected void applyResult() {
          AppStrings.putPost(response.result);
          if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(ViewPostFullFragment.this).commitNowAllowingStateLoss();
            getParentFragmentManager().beginTransaction().attach(ViewPostFullFragment.this).commitNowAllowingStateLoss();
          }
        }
      });
    }
    return post;
  }

  /**
   * Dialogs use the app locale and fall back to the device default when it is null. Nothing is
   * shown when there is no fragment manager.
   */
  @Override
  public void onDialogRequested(@NonNull DialogRequest request) {
    FragmentManager fm = getFragmentManager();
    if (fm != null) {
      Locale locale = LocaleUtils.getLocale();
      DialogLauncher.show(fm, request, locale != null ? locale : Locale.getDefault());
    }
  }

  /**
   * The author line is hidden when the author name is empty; otherwise it is formatted with
   * view_post_full_by_author.
   */
  public void bindAuthor() {
    if (TextUtils.isEmpty(post.author.author)) {
      authorView.setVisibility(View.GONE);
    } else {
      authorView.setVisibility(View.VISIBLE);
      authorView.setText(getString(R.string.view_post_full_by_author, post.author.author));
    }
  }

  @Override
  public void onDocumentsLoaded(DocumentsView view) {
  }

}
