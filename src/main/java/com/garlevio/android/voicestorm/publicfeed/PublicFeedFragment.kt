/*
 * Shows the public feed to a signed-out or guest user. It builds the feed view model through a
 * factory, inflates a layout with a sign-in bar, and observes the posts, the page id and the
 * custom links, taking one value from each and passing it to PostListAdapter. Most post
 * interactions that would need an account go to openLogin, which launches the login screen with
 * the sphere id, the post id and a create-account flag. Opening a post launches the full public
 * post screen. A refresh re-runs observeViewModel, and pause and resume pass visibility hints to
 * the post views on screen.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlevio.android.voicestorm.BundleBuilder
import com.garlevio.android.voicestorm.MediaViewItem
import com.garlevio.android.voicestorm.FeedResult
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityLauncher
import com.garlevio.android.voicestorm.activity.ActivityLauncher.Destination
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment
import com.garlevio.android.voicestorm.binding.FragmentPublicNewsFeedBinding
import com.garlevio.android.voicestorm.custompage.CustomPageData
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel
import com.garlevio.android.voicestorm.customviews.CarouselView
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView
import com.garlevio.android.voicestorm.customviews.DocumentsView
import com.garlevio.android.voicestorm.customviews.PostView
import com.garlevio.android.voicestorm.customviews.QuickLinkView
import com.garlevio.android.voicestorm.decoration.FeedItemDecoration
import com.garlevio.android.voicestorm.feed.PostListAdapter
import com.garlevio.android.voicestorm.feed.ShareView
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView
import com.garlevio.android.voicestorm.localization.LocalizedMessage
import com.garlevio.android.voicestorm.login.FeedError
import com.garlevio.android.voicestorm.util.DimensionUtils
import com.garlevio.android.voicestorm.util.LocaleUtils
import com.garlevio.android.voicestorm.video.VideoPlayer
import com.garlevio.android.voicestorm.video.VideoPlayerDialog
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiSettings
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiSurveyResults
import edu.ohsu.now.R
import java.util.Locale

/**
 * Acts as the adapter's listener, and many of the listener callbacks further down are left empty.
 */
class PublicFeedFragment : BaseRefreshFragment(), PostListAdapter.Listener {

    companion object {
        val fragmentTag: String = PublicFeedFragment::class.java.name + ".FRAGMENT_TAG"

        /**
         * Kept in the companion object, so it is shared by every instance, but it is replaced on
         * each onCreateView.
         */
        private var viewModelFactory: PublicFeedViewModel.Factory? = null
    }

