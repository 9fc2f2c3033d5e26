/*
 * Holds lists of posts, comment groups and scheduled-share groups, and displays only the one that
 * matches its ShareListType. Each setter recomputes isEmpty from the list it receives. An empty
 * list shows a single placeholder row (type 301) with a type-specific message. Otherwise each row
 * (type 302) is a ShareViewHolder whose nested list, driven by ShareOverviewAdapter, shows that
 * row's comments, scheduled shares or social comments. All nested lists share one
 * RecycledViewPool. Clicks reach ShareActionListener only when one is set.
 */
package com.garlevio.android.voicestorm.shares;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.SpacingDecoration;
import com.garlevio.android.voicestorm.binding.BaseSharesOverviewItemBinding;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewFactory;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostComment;
import com.garlevio.dsapi.v1.type.DsApiPostComments;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display shared, scheduled or approved posts and makes calls to the
 * specified {@link ShareActionListener}.
 */
public class SharesAdapter extends BaseListAdapter {

    private List<DsApiPost> posts = new ArrayList<>();
    private List<DsApiPostComments> comments = new ArrayList<>();
    private List<DsApiScheduledShares> scheduledShares = new ArrayList<>();
    /**
     * Optional per-row title overrides; null means titles come from the bound data.
     */
    private List<String> textSuggestions;
    private ShareActionListener listener;
    private Context context;
    private ShareListType type;
    /**
     * isEmpty starts false, so before any setter runs the count is the empty list's size, zero,
     * and no placeholder appears.
     */
    private boolean isEmpty;
    /**
     * Shared by every row's nested list, so nested item views are reused across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public SharesAdapter(Context context, ShareListType type) {
        this.context = context;
        this.type = type;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    private void onPostReactClicked(DsApiPost post, View v) {
        if (listener != null) {
            listener.onReaction(post.postId, null);
        }
    }

    private void onCommentOpenClicked(DsApiPostComment comment, View v) {
        if (listener != null) {
            listener.onOpenPost(comment.postId, null);
        }
    }

    private void onCommentOpenPostClicked(DsApiPostComment comment, View v) {
        if (listener != null) {
            listener.onOpenPost(comment.postId, null);
        }
    }

    private void onCommentReactClicked(DsApiPostComment comment, View v) {
        if (listener != null) {
            listener.onReaction(comment.postId, null);
        }
    }

    private void onScheduledEditClicked(DsApiScheduledShares shares, View v) {
        if (listener != null) {
            listener.onShareEdit(shares);
        }
    }

    private void onScheduledCancelClicked(DsApiScheduledShares shares, View v) {
        if (listener != null) {
            listener.onShareCancel(shares);
        }
    }

    private void onPostOpenClicked(DsApiPost post, View v) {
        if (listener != null) {
            listener.onOpenPost(post.postId, null);
        }
    }

    /**
     * Setters do not notify; the caller must call notifyDataSetChanged. A null list throws when
     * isEmpty is computed.
     */
    public void setPosts(List<DsApiPost> posts) {
        this.posts = posts;
        isEmpty = this.posts.isEmpty();
    }

    public void setComments(List<DsApiPostComments> comments) {
        this.comments = comments;
        isEmpty = this.comments.isEmpty();
    }

    public void setTextSuggestions(List<String> textSuggestions) {
        this.textSuggestions = textSuggestions;
    }

    public void setScheduledShares(List<DsApiScheduledShares> shares) {
        this.scheduledShares = shares;
        isEmpty = this.scheduledShares.isEmpty();
    }

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, SHARED with 3 comment groups gives 3 rows, and with none gives 1
        // placeholder row. An unmatched or null type gives 0.
        if (type == ShareListType.SHARED) {
            return isEmpty ? 1 : comments.size();
        }
        if (type == ShareListType.SCHEDULED) {
            return isEmpty ? 1 : scheduledShares.size();
        }
        if (type == ShareListType.APPROVED) {
            return isEmpty ? 1 : posts.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder only occupies position 0. These codes must match the cases in
        // onCreateViewHolder.
        if (isEmpty && position == 0) {
            return 301;
        }
        return 302;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof EmptyViewHolder) {
            int emptyMessageId = 0;
            switch (type) {
                case APPROVED:
                    emptyMessageId = R.string.submitted_post_empty;
                    break;
                case SCHEDULED:
                    emptyMessageId = R.string.shares_scheduled_empty;
                    break;
                case SHARED:
                    emptyMessageId = R.string.shares_shares_empty;
                    break;
                default:
                    break;
            }

            // A type with no message keeps the id at 0 and leaves the text blank.
            if (emptyMessageId != 0) {
                ((EmptyViewHolder)holder).setMessage(context.getResources().getString(emptyMessageId));
            }
            return;
        }
        if (!(holder instanceof ShareViewHolder)) {
            return;
        }
        if (type == ShareListType.SHARED) {
            // The group's first comment supplies the post id for the title, nested list and
            // checkbox clicks, so each group must be non-empty.
            DsApiPostComment postComment = comments.get(position).comments.get(0);

            ((ShareViewHolder)holder).bindComments(comments.get(position).comments);

            ((ShareViewHolder)holder).binding.postTitle
                .setOnClickListener((v) -> onCommentOpenClicked(postComment, v));
            ((ShareViewHolder)holder).binding.sharesList
                .setOnClickListener((v) -> onCommentOpenPostClicked(postComment, v));
            ((ShareViewHolder)holder).binding.checkBox
                .setOnClickListener((v) -> onCommentReactClicked(postComment, v));
        }

