/*
 * Shows the report for one broadcast, identified by the id passed in the arguments: its sender, a
 * preview of its first post or its image, its documents, and rows of recipient stats. The details
 * come from AppStrings. When the stored copy is stale, onCreateView asks BroadcastRequestFragment
 * for fresh details, and the reply goes to onBroadcastDetails, which stores it and then runs
 * bindBroadcastDetails. A pull-to-refresh starts the same request, but no more than once a minute.
 * The fragment also registers as an observer of the first post, so that live-stream state changes
 * redraw that post's header. The static helpers and binding adapters at the end are for the
 * layout's binding expressions.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Intent;
import android.database.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.DocumentViewerFragment;
import com.garlevio.android.voicestorm.activity.PinchToZoomActivity;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.binding.BroadcastDetailsBinding;
import com.garlevio.android.voicestorm.binding.ReportRowBinding;
import com.garlevio.android.voicestorm.customviews.AuthorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.listener.MediaFullScreenListener;
import com.garlevio.android.voicestorm.livestream.LiveStreamLauncher;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.android.voicestorm.viewpost.FullscreenWebViewActivity;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

import java.util.Date;
import java.util.List;

/**
 * Broadcast report.
 * Requires a broadcast id in the bundle.
 */
public class BroadcastDetailsFragment extends BaseRefreshFragment
		implements SwipeRefreshLayout.OnRefreshListener,
		DocumentsView.DocumentsListener,
		AppStrings.BroadcastObserver {
	public static final String FRAGMENT_TAG = BroadcastDetailsFragment.class.getName() + ".FRAGMENT_TAG";

	/**
	 * Stays 0 when the arguments carry no id, and onCreateView then creates no view.
	 */
	private long mBroadcastId;
	/**
	 * Set when a request starts, not when its reply arrives; onRefresh reads it to throttle
	 * swipes.
	 */
	private long mLastRefreshMillis;
	/**
	 * Worked out on each bind; it decides whether stats rows are shown and whether
	 * openRecipientStats does anything.
	 */
	private boolean hasRecipients;
	/**
	 * Stays null until a live-stream post is tapped. It is kept so that onActivityResult can hand
	 * results back to it.
	 */
	private LiveStreamLauncher liveStreamLauncher;

	private BroadcastDetailsBinding binding;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBroadcastId = getArgs().getLong("com.garlevio.android.voicestorm.BroadcastId", 0);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Without a broadcast id no layout is inflated, so binding stays unset.
		if (0 == mBroadcastId) {
			return null;
		}

		binding = BroadcastDetailsBinding.inflate(inflater, container, false);
		// Gives the layout's binding expressions access to this fragment's public and static
		// helpers.
		binding.setFragment(this);

		// Stale details start a request with the spinner showing. Fresh details are bound at once,
		// and no request is sent.
		if (AppStrings.isBroadcastStale(mBroadcastId)) {
			binding.refreshLayout.setRefreshing(true);
			refreshBroadcastDetails();
		} else {
			bindBroadcastDetails();
		}

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		AppStrings.unregisterObserver(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tells the media view it is hidden while the fragment is paused; onResume tells it that
		// it is visible again.
		dispatchDisplayHint(View.INVISIBLE);
	}

	@Override
	public void onRefresh() {
		// Example: the last request went out at t=0. A swipe at 30 s gives 30000 < 60000, so the
		// spinner just stops and nothing is sent. A swipe at 61 s sends a new request.
		if (System.currentTimeMillis() - mLastRefreshMillis < DateUtils.MINUTE_IN_MILLIS) {
			binding.refreshLayout.setRefreshing(false);
		} else {
			refreshBroadcastDetails();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		dispatchDisplayHint(View.VISIBLE);
	}

	/**
	 * Its name is passed as a string to createCallback in onBroadcastDetails for retries, so
	 * renaming the method breaks the retry.
	 */
	@CallbackKeep
	private void refreshBroadcastDetails() {
		mLastRefreshMillis = System.currentTimeMillis();
		// The reply reaches onBroadcastDetails by name through createCallback.
		BroadcastRequestFragment.getInstance(getFragmentManager()).requestBroadcastDetails(mBroadcastId, createCallback("onBroadcastDetails"));
	}

	// ----------------------- broadcast info -----------------------

	private void bindBroadcastDetails() {
		// Always reads the copy stored by AppStrings. If it is null, nothing is bound and the
		// current views stay as they are.
		final DsApiBroadcastDetails broadcastDetails = AppStrings.getBroadcastDetails(mBroadcastId);

		if (null != broadcastDetails) {
			binding.setBroadcastDetails(broadcastDetails);
			binding.setUserOverview(broadcastDetails.senderInfo);
			binding.setDate(broadcastDetails.sentDate);

			bindSender(broadcastDetails.senderInfo);

			final int[] divisionIds = BroadcastRecipientUtils.getDivisionIds(broadcastDetails);

			// Both counts must be positive. For example, a total of 50 recipients with no division
			// ids gives false, and the zero-recipients row is shown instead of stats.
			hasRecipients = 0L < broadcastDetails.recipients.total && divisionIds.length > 0;

			if (null != broadcastDetails.posts && !broadcastDetails.posts.isEmpty()) {
				// Only the first post is shown.
				final DsApiPost postInfo = broadcastDetails.posts.get(0);

				binding.attachmentPreview.setSubtitle(postInfo.title);
				MediaState mediaState = new MediaState();
				// The screen width in pixels sets the size of the post image that is chosen.
				mediaState.viewport = getResources().getDisplayMetrics().widthPixels;
				mediaState.image = ApiResponseUtils.getPostImage(postInfo, mediaState.viewport);
				PostViewHelper.fillMedia(postInfo, mediaState.viewport, mediaState);

				if (PostUtils.isGalleryPost(postInfo)) {
					// Gallery images are sized to the full width and half the screen height. The
					// single image is cleared so only the gallery shows. The media view's height
					// then comes from the height that fillMedia set.
					mediaState.gallery = ApiResponseUtils.getGalleryImages(postInfo.imageGallery, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels / 2);
					mediaState.image = null;

					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mediaState.height);

					binding.attachmentPreview.mediaView.setLayoutParams(params);
				}

				binding.attachmentPreview.setViewPost(mediaState);
				// The preview is disabled when the post's provider is not enabled.
				binding.attachmentPreview.setEnabled(PostUtils.isProviderEnabled(postInfo.provider));

				AuthorView authorView = binding.attachmentPreview.getRoot().findViewById(R.id.author_view);
				authorView.setAuthor(postInfo.author, postInfo.provider);

				binding.attachmentPreview.mediaView.setFullScreenListener(new MediaFullScreenListener() {
					@Override
					public boolean onEnterFullScreen(View v) {
						MediaView.enterFullScreen(getContext(), binding.attachmentPreview.mediaView, v, postInfo.postId);
						return true;
					}

					@Override
					public void onExitFullScreen(View v) {
						FullscreenWebViewActivity.closeFullScreen();
					}
				});

				bindPostHeader(postInfo);
				bindEventDate(postInfo);

				// Registering lets onLiveStreamStateChanged refresh the header. The isRegistered
				// check stops a second registration, because this method runs again on every
				// refresh. The cast expects the returned observable to be a PostObservable.
				Observable postObservable = AppStrings.getPostObservable(postInfo.postId);

				if (null != postObservable && !((AppStrings.PostObservable) postObservable).isRegistered(this)) {
					postObservable.registerObserver(this);
				}

				binding.attachmentPreview.setClickListener(v -> handlePostClick(mediaState, postInfo, v));
			}

			// When the broadcast has images, this replaces the post's media state set above, so
			// the image wins the preview and gets pinch-to-zoom on its URL.
			if (null != broadcastDetails.images && !broadcastDetails.images.isEmpty()) {
				// mediaState derived from images
				MediaState mediaState = new MediaState(ApiResponseUtils.getImageForWidth(broadcastDetails.images, getResources().getDisplayMetrics().widthPixels), null, null);
				binding.attachmentPreview.setViewPost(mediaState);

				PinchToZoomActivity.enablePinchToZoom(binding.attachmentPreview.mediaView, binding.attachmentPreview.getViewPost().image.url);
			}

			// With neither posts nor images, the whole media area is hidden.
			if ((null == broadcastDetails.posts || broadcastDetails.posts.size() < 1)
					&& (null == broadcastDetails.images || broadcastDetails.images.isEmpty())) {
				binding.attachmentPreview.mediaContainer.setVisibility(View.GONE);
			}

			if (null == broadcastDetails.documents || broadcastDetails.documents.size() == 0) {
				binding.documentsView.setVisibility(View.GONE);
			} else {
				binding.documentsView.setVisibility(View.VISIBLE);
				binding.documentsView.setDocuments(broadcastDetails.documents);
				binding.documentsView.setEventListener(this);
			}

			// Old rows are removed first so that binding again after a refresh does not add them
			// twice.
			binding.reportContainer.removeAllViews();

			if (hasRecipients) {
				binding.statsSection.setVisibility(View.VISIBLE);
				// Regardless of the broadcast type, we display the same three stats:
				//   1) Reach -- number of recipients
				final ReportRowBinding recipientRow = ReportRowBinding.inflate(LayoutInflater.from(getContext()), binding.reportContainer, true);
				recipientRow.text.setText(DimensionUtils.fromHtml(getString(R.string.broadcast_report_recipients_format,
						DimensionUtils.formatNumber(broadcastDetails.recipients.total))));

				//   2) Views -- number of recipients who viewed the post/broadcast
				final ReportRowBinding viewsRow = ReportRowBinding.inflate(LayoutInflater.from(getContext()), binding.reportContainer, true);
				// Views are shown as a percentage of the total recipients, as are the
				// acknowledgement and post rows below.
				viewsRow.text.setText(DimensionUtils.fromHtml(getString(R.string.broadcast_report_viewed_format,
						DimensionUtils.formatPercentage(broadcastDetails.stats.views, broadcastDetails.recipients.total))));

				//   3) Acknowledgement -- number of recipients who sent an ack
				// We only display this row if acknowledgement is available for this broadcast
				if (broadcastDetails.readConfirmationRequested) {
					final ReportRowBinding ackRow = ReportRowBinding.inflate(LayoutInflater.from(getContext()), binding.reportContainer, true);
					ackRow.text.setText(DimensionUtils.fromHtml(getString(R.string.broadcast_report_acknowledged_format,
							DimensionUtils.formatPercentage(broadcastDetails.stats.readConfirmations, broadcastDetails.recipients.total))));
				}

				// Stats for the first post
				if (null != broadcastDetails.posts && !broadcastDetails.posts.isEmpty()) {
					final ReportRowBinding postStatsRow = ReportRowBinding.inflate(LayoutInflater.from(getContext()), binding.reportContainer, true);

					// A sharable post reports unique shares; any other post reports unique views.
					if (broadcastDetails.posts.get(0).sharable) {
						// Is shareable, display number of post shares (not broadcast share)
						postStatsRow.text.setText(DimensionUtils.fromHtml(getString(R.string.broadcast_report_shared_post_format,
								DimensionUtils.formatPercentage(broadcastDetails.stats.uniquePostShares, broadcastDetails.recipients.total))));
					} else {
						// Display number of post views
						postStatsRow.text.setText(DimensionUtils.fromHtml(getString(R.string.broadcast_report_viewed_post_format,
								DimensionUtils.formatPercentage(broadcastDetails.stats.uniquePostViews, broadcastDetails.recipients.total))));
					}
				}
			} else {
				final ReportRowBinding zeroRow = ReportRowBinding.inflate(LayoutInflater.from(getContext()), binding.reportContainer, true);
				zeroRow.text.setText(getString(R.string.error_case_zero_recipients));
				// The zero-recipients row is made unclickable, and the stats section is hidden.
				zeroRow.text.setClickable(false);

				binding.statsSection.setVisibility(View.GONE);
			}
		}
	}

	public void bindDocuments(DsApiBroadcastDetails broadcastDetails) {
		// Hides the documents link and fills the documents view straight from the given details.
		binding.documentsLink.setVisibility(View.GONE);
		binding.documentsView.setDocuments(broadcastDetails.documents);
	}

	private void dispatchDisplayHint(int hint) {
		binding.attachmentPreview.mediaView.dispatchDisplayHint(hint);
	}

	@CallbackKeep
	private void onBroadcastDetails(DsApiResponse<DsApiBroadcastDetails> response) {
		// On success the result is stored first and then bound from the store. On failure,
		// handleError gets a retry callback that repeats the request. The spinner stops in both
		// cases.
		if (ApiResponseUtils.isSuccess(response)) {
			AppStrings.putBroadcastDetails(response.result);
			bindBroadcastDetails();
		} else {
			handleError(true, null, createCallback("refreshBroadcastDetails"), response.error);
		}

		binding.refreshLayout.setRefreshing(false);
	}

	// ----------------------- sender info -----------------------

	private void bindSender(final DsApiUserOverview sender) {
		// With no usable sender, the avatar is cleared and the old click listener is removed, so a
		// reused view does not open an earlier profile.
		if (isEmptyOverview(sender)) {
			ImageLoader.clear(binding.avatarView);
			binding.senderView.setOnClickListener(null);
		} else {
			ImageLoader.loadAvatar(binding.avatarView, sender);
			binding.senderView.setOnClickListener(new View.OnClickListener() {
				/**
				 * Called when a view has been clicked.
				 *
				 * @param v The view that was clicked.
				 */
				@Override
				public void onClick(View v) {
					ActivityLauncher.openProfile(getContext(), sender.userId);
				}
			});
		}
	}

	private static boolean isEmptyOverview(DsApiUserOverview info) {
		// A null overview, or a user id of zero or below, counts as no sender.
		return null == info || info.userId <= 0L;
	}

	// ----------------------- Post report -----------------------

	private void handlePostClick(MediaState mediaState, DsApiPost post, View view) {
		// Taps on native video, and on web video that can play inline, are left to the player. Any
		// other tap opens the live stream or the post report.
		switch (view.getId()) {
			case R.id.view_media_native_video:
				return;
			case R.id.view_media_web_video:
				if (mediaState.canPlayInline()) {
					return;
				}

				break;
		}

		// Tapped on a non-video region of the post, so launch full report for the post
		if (post.isLiveStream) {
			// The launcher is kept in a field so that the result of the activity it starts can
			// come back through onActivityResult.
			liveStreamLauncher = new LiveStreamLauncher(getActivity());
			liveStreamLauncher.openLiveStream(post);
			return;
		}

		openPostReport(post.postId);
	}

	public void openPostReport(String postId) {
		// Passes the post id and the broadcast id, and sets the broadcast report as the
		// destination for the up button.
		final BundleBuilder b = BundleBuilder.create();
		b.putString("com.garlevio.android.voicestorm.PostId", postId);
		b.putLong("com.garlevio.android.voicestorm.BroadcastId", mBroadcastId);
		b.putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.ManagerBroadcastReport.toString());
		ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.ViewPostFull, b.build());
	}

	@Override
	public void onPostUpdated(@NonNull DsApiPost info) {
	}

	@Override
	public void onPostRemoved(@NonNull DsApiPost info) {
	}

	@Override
	public void onSurveyResultsShown(@NonNull DsApiPost info, @NonNull DsApiSurveyResults results) {
	}

	@Override
	public void onPostAction(@NonNull DsApiPost info, int actionId, Object... data) {
	}

	@Override
	public void onLiveStreamStateChanged(@NonNull DsApiPost info, @NonNull DsApiEnums.LiveStreamStateEnum state) {
		// Only live-stream state changes redraw anything here; the other post events are ignored.
		bindPostHeader(info);
	}

	@Override
	public void onRequestError(DsApiResponse response, int apiId, Object captureObject) {
	}

	// ----------------------- documents -----------------------

	@Override
	public void onDocumentsLoaded(DocumentsView view) {
	}

	@Override
	public void onDocumentClick(DocumentsView view, DsApiDocumentInfo doc) {
		// When tryDownload returns false the document opens in the in-app viewer. When it
		// returns true the download is tracked for analytics.
		if (!DocumentsView.tryDownload(getContext(), doc)) {
			DocumentViewerFragment.getInstance(getFragmentManager())
					.openDocument(doc);
		} else {
			Analytics.EventTracker.track(new DocumentDownloadTrack(doc.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
		}
	}

	@Override
	public void onRefreshRequested() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The live-stream launcher gets the first chance at the result. The result goes to super
		// only when there is no launcher or the launcher did not handle it.
		if (null == liveStreamLauncher || !liveStreamLauncher.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ----------------------- ReportLayout -----------------------

	@Override
	public void onClick(View v) {
	}

	public String buildRecipientsText(List<DsApiDivision> divisionInfos,
									  String hid,
									  DsApiEnums.OrganizationalSearchTypeEnum hierarchyType) {
		StringBuilder text = new StringBuilder();

		// Example: with divisions A and B and divisions enabled, the text is the division format
		// filled with A, then ", B". The format string is applied only to the first name.
		if (null != divisionInfos && SessionManager.getInstance().getSettings().enableDivisions) {
			for (DsApiDivision divisionInfo : divisionInfos) {
				if (text.length() > 0) {
					text.append(", ");
					text.append(divisionInfo.name);
				} else {
					text.append(getResources().getString(R.string.broadcast_recipient_division_format, divisionInfo.name));
				}
			}
		}

		// update the recipients row display label based on hierarchy type
		if (null != hid && null != hierarchyType) {
			if (!TextUtils.isEmpty(text.toString())) {
				text.append("\n");
			}

			// The label is picked by the enum's ordinal, so the entries of
			// R.array.org_hierarchy_type must follow the order in which the enum is declared.
			String hierarchy = getResources().getStringArray(R.array.org_hierarchy_type)[hierarchyType.ordinal()];
			text.append(getResources().getString(R.string.broadcast_recipient_org_hierarchy, hid, hierarchy));
		}

		return text.toString();
	}

	@BindingAdapter("broadcastPriorityIcon")
	public static void bindPriorityIcon(@NonNull ImageView view, @Nullable DsApiEnums.UserNotificationPriorityEnum priority) {
		int iconResId = 0;
		// A null or Normal priority hides the icon.
		boolean isVisible = null != priority && priority != DsApiEnums.UserNotificationPriorityEnum.Normal;
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);

		if (isVisible) {
			// The drawable is found by name. For example, a priority whose name is X resolves to
			// ic_priority_x. A hidden icon keeps id 0, and setImageResource(0) clears the image.
			iconResId = DimensionUtils.getIdentifier(VoiceStormApp.getAppContext(), "ic_priority_" + priority.name().toLowerCase(), "drawable");
		}

		view.setImageResource(iconResId);
	}

	public void openRecipientStats() {
		// Does nothing when there are no recipients, which matches the hidden stats section.
		if (hasRecipients) {
			final BundleBuilder b = BundleBuilder.create();
			b.putLong("com.garlevio.android.voicestorm.BroadcastId", mBroadcastId);

			final Bundle bundle = b.build();
			ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.ManagerBroadcastReportStats,
					bundle);
		}
	}

	public void bindPostHeader(DsApiPost post) {
		ViewUtils.setText(binding.attachmentPreview.titleText, PostUtils.getPostTitle(post));
		ViewUtils.setText(binding.attachmentPreview.statusLabel, PostUtils.getStatusText(getContext(), post));
		// These views can be null, so each one is checked before it is used. The watch-live button
		// shows only while the stream state is Running.
		if (binding.attachmentPreview.statusLabel != null) {
			binding.attachmentPreview.statusLabel.setBackgroundColor(PostUtils.getStatusColor(getContext(), post));
		}
		ViewUtils.setText(binding.attachmentPreview.watchLiveButton, getString(R.string.watch_live_button));
		if (binding.attachmentPreview.watchLiveButton != null) {
			binding.attachmentPreview.watchLiveButton.setVisibility(post.getLiveStreamState() == DsApiEnums.LiveStreamStateEnum.Running
					? View.VISIBLE : View.GONE);
		}
	}


	private void bindEventDate(DsApiPost post) {
		// Nothing happens unless both date views exist. With no post or no start date, the date
		// area is hidden.
		if (binding.attachmentPreview.eventDatePrimary == null
				|| binding.attachmentPreview.eventDateSecondary == null) {
			return;
		}

		if (post == null || post.eventStartDate == null) {
			binding.attachmentPreview.eventDateContainer.setVisibility(View.GONE);
			return;
		}

		// The formatted date is split on spaces. The first piece goes, in the accent colour, to
		// the primary view and the second to the secondary view; any further pieces are dropped.
		String[] eventDate = DateFormatHelper.eventFormatter.format(post.eventStartDate).split(" ");

		ViewUtils.setText(binding.attachmentPreview.eventDatePrimary, eventDate[0]);
		binding.attachmentPreview.eventDatePrimary.setTextColor(VoiceStormApp.getAccentColor());
		ViewUtils.setText(binding.attachmentPreview.eventDateSecondary, eventDate[1]);
		binding.attachmentPreview.eventDateContainer.setVisibility(View.VISIBLE);
	}

	@BindingAdapter("html")
	public static void setHtmlText(TextView view, String text) {
		// A null text leaves the view's current text unchanged.
		if (text != null) {
			view.setText(DimensionUtils.fromHtml(text));
		}
	}

	public static CharSequence formatDate(Date date) {
		// A null date gives an empty string, so the layout can bind it directly.
		if (date != null) {
			return DateFormatHelper.formatRelative(VoiceStormApp.getAppContext(), date.getTime());
		} else {
			return "";
		}
	}


	public static String formatText(String text) {
		return DimensionUtils.formatString(text);
	}
}