    /**
     * A value of 0 or less means unset; openLogin fills it from DsApiSettings on first use and
     * keeps it for later launches.
     */
    private var sphereId: Long = 0
    /**
     * Restored from saved state and forwarded unchanged in the post-screen bundles.
     */
    private var loginResult: Int = 0
    private lateinit var feedPostAdapter: PostListAdapter
    private lateinit var publicFeedViewModel: PublicFeedViewModel
    private lateinit var customPageViewModel: CustomPageViewModel
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPublicNewsFeedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_terms, menu)
        val activity = getHostActivity()
        activity?.updateToolbarMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the same keys that the launch bundles further down write, so restored values flow
        // back into those bundles.
        if (savedInstanceState != null) {
            sphereId = savedInstanceState.getLong("com.garlevio.android.voicestorm.SphereId")
            loginResult = savedInstanceState.getInt("com.garlevio.android.voicestorm.loginResult")
        }
        viewModelFactory = PublicFeedViewModel.Factory(VoiceStormApp.getAppContext(), repository = PublicFeedRepository)
        // The factory is called directly rather than through ViewModelProvider, so this view model
        // is not held in the fragment's ViewModelStore.
        publicFeedViewModel = viewModelFactory!!.create(PublicFeedViewModel::class.java)

        binding = FragmentPublicNewsFeedBinding.inflate(inflater, container, false)

        binding.signInButton.setOnClickListener { view -> this.openLogin(view, false) }

        // Guests see the sign-in-or-create-account text and the extra create-account link, and
        // their sign-in frame gets no bottom padding. Other users get 16dp of bottom padding and
        // have the link hidden.
        if (publicFeedViewModel.isGuestUser) {
            binding.signInText.setText(R.string.public_feed_login_sign_in_or_create_account)
            binding.publicFeedCreateAccountLink.visibility = View.VISIBLE
            binding.publicFeedCreateAccountLink.setOnClickListener { view -> this.openLogin(view, true)}
            binding.signInFrame.setPadding(DimensionUtils.dpToPx(context, 16f), 0, DimensionUtils.dpToPx(context, 16f), 0)
        } else {
            binding.signInText.setText(R.string.public_feed_login_sign_in)
            binding.publicFeedCreateAccountLink.visibility = View.GONE
            binding.signInFrame.setPadding(DimensionUtils.dpToPx(context, 16f), 0,
                    DimensionUtils.dpToPx(context, 16f),
                    DimensionUtils.dpToPx(context, 16f))
        }

        // The LiveData observers only deliver once the view lifecycle is at least STARTED, which
        // comes after onCreateView returns, so feedPostAdapter, assigned a few lines below, is set
        // before any callback uses it.
        observeViewModel()
        var spacingPx = 0
        val hostActivity = getHostActivity()
        if (hostActivity != null) {
            // The spacing stays 0 when no host activity is attached.
            spacingPx = hostActivity.setupList(binding.publicFeedList, container)
        }
        feedPostAdapter = PostListAdapter(binding.root.context, spacingPx)

        binding.publicFeedList.adapter = feedPostAdapter

        feedPostAdapter.setListener(this)

        // Now that the login section is sized, add the recycler bottom padding decoration.
        binding.signInFrame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The sign-in frame's measured height is only known after layout, and it becomes the
            // decoration's bottom padding. The listener removes itself after the first pass; if it
            // stayed, each later layout pass would stack another decoration on the list.
            override fun onGlobalLayout() {
                binding.publicFeedList.addItemDecoration(
                        FeedItemDecoration(binding.signInFrame.measuredHeight, 0, ContextCompat.getColor(
                                binding.root.context, R.color.divider)))
                binding.signInFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Apply a language update
        LocaleUtils.applyLocale(binding.root.context, null)

        // Configure refresh
        setContentView(binding.root)

        // Scoped to this fragment through ViewModelProvider, unlike the feed view model above.
        customPageViewModel = ViewModelProvider(this).get(CustomPageViewModel::class.java)

        return getContentView()
    }

    private fun observeViewModel() {
        // Each observer removes itself on its first value, so one call to this method gives
        // exactly one delivery per source. onRefresh calls it again to fetch fresh values.
        val pageIdData = publicFeedViewModel.pageIdLiveData()
        val linksData = publicFeedViewModel.customLinksLiveData()

        val postsData = publicFeedViewModel.postsLiveData(465, false, null, null)
        postsData.observe(viewLifecycleOwner, Observer { postResult: FeedResult<List<DsApiPost>, FeedError> ->
            postsData.removeObservers(viewLifecycleOwner)
            handleFeedResult(postResult)
        })
        pageIdData.observe(viewLifecycleOwner, Observer { pageId: String? ->
            pageIdData.removeObservers(viewLifecycleOwner)
            // The listener is set right after load so that the loaded pages come back through
            // onCustomPagesLoaded.
            customPageViewModel.load(pageId)
            customPageViewModel.setListener(this@PublicFeedFragment)
        })
        linksData.observe(viewLifecycleOwner, Observer { links: List<DsApiCustomLink?>? ->
            linksData.removeObservers(viewLifecycleOwner)
            feedPostAdapter.setQuickLinks(links)
        })
    }

    /**
     * A success whose list is null changes nothing, and the refresh indicator is left spinning. A
     * failure goes to handleError with the default load-error text and the server's error, if the
     * failure carries a response.
     */
    private fun handleFeedResult(postResult: FeedResult<List<DsApiPost>, FeedError>) {
        if (postResult is FeedResult.Success) {
            val posts = postResult.value
            if (posts != null) {
                // Posts shown in the public feed are always sharable
                for (post in posts) {
                    // Changes the post objects themselves, so every holder of these posts sees
                    // sharable set to true.
                    post.sharable = true
                }
                feedPostAdapter.setMode(3)
                feedPostAdapter.setPosts(posts)
                // Redraws the whole list, because setPosts replaces the entire set of posts.
                feedPostAdapter.notifyDataSetChanged()
                refreshLayout.isRefreshing = false
            }
        } else if (postResult is FeedResult.Failure) {
            handleError(true,
                    getString(R.string.public_feed_posts_load_error_default),
                    null, postResult.value.response?.error)
        }
    }

    override fun onPostClicked(view: View?) {
        // The `is` check rejects both a null view and a tag of any other type. The tag is read a
        // second time because getTag results cannot be smart-cast.
        if (view?.getTag() !is DsApiPost) return
        val post = view.getTag() as DsApiPost
        CarouselView.openPost(binding.root.context, post.postId)
    }

    override fun onCustomPagesLoaded(modulesMap: Map<Long, CustomPageData>) {
        feedPostAdapter.setCustomPages(modulesMap)
    }

    /**
     * Document, like, share and comment actions all need an account, so each one opens the login
     * screen instead of acting.
     */
    override fun onDocumentClick(documentsView: DocumentsView, documentInfo: DsApiDocumentInfo) {
        openLogin(documentsView, false)
    }

    override fun onDiscussionLikeClick(discussionHeaderView: DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onDiscussionShare(discussionHeaderView: DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onDocumentsLoaded(documentsView: DocumentsView) {
        openLogin(documentsView, false)
    }

    override fun onQuickLinkClicked(view: View) {
        // Tags that are not a DsApiCustomLink are ignored.
        if (view.getTag() !is DsApiCustomLink) return
        val link = view.getTag() as DsApiCustomLink
        QuickLinkView.openLink(binding.root.context, link, DsApiEnums.CustomLinkTypeEnum.QuickLinks)
    }

    override fun onDiscussionComments(discussionHeaderView: DiscussionHeaderView) {
        openLogin(discussionHeaderView, false)
    }

    override fun onPostViewClicked(postView: PostView) {
        // A null tag leads to a null PostId in the bundle; a tag of another type throws
        // ClassCastException at this cast.
        val post = postView.tag as DsApiPost?

        val bundle = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", post?.postId)
                .putLong("com.garlevio.android.voicestorm.SphereId", sphereId)
                .putInt("com.garlevio.android.voicestorm.loginResult", loginResult)
                .putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", postView.isVideoPlaying)
                .build()
        ActivityLauncher.launch(getActivity(), Destination.PublicPostFull, bundle)
    }

    override fun onPostOpen(postId: String) {
        // Unlike onPostViewClicked, this sets the image-gallery flag and always reports the video
        // as not playing.
        val bundle = BundleBuilder.create()
                .putString("com.garlevio.android.voicestorm.PostId", postId)
                .putLong("com.garlevio.android.voicestorm.SphereId", sphereId)
                .putInt("com.garlevio.android.voicestorm.loginResult", loginResult)
                .putBoolean("BUNDLE_NATIVE_VIDEO_PLAYING", false)
                .putBoolean("BUNDLE_POST_IMAGE_GALLERY", true)
                .build()
        ActivityLauncher.launch(getActivity(), Destination.PublicPostFull, bundle)
    }

    /**
     * Does nothing, so no further pages are ever requested from here.
     */
    override fun onLoadMore() {}
    override fun showLocalizedDialog(message: LocalizedMessage) {}

    override fun onClick(view: View) {
        openLogin(view, false)
    }

    /**
     * Always returns true. The view's tag must be null or a DsApiPost, because any other type
     * fails the cast. When the tag is a post, its id goes with the login request.
     */
    fun openLogin(view: View, createAccount: Boolean): Boolean {
        val post = view.tag as DsApiPost?
        if (sphereId <= 0) {
            val settings = DsApiSettings.getInstance()
            sphereId = settings.sphereId
        }
        val bundle = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.SphereId", sphereId)
                .putInt("com.garlevio.android.voicestorm.loginResult", -3)
                .putString("com.garlevio.android.voicestorm.HomeUpActivity", Destination.PublicFeed.toString())
                .putString("com.garlevio.android.voicestorm.PostId", post?.postId)
                .putBoolean("com.garlevio.android.voicestorm.CreateAccount", createAccount)
                .build()

        ActivityLauncher.launch(this.binding.root.context, Destination.Login, bundle)
        return true
    }

    override fun onResponseReceived(response: DsApiResponse<*>?) {
    }

    fun onRequestError(errorResponse: DsApiResponse<*>?, requestCode: Int, extra: Any) {}
    override fun onMediaViewEvent(mediaViewItem: MediaViewItem, eventType: DsApiEnums.MediaViewEventTypeEnum) {}

    override fun showVideoPlayer(player: VideoPlayer) {
        val manager = childFragmentManager
        val currentLocale = LocaleUtils.getLocale()
        // Falls back to the device default when LocaleUtils has no locale.
        VideoPlayerDialog.show(manager, player, currentLocale ?: Locale.getDefault())
    }

    override fun onScrollRequested() {
        //no op
    }

    override fun onRefreshDone() {}
    override fun onEmptyState() {}

    fun onPostAction(post: DsApiPost) {}

    fun onPostOpened(post: DsApiPost) {}
    fun onLiveStreamStateChanged(post: DsApiPost, liveStreamStateEnum: DsApiEnums.LiveStreamStateEnum) {}
    override fun onPostMenuClick(postView: PostView, post: DsApiPost) {}
    override fun onPollOptionClick(pollOptionGroupView: PollOptionGroupView, pollId: Long, actionPollRequestId: Int) {}
    override fun onSurveyAnswered(postId: String, surveyId: Long, questionId: Long, optionId: Long) {}
    fun onSurveyResultsShown(post: DsApiPost, surveyResults: DsApiSurveyResults) {}
    override fun onReactionClick(view: View, reactionType: DsApiEnums.ProviderReactionTypeEnum) {}
    override fun onLinkedInShare(view: ShareView) {}
    override fun onTwitterShare(view: ShareView) {}

    override fun onMapLoaded(urlData: Map<String, String?>, responseCode: Int) {}
    override fun onFacebookShare(view: ShareView) {}
    override fun onPostAction(post: DsApiPost, what: Int, vararg args: Any) {}
    override fun onShareClick(view: ShareView) {}
    override fun onDiscussionClick(discussionHeaderView: DiscussionHeaderView, fragmentName: String?) {}

    /**
     * Only reaches the rows the RecyclerView currently has attached; rows without a post_view are
     * skipped.
     */
    private fun dispatchDisplayHintToPosts(displayHint: Int) {
        for (i in 0 until binding.publicFeedList.childCount) {
            val postListItem: View? = binding.publicFeedList.getChildAt(i)
            val postView = postListItem?.findViewById<PostView>(R.id.post_view)
            postView?.dispatchDisplayHint(displayHint)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hints INVISIBLE to every attached post view while the fragment is paused; onResume sends
        // VISIBLE again.
        dispatchDisplayHintToPosts(View.INVISIBLE)
    }

    /**
     * Registers the one-shot observers again, and the new posts then pass through
     * handleFeedResult, which stops the refresh indicator when a non-null list succeeds.
     */
    override fun onRefresh() {
        super.onRefresh()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        dispatchDisplayHintToPosts(View.VISIBLE)
    }
}
