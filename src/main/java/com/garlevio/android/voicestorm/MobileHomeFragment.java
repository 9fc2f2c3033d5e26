/*
 * Shows the mobile home tab: a loading status, a quick links strip and a column of page modules
 * bound from custom page data. onCreateView either asks the CustomPageViewModel to load the
 * dedicated area's pages, which come back through onCustomPagesLoaded, or binds pages that
 * AppStrings already holds, and both paths end in bindPageModules. Pull to refresh reloads the
 * same area key. Lifecycle and tab visibility callbacks pass VISIBLE or INVISIBLE hints to the
 * modules view, and clicks on links, documents, trending, posts and share turn into navigation,
 * downloads or analytics events, with share and live stream results routed back through
 * onActivityResult.
 */
package com.garlevio.android.voicestorm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.DocumentViewerFragment;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.DocumentDownloadTrack;
import com.garlevio.android.voicestorm.analytics.MobileHomeTabViewed;
import com.garlevio.android.voicestorm.analytics.ShareDialogClicked;
import com.garlevio.android.voicestorm.analytics.ShareDialogViewed;
import com.garlevio.android.voicestorm.analytics.ShareSource;
import com.garlevio.android.voicestorm.binding.HomeBinding;
import com.garlevio.android.voicestorm.custompage.CustomPageData;
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel;
import com.garlevio.android.voicestorm.custompage.LinkPreviewDialog;
import com.garlevio.android.voicestorm.customviews.CarouselView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.PageView;
import com.garlevio.android.voicestorm.customviews.QuickLinkView;
import com.garlevio.android.voicestorm.livestream.LiveStreamLauncher;
import com.garlevio.android.voicestorm.sharepost.ShareResultHandler;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import edu.ohsu.now.R;

import java.util.Map;

public class MobileHomeFragment extends BaseRefreshFragment implements QuickLinkView.OnLinkClickListener, CustomPageViewModel.Listener, DocumentsView.DocumentsListener, SwipeRefreshLayout.OnRefreshListener, CarouselView.OnCarouselClickListener, PageView.EventListener {
    /**
     * Set in onCreateView; dispatchDisplayHint and bindPageModules read it, so they rely on the
     * view having been created first.
     */
    private HomeBinding binding;
    /**
     * Key of the MobileHomeTab dedicated area, resolved once in onCreateView and reused for every
     * load and every refreshing flag.
     */
    private String areaKey;
    private CustomPageViewModel viewModel;
    /**
     * Kept after a live stream is opened so onActivityResult can offer it the results that are not
     * the share request; null until the first live stream post is opened.
     */
    private LiveStreamLauncher liveStreamHandler;

    /**
     * Forwards a View visibility constant to the modules view; called with VISIBLE from onShow and
     * onResume and with INVISIBLE from onHide and onPause.
     */
    private void dispatchDisplayHint(int displayHint) {
        binding.pageContent.modulesView.dispatchDisplayHint(displayHint);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class must run first, because refreshLayout, showStatus and setContentView
        // used below depend on it.
        super.onCreateView(inflater, container, savedInstanceState);

        // Disable pull to refresh until we are done loading
        refreshLayout.setEnabled(false);

        showStatus(getString(R.string.progress_bar_loading), true);

        binding = HomeBinding.inflate(inflater);
        setContentView(binding.getRoot());

        // The whole quick links block is hidden when AppStrings has no quick links, though the
        // possibly null list is still passed to the view.
        binding.quickLinks.getRoot().setVisibility(AppStrings.getQuickLinks() == null ? View.GONE : View.VISIBLE);
        binding.quickLinks.quickLinksView.setLinks(AppStrings.getQuickLinks());
        binding.quickLinks.quickLinksView.setLinkClickListener(this);

        // The view model is scoped to this fragment, and the fragment registers itself as the
        // listener that receives onCustomPagesLoaded.
        viewModel = ViewModelProviders.of(this).get(CustomPageViewModel.class);

        viewModel.setListener(this);

        areaKey = AppStrings.getDedicatedAreaKey(DsApiEnums.DedicatedAreaEnum.MobileHomeTab);

        // When the area's pages must be fetched, binding happens later in onCustomPagesLoaded;
        // otherwise the pages AppStrings holds are bound right away.
        if (AppStrings.needsCustomPageLoad(areaKey)) {
            viewModel.load(areaKey);
        } else {
            bindPageModules(AppStrings.getCustomPages(areaKey));
        }

        setupViews();

        // Re-enabled only after the first load was started or the held pages were bound.
        refreshLayout.setEnabled(true);

        return getContentView();
    }

    @Override
    protected void onHide() {
        // Modules are hidden before the toolbar, mirroring onShow, which shows the toolbar
        // first.
        dispatchDisplayHint(View.INVISIBLE);
        getHostActivity().setToolbarVisibility(View.GONE);
        super.onHide();
    }

    @Override
    protected void onShow() {
        getHostActivity().setTitle(null);
        getHostActivity().setToolbarVisibility(View.VISIBLE);
        dispatchDisplayHint(View.VISIBLE);
        super.onShow();

        // Tracked each time the tab is shown, not only when the view is created.
        Analytics.EventTracker.track(new MobileHomeTabViewed());
    }

