/*
 * Turns a feed's state into RecyclerView rows. Up to two header rows, quick links then custom
 * pages, come first, followed by one row per post or, when there are no posts but an empty message
 * is set, a single message row. Positions map to rows through headerCount, which depends on the
 * mode, headerEnabled and whether the header data is non-empty, so every index into posts
 * subtracts it. Taps, poll answers, shares and reaching the last post all go to the Listener, read
 * at the moment of the event, so release detaches the screen without rebinding.
 */
package com.garlevio.android.voicestorm.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.MediaViewItem;
import com.garlevio.android.voicestorm.PostUtils;
import com.garlevio.android.voicestorm.PostViewHelper;
import com.garlevio.android.voicestorm.custompage.CustomPageData;
import com.garlevio.android.voicestorm.custompage.CustomPageViewModel;
import com.garlevio.android.voicestorm.customviews.CustomPageView;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.QuickLinkView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.imagequickpoll.ImageQuickPollView;
import com.garlevio.android.voicestorm.imagequickpoll.PollOptionGroupView;
import com.garlevio.android.voicestorm.PollUtils;
import com.garlevio.android.voicestorm.localization.LocalizedMessage;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.video.VideoPlayer;
import com.garlevio.android.voicestorm.viewpost.MediaState;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import edu.ohsu.now.R;