        if (type == ShareListType.SCHEDULED) {
            DsApiScheduledShares scheduledShares = this.scheduledShares.get(position);

            ((ShareViewHolder)holder).bindScheduledShares(scheduledShares.shares);

            // The row's date is the first scheduled share's next share date, formatted for
            // display.
            String nextShareDate = DateFormatHelper.formatDate(context,
                scheduledShares.shares.get(0).nextShareDate.getTime());
            ((ShareViewHolder)holder).binding.notSharedText.setText(nextShareDate);
            ((ShareViewHolder)holder).binding.editButton
                .setOnClickListener((v) -> onScheduledEditClicked(scheduledShares, v));
            ((ShareViewHolder)holder).binding.cancelButton
                .setOnClickListener((v) -> onScheduledCancelClicked(scheduledShares, v));
        }

        if (type == ShareListType.APPROVED) {
            DsApiPost post = posts.get(position);

            ((ShareViewHolder)holder).bindPost(post);
            ((ShareViewHolder)holder).binding.postTitle
                .setOnClickListener((v) -> onPostOpenClicked(post, v));
            ((ShareViewHolder)holder).binding.checkBox
                .setOnClickListener((v) -> onPostReactClicked(post, v));
        }

        // Runs after the per-type binding, so a suggestion replaces the title, but only where the
        // list reaches this position. Earlier returns guarantee the holder is a ShareViewHolder
        // here.
        if ((textSuggestions != null) && (textSuggestions.size() > position)) {
            ((ShareViewHolder)holder).binding.postTitle.setText(textSuggestions.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 301:
                // Created with empty text; onBindViewHolder sets the message.
                return new EmptyViewHolder(ViewFactory.createEmptyView(context, ""));
            case 302:
                BaseSharesOverviewItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_share_overview,
                    parent,
                    false);
                return new ShareViewHolder(itemBinding);
            default:
                // Any view type other than 301 or 302 throws.
                throw new RuntimeException("No match for " + viewType);
        }
    }

    /**
     * Every call from this adapter passes a null reactionType.
     */
    public interface ShareActionListener {
        void onReaction(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType);

        void onOpenPost(String postId, DsApiEnums.ProviderReactionTypeEnum reactionType);

        void onShareEdit(DsApiScheduledShares share);

        void onShareCancel(DsApiScheduledShares share);
    }

    /**
     * Each holder builds its nested adapter, layout manager and 1dp divider decoration once. The
     * bind methods only swap the nested data and notify.
     */
    class ShareViewHolder extends RecyclerView.ViewHolder {
        BaseSharesOverviewItemBinding binding;
        ShareOverviewAdapter postAdapter;
        SpacingDecoration decoration;
        RecyclerView.LayoutManager layoutManager;

        public ShareViewHolder(BaseSharesOverviewItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.postAdapter = new ShareOverviewAdapter(SharesAdapter.this.context,
                SharesAdapter.this.type);
            this.layoutManager = new LinearLayoutManager(SharesAdapter.this.context,
                LinearLayoutManager.VERTICAL, false);
            this.decoration = new SpacingDecoration(
                DimensionUtils.dpToPx(SharesAdapter.this.context, 1),
                ContextCompat.getColor(SharesAdapter.this.context, R.color.divider));

            // Header spacing is added only for approved posts; edge spacing applies to every type.
            if (SharesAdapter.this.type == ShareListType.APPROVED) {
                decoration.setHeaderSpacing(true);
            }

            decoration.setEdgeSpacing(true);

            binding.sharesList.setRecycledViewPool(SharesAdapter.this.viewPool);
            binding.sharesList.setAdapter(this.postAdapter);
            binding.sharesList.setLayoutManager(this.layoutManager);
            binding.sharesList.addItemDecoration(this.decoration);
            // Passes the list type to the data-binding layout.
            binding.setShareStatus(SharesAdapter.this.type);
        }

        public void bindPost(DsApiPost post) {
            binding.statisticsBanner.setStatistics(post.statistics);
            binding.postTitle.setText(post.title);
            binding.notSharedText.setText(DateFormatHelper.formatDate(
                SharesAdapter.this.context, post.publishDate.getTime()));
            // The checkbox is shown only for shareable posts. Its text and checked state show
            // whether the user already shared the post.
            if (post.userShareable) {
                binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                binding.checkBox.setVisibility(View.GONE);
            }

            if (post.isSharedByUser) {
                binding.checkBox.setText(R.string.post_share_again);
                binding.checkBox.setChecked(true);
            } else {
                binding.checkBox.setText(R.string.post_share);
                binding.checkBox.setChecked(false);
            }

            postAdapter.setApprovedComments(post.socialComments);
            postAdapter.notifyDataSetChanged();
        }

        public void bindScheduledShares(List<DsApiScheduledShare> scheduleShares) {
            postAdapter.setScheduledShares(scheduleShares);
            postAdapter.notifyDataSetChanged();
        }

        public void bindComments(List<DsApiPostComment> comments) {
            // Rows in the shared list are always shown as already shared, with the share-again
            // label.
            binding.checkBox.setChecked(true);
            binding.checkBox.setText(R.string.post_share_again);
            postAdapter.setComments(comments);
            postAdapter.notifyDataSetChanged();
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmptyViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
            // The placeholder text is 12sp gray, padded 20dp at the start and 18dp at the top.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                R.color.primary_gray));
            textView.setPadding(DimensionUtils.dpToPx(context, 20),
                DimensionUtils.dpToPx(context, 18),
                0, 0);
        }

        public void setMessage(CharSequence message) {
            textView.setText(message);
        }
    }
}