    private void bindPageModules(Map<Long, CustomPageData> dataMap) {
        // A load can finish after the fragment has left its activity; binding is skipped then,
        // since the toolbar height comes from the host activity.
        if (getActivity() == null) return;

        // Clears the loading status shown in onCreateView.
        showStatus(null, false);

        // Listeners and the view model are set before bindModules runs, so they are in place when
        // the modules are bound.
        binding.pageContent.modulesView.setDocumentListener(this);
        binding.pageContent.modulesView.setCarouselClickListener(this);
        binding.pageContent.modulesView.setTopPostViewEventListener(this);
        binding.pageContent.modulesView.setCustomPageViewModel(viewModel);
        binding.pageContent.modulesView.bindModules(dataMap, getHostActivity().getToolbarHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchDisplayHint(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchDisplayHint(View.INVISIBLE);
    }

    @Override
    public void onQuickLinkClicked(View v) {
        if (v.getTag() instanceof DsApiCustomLink) {
            QuickLinkView.openLink(getContext(), (DsApiCustomLink) v.getTag(), DsApiEnums.CustomLinkTypeEnum.QuickLinks);
        }
    }

    @Override
    public void onResponseReceived(DsApiResponse response) {
    }

    @CallbackKeep
    @Override
    public void onRefresh() {
        // Marks the area as refreshing before reloading; onCustomPagesLoaded clears the flag when
        // the data arrives.
        viewModel.setRefreshing(areaKey, true);
        viewModel.load(areaKey);
        viewModel.setListener(this);
    }

    @Override
    public void onCustomPagesLoaded(Map<Long, CustomPageData> dataMap) {
        viewModel.setRefreshing(areaKey, false);
        bindPageModules(dataMap);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLinkDialog(Map<String, String> attrs, int overrideLinkType) {
        LinkPreviewDialog.create(getContext(), attrs, overrideLinkType).show();
    }


    @Override
    public void onDocumentsLoaded(DocumentsView documentsView) {

    }

    @Override
    public void onDocumentClick(DocumentsView documentsView, DsApiDocumentInfo documentInfo) {
        // Without a fragment manager the document viewer cannot be opened, so the click is
        // ignored.
        if (getFragmentManager() == null) return;

        // A document that tryDownload accepts is tracked as an organic download; any other
        // document opens in the viewer fragment.
        if (DocumentsView.tryDownload(getContext(), documentInfo)) {
            Analytics.EventTracker.track(new DocumentDownloadTrack(documentInfo.id, DsApiEnums.UserActivityReasonEnum.Organic, null));
        } else {
            DocumentViewerFragment.getInstance(getFragmentManager())
                    .openDocument(documentInfo);
        }
    }

    @Override
    public void onTrendingClicked(PageView pageView, String title) {
        // The trending type comes from the page's trending module, so a page without modules
        // ignores the click.
        if (pageView.getPageModules() == null) return;
        DsApiEnums.TrendingTypeEnum trendingType = pageView.getPageModules().getTrendingModule().getTrendingType();
        BundleBuilder builder = BundleBuilder.create();
        // The trending type and the title travel to the FeedList destination as bundle extras.
        builder.putEnum("com.garlevio.android.voicestorm.TrendingType", trendingType);
        builder.putString("com.garlevio.android.voicestorm.ActivityTitle", title);
        ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.FeedList, builder.build());
    }

    @Override
    public void onPostClicked(@Nullable View view) {
        // The post is carried on the clicked view's tag; a null view or any other tag is ignored.
        if (view == null || !(view.getTag() instanceof DsApiPost)) {
            return;
        }
        DsApiPost post = (DsApiPost) view.getTag();
        if (post != null && post.isLiveStream) {
            // A new launcher replaces any earlier one, so only the latest live stream is offered
            // activity results.
            liveStreamHandler = new LiveStreamLauncher(getActivity());
            liveStreamHandler.openLiveStream(post);
        } else {
            CarouselView.openPost(getContext(), post.postId);
        }
    }

    @Override
    public void onSharePost(PageView pageView, DsApiPost post) {
          Analytics.EventTracker.track(new ShareDialogClicked(ShareSource.Share));
          Analytics.EventTracker.track(new ShareDialogViewed());
          BundleBuilder builder = BundleBuilder.create();
          builder.putString("com.garlevio.android.voicestorm.PostId", post.postId);
          Bundle args = builder.build();
          // Request code 11446 is what onActivityResult checks to hand the result to
          // ShareResultHandler.
          startActivityForResult(ActivityLauncher.getShareIntent(getContext(), args), 11446);
    }

    @Override
    public void onPostOpened(PageView pageView, DsApiPost post) {
        if (post.isLiveStream) {
            liveStreamHandler = new LiveStreamLauncher(getActivity());
            liveStreamHandler.openLiveStream(post);
        } else {
            CarouselView.openPost(getContext(), post.postId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share request is handled first; other results go to the live stream launcher, and
        // reach the base class only when no launcher exists or it does not handle them.
        if (requestCode == 11446) {
            ShareResultHandler.handleResult(resultCode, data, getFragmentManager());
        } else if (liveStreamHandler == null || !liveStreamHandler.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