/**
 * The rows of a feed: the quick links, the custom pages, then the posts (or a message when there
 * are none). Binding the last post asks the listener for more.
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder build and
     * bind any value other than post, empty and quick links as the custom-pages row.
     */
    private static final int TYPE_QUICK_LINKS = 0;
    private static final int TYPE_CUSTOM_PAGES = 1;
    private static final int TYPE_POST = 2;
    private static final int TYPE_EMPTY = 3;

    /**
     * Used to inflate rows, build the header views, read the screen width for media and resolve
     * reactions.
     */
    private final Context context;
    private final int spanCount;
    /**
     * Null before setListener and after release; every use checks it first, so events in that time
     * are dropped.
     */
    private Listener listener;
    /**
     * Never null; setPosts replaces it with a copy, while appendPosts and refreshPost change it in
     * place.
     */
    private List<DsApiPost> posts = new ArrayList<>();
    private List<DsApiCustomLink> quickLinks;
    private Map<Long, CustomPageData> customPages;
    private CustomPageViewModel customPageViewModel;
    /**
     * Only matters in mode 0: mode 3 shows the headers whatever this is, and other modes never do.
     */
    private boolean headerEnabled;
    // 0 = feed, 1 = search results, 3 = public feed
    private int mode;
    /**
     * Non-null means a message row shows while posts is empty; setPosts clears it.
     */
    private String emptyMessage;
    private boolean emptyShowsManage;

    /** What the rows of the feed ask of the screen. */
    public interface Listener extends CustomPageViewModel.Listener, View.OnClickListener, QuickPollView.Listener {
        /**
         * Called each time the last post row is bound, which can repeat for the same page as that
         * row scrolls back into view, so the screen has to guard against repeats while a load
         * runs.
         */
        void onLoadMore();

        void onPostViewClicked(PostView postView);

        void onPostOpen(String postId);

        /**
         * Also gets taps on the custom-pages carousel, with the tapped view.
         */
        void onPostClicked(@Nullable View view);

        void onPostMenuClick(PostView postView, DsApiPost post);

        void onQuickLinkClicked(View view);

        void onDocumentsLoaded(DocumentsView view);

        void onDocumentClick(DocumentsView view, DsApiDocumentInfo document);

        void onDiscussionClick(DiscussionHeaderView view, @Nullable String tabContext);

        void onDiscussionComments(DiscussionHeaderView view);

        void onDiscussionLikeClick(DiscussionHeaderView view);

        void onDiscussionShare(DiscussionHeaderView view);

        void onShareClick(ShareView view);

        void onFacebookShare(ShareView view);

        void onTwitterShare(ShareView view);

        void onLinkedInShare(ShareView view);

        void onReactionClick(View view, DsApiEnums.ProviderReactionTypeEnum reactionType);

        void showVideoPlayer(VideoPlayer player);

        void onPollOptionClick(PollOptionGroupView view, long pollId, int actionPollRequestId);

        void onPostAction(@NonNull DsApiPost post, int action, Object... args);

        void onMediaViewEvent(MediaViewItem item, DsApiEnums.MediaViewEventTypeEnum mediaViewEventType);

        void onMapLoaded(Map<String, String> result, int requestId);

        void onScrollRequested();

        void showLocalizedDialog(@NonNull LocalizedMessage message);

        void onRefreshDone();

        /**
         * Called by showEmptyMessage after the message is set, whether or not posts is empty.
         */
        void onEmptyState();
    }

    public PostListAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row, since turning the headers on or off shifts each post position by
     * headerCount.
     */
    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the live list, not a copy: changes made through it reach the rows only after a
     * notify call.
     */
    public List<DsApiPost> getPosts() {
        return posts;
    }

    /**
     * Copies the list so later changes to the caller's list do not reach the adapter, and clears
     * the empty message so the message row gives way to the posts.
     */
    public void setPosts(List<DsApiPost> posts) {
        this.posts = new ArrayList<>(posts);
        emptyMessage = null;
        notifyDataSetChanged();
    }

    /**
     * start is taken before adding, so with 2 header rows and 10 posts the new page is announced
     * from position 12 onward.
     */
    public void appendPosts(List<DsApiPost> page) {
        int start = getItemCount();
        posts.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    /** Draws the post again, from the copy given. */
    public void refreshPost(DsApiPost post, String reason) {
        // Finds the first post with the same postId, swaps the new copy in and redraws its row,
        // offset by the header rows; a post not in the list changes nothing.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).postId.equals(post.postId)) {
                posts.set(i, post);
                notifyItemChanged(headerCount() + i);
                return;
            }
        }
    }

    /** The message shown while there are no posts; with showManage, the button to manage subscriptions too. */
    public void showEmptyMessage(String message, boolean showManage) {
        // The message row appears only while posts is empty; with posts present, getItemCount
        // leaves it out.
        emptyMessage = message;
        emptyShowsManage = showManage;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onEmptyState();
        }
    }

    public void setQuickLinks(@Nullable List<DsApiCustomLink> links) {
        quickLinks = links;
        notifyDataSetChanged();
    }

    /**
     * && binds before ||, so this reads as (headerEnabled and mode 0) or mode 3: in mode 3 the
     * links show even with headerEnabled false, and in mode 1 never; the links must also be
     * non-empty.
     */
    public boolean hasQuickLinks() {
        return (headerEnabled && mode == 0 || mode == 3) && quickLinks != null && !quickLinks.isEmpty();
    }

    public void setCustomPageViewModel(CustomPageViewModel viewModel) {
        customPageViewModel = viewModel;
    }

    public Map<Long, CustomPageData> getCustomPages() {
        return customPages;
    }

    /**
     * A null or empty map removes the custom-pages row, moving every post up one position.
     */
    public void setCustomPages(@Nullable Map<Long, CustomPageData> pages) {
        customPages = pages;
        notifyDataSetChanged();
    }

    public boolean hasCustomPage() {
        return (headerEnabled && mode == 0 || mode == 3) && customPages != null && !customPages.isEmpty();
    }

    /** Lets go of the screen. */
    public void release() {
        listener = null;
    }

    /**
     * 0, 1 or 2: the quick-links row and the custom-pages row each count once when shown.
     */
    private int headerCount() {
        return (hasQuickLinks() ? 1 : 0) + (hasCustomPage() ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        // Example: quick links and custom pages both shown with 5 posts gives 2 + 5 = 7; with no
        // posts and no empty message only the 2 header rows remain.
        return headerCount() + (posts.isEmpty() ? (emptyMessage != null ? 1 : 0) : posts.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Quick links, when shown, always take position 0; any other position below headerCount is
        // then the custom-pages row, which takes position 0 itself when it is the only header.
        if (position == 0 && hasQuickLinks()) {
            return TYPE_QUICK_LINKS;
        }
        if (position < headerCount()) {
            return TYPE_CUSTOM_PAGES;
        }
        return posts.isEmpty() ? TYPE_EMPTY : TYPE_POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Post and empty rows come from layouts; the header rows are built in code, with click
        // listeners set once here since they do not depend on the position.
        if (viewType == TYPE_POST) {
            view = inflater.inflate(R.layout.item_post_row, parent, false);
        } else if (viewType == TYPE_EMPTY) {
            view = inflater.inflate(R.layout.item_feed_empty, parent, false);
        } else if (viewType == TYPE_QUICK_LINKS) {
            QuickLinkView links = new QuickLinkView(context, null);
            links.setLinkClickListener(v -> {
                if (listener != null) {
                    listener.onQuickLinkClicked(v);
                }
            });
            view = links;
        } else {
            CustomPageView header = new CustomPageView(context);
            header.pageView.setCarouselClickListener(v -> {
                if (listener != null) {
                    listener.onPostClicked(v);
                }
            });
            view = header;
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves every type,
        // and binding looks child views up by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_POST:
                bindPost(view, posts.get(position - headerCount()));
                // Only a post row in the last position asks for more; the message row never does.
                if (position == getItemCount() - 1 && listener != null) {
                    listener.onLoadMore();
                }
                break;
            case TYPE_EMPTY:
                ((TextView) view.findViewById(R.id.feed_empty_text)).setText(emptyMessage);
                View manage = view.findViewById(R.id.manage_subscription_button);
                manage.setVisibility(emptyShowsManage ? View.VISIBLE : View.GONE);
                // The manage button shares the generic onClick path with the bookmark and menu
                // buttons, so the listener receives all three through View.OnClickListener.
                manage.setOnClickListener(this::onClick);
                break;
            case TYPE_QUICK_LINKS:
                ((QuickLinkView) view).setLinks(quickLinks);
                break;
            default:
                ((CustomPageView) view).pageView.setCustomPageViewModel(customPageViewModel);
                ((CustomPageView) view).pageView.bindModules(customPages, 0);
                break;
        }
    }

    private void bindPost(View view, DsApiPost post) {
        PostView postView = view.findViewById(R.id.post_view);
        // Tagged rows and buttons carry the post itself, so the listener can tell from the view
        // which post a tap belongs to.
        postView.setTag(post);
        ((TextView) view.findViewById(R.id.post_title)).setText(post.title);
        ((TextView) view.findViewById(R.id.post_body)).setText(DimensionUtils.fromHtml(post.content));
        QuickPollView poll = view.findViewById(R.id.post_quick_poll);
        // An image poll hides the text quick poll, so at most one poll view shows per row; the
        // listener handed over may be null, which QuickPollView accepts.
        poll.setVisibility(PollUtils.isQuickPoll(post) && !PollUtils.isImagePoll(post) ? View.VISIBLE : View.GONE);
        if (poll.getVisibility() == View.VISIBLE) {
            poll.bind(post);
            poll.setListener(listener);
        }
        ImageQuickPollView imagePoll = view.findViewById(R.id.post_image_quick_poll);
        imagePoll.setVisibility(PollUtils.isImagePoll(post) ? View.VISIBLE : View.GONE);
        if (imagePoll.getVisibility() == View.VISIBLE) {
            imagePoll.bind(post);
            imagePoll.setOnPollOptionImageClickListener((group, pollId, optionIndex) -> {
                if (listener != null) {
                    // The poll id is passed twice, the second time narrowed to int as the request
                    // id.
                    listener.onPollOptionClick(group, pollId, (int) pollId);
                }
            });
        }
        postView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPostViewClicked(postView);
            }
        });
        DiscussionHeaderView header = view.findViewById(R.id.post_discussion_header_view);
        header.setTag(post);
        header.bind(post, true);
        header.setCallback(v -> {
            if (listener != null) {
                listener.onDiscussionComments(v);
            }
        });
        Button like = view.findViewById(R.id.post_like);
        like.setText(post.isLikedByUser ? R.string.post_liked : R.string.post_like);
        header.setEnabledForLike(true);
        like.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDiscussionLikeClick(header);
            }
        });
        // All four share buttons go to onShare, which tells them apart by id; each must be a
        // ShareView, as onShare casts it.
        for (int id : new int[]{R.id.post_share, R.id.post_share_facebook, R.id.post_share_twitter, R.id.post_share_linkedin}) {
            View share = view.findViewById(id);
            share.setTag(post);
            share.setOnClickListener(this::onShare);
        }
        Button bookmark = view.findViewById(R.id.bookmark_post);
        bookmark.setText(post.isBookmarkedByUser ? R.string.post_saved : R.string.post_save);
        bookmark.setTag(post);
        bookmark.setOnClickListener(this::onClick);
        View menu = view.findViewById(R.id.menu_post);
        menu.setTag(post);
        // The post menu shows only for posts with at least one category.
        menu.setVisibility(post.categories == null || post.categories.isEmpty() ? View.GONE : View.VISIBLE);
        menu.setOnClickListener(this::onClick);
        SocialReactionsView reactions = view.findViewById(R.id.post_reactions);
        reactions.setTag(post);
        reactions.bind(PostUtils.getReactions(context, post), (v, type) -> {
            if (listener != null) {
                listener.onReactionClick(v, type);
            }
        });
        // A fresh MediaState per bind: fillMedia fills it for the screen width, and the play
        // button shows only when it returns true. The click reads media.media.url at tap time from
        // this row's own state.
        MediaState media = new MediaState();
        View play = view.findViewById(R.id.post_play);
        play.setVisibility(PostViewHelper.fillMedia(post, context.getResources().getDisplayMetrics().widthPixels, media) ? View.VISIBLE : View.GONE);
        play.setOnClickListener(v -> {
            if (listener != null) {
                listener.showVideoPlayer(new VideoPlayer(media.media.url));
            }
        });
    }

    /** Hands a tap on the row's share button, or on one of its networks' buttons, to the listener. */
    private void onShare(View view) {
        // After release the listener is null and every tap stops here.
        if (listener == null) {
            return;
        }
        ShareView share = (ShareView) view;
        // Any other id, including the plain share button, counts as a general share.
        if (view.getId() == R.id.post_share_facebook) {
            listener.onFacebookShare(share);
        } else if (view.getId() == R.id.post_share_twitter) {
            listener.onTwitterShare(share);
        } else if (view.getId() == R.id.post_share_linkedin) {
            listener.onLinkedInShare(share);
        } else {
            listener.onShareClick(share);
        }
    }

    /**
     * One path for the bookmark, menu and manage-subscription buttons; the listener's onClick gets
     * the view, with its tag where one was set.
     */
    private void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
