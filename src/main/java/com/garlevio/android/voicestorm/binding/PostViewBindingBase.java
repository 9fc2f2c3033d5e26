/*
 * Gathers the views of a post card into public final fields, so code that fills a post reads each
 * view directly instead of calling findViewById. A subclass looks the views up and hands all of
 * them to the constructor, which only stores them. Nothing here sets text, visibility or
 * listeners. Two of the fields, discussionHeader and shareView, hold bindings rather than views,
 * so the header's and the share bar's views sit one level deeper. As with any ViewDataBinding,
 * what gets bound and when is left to the concrete subclass.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.customviews.TranslateView;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;

/**
 * Abstract because it only declares views; the ViewDataBinding methods that bind them are left to
 * a subclass.
 */
public abstract class PostViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final DocumentsView documentsView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final DsTextView liveStreamBadge;
    @NonNull
    public final LinearLayout livestreamScheduledDate;
    @NonNull
    public final DsTextView livestreamScheduledDay;
    @NonNull
    public final DsTextView livestreamScheduledMonth;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final ImageButton menuButton;
    /**
     * Typed as a plain View, so callers that need a specific widget must cast it.
     */
    @NonNull
    public final View noteView;
    @NonNull
    public final DsTextView postAuthor;
    @NonNull
    public final DsTextView postBody;
    @NonNull
    public final LinearLayout discussionLayout;
    @NonNull
    public final DsTextView postCategories;
    @NonNull
    public final CreatorView postCreatorView;
    @NonNull
    public final LinearLayout postDetails;
    /**
     * Held as a DiscussionHeaderBinding rather than a View, so the header's own views are reached
     * through this object.
     */
    @NonNull
    public final DiscussionHeaderBinding discussionHeader;
    /**
     * postImageQuickPoll and postQuickPoll are separate fields of different types, and the card
     * keeps a reference to both.
     */
    @NonNull
    public final ImageQuickPollView postImageQuickPoll;
    @NonNull
    public final LinearLayout innerLayout;
    @NonNull
    public final ImageButton postLock;
    @NonNull
    public final LinearLayout postLowerViewContainer;
    @NonNull
    public final RelativeLayout postMediaBannerContainer;
    @NonNull
    public final MediaView postMediaContainer;
    @NonNull
    public final LinkButton postPermalink;
    @NonNull
    public final LinearLayout postPermalinkViewCountContainer;
    @NonNull
    public final ImageView postPinned;
    @NonNull
    public final DsTextView postPointsBanner;
    @NonNull
    public final DsTextView postPublishDate;
    @NonNull
    public final QuickPollView postQuickPoll;
    /**
     * Like discussionHeader, a binding rather than a view; the share bar's views are reached
     * through this object.
     */
    @NonNull
    public final ShareViewBinding shareView;
    @NonNull
    public final DsTextView postStreamBanner;
    @NonNull
    public final DsTextView postSubtitle;
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final DsTextView postTitleAlt;
    @NonNull
    public final LinearLayout outerLayout;
    /**
     * The PostView custom view; rootLayout, outerLayout and innerLayout are platform layouts held
     * in their own fields.
     */
    @NonNull
    public final PostView postView;
    @NonNull
    public final DsTextView postViewCount;
    @NonNull
    public final TranslateView postViewTranslateButton;
    @NonNull
    public final DsButton postViewWatchLiveButton;
    @NonNull
    public final SocialReactionsView socialReactionsView;

    /**
     * Each parameter is assigned to the field of the same name. Many share a type (DsTextView,
     * LinearLayout, ImageButton), so a swapped argument compiles and silently wires the wrong
     * view.
     */
    protected PostViewBindingBase(Object bindingComponent, View root, int localFieldCount, ImageButton actionButton, DocumentsView documentsView, FrameLayout rootLayout, DsTextView liveStreamBadge, LinearLayout livestreamScheduledDate, DsTextView livestreamScheduledDay, DsTextView livestreamScheduledMonth, LinearLayout menuLayout, ImageButton menuButton, View noteView, DsTextView postAuthor, DsTextView postBody, LinearLayout discussionLayout, DsTextView postCategories, CreatorView postCreatorView, LinearLayout postDetails, DiscussionHeaderBinding discussionHeader, ImageQuickPollView postImageQuickPoll, LinearLayout innerLayout, ImageButton postLock, LinearLayout postLowerViewContainer, RelativeLayout postMediaBannerContainer, MediaView postMediaContainer, LinkButton postPermalink, LinearLayout postPermalinkViewCountContainer, ImageView postPinned, DsTextView postPointsBanner, DsTextView postPublishDate, QuickPollView postQuickPoll, ShareViewBinding shareView, DsTextView postStreamBanner, DsTextView postSubtitle, DsTextView postTitle, DsTextView postTitleAlt, LinearLayout outerLayout, PostView postView, DsTextView postViewCount, TranslateView postViewTranslateButton, DsButton postViewWatchLiveButton, SocialReactionsView socialReactionsView) {
        // localFieldCount sizes the superclass's table of observed fields; a subclass passes the
        // count its layout needs.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.documentsView = documentsView;
        this.rootLayout = rootLayout;
        this.liveStreamBadge = liveStreamBadge;
        this.livestreamScheduledDate = livestreamScheduledDate;
        this.livestreamScheduledDay = livestreamScheduledDay;
        this.livestreamScheduledMonth = livestreamScheduledMonth;
        this.menuLayout = menuLayout;
        this.menuButton = menuButton;
        this.noteView = noteView;
        this.postAuthor = postAuthor;
        this.postBody = postBody;
        this.discussionLayout = discussionLayout;
        this.postCategories = postCategories;
        this.postCreatorView = postCreatorView;
        this.postDetails = postDetails;
        this.discussionHeader = discussionHeader;
        this.postImageQuickPoll = postImageQuickPoll;
        this.innerLayout = innerLayout;
        this.postLock = postLock;
        this.postLowerViewContainer = postLowerViewContainer;
        this.postMediaBannerContainer = postMediaBannerContainer;
        this.postMediaContainer = postMediaContainer;
        this.postPermalink = postPermalink;
        this.postPermalinkViewCountContainer = postPermalinkViewCountContainer;
        this.postPinned = postPinned;
        this.postPointsBanner = postPointsBanner;
        this.postPublishDate = postPublishDate;
        this.postQuickPoll = postQuickPoll;
        this.shareView = shareView;
        this.postStreamBanner = postStreamBanner;
        this.postSubtitle = postSubtitle;
        this.postTitle = postTitle;
        this.postTitleAlt = postTitleAlt;
        this.outerLayout = outerLayout;
        this.postView = postView;
        this.postViewCount = postViewCount;
        this.postViewTranslateButton = postViewTranslateButton;
        this.postViewWatchLiveButton = postViewWatchLiveButton;
        this.socialReactionsView = socialReactionsView;
    }
}
