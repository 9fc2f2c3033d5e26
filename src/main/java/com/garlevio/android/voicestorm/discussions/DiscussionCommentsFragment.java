/*
 * Shows one post's comments as nested rows, with a composer bar for new comments, replies and
 * edits, and a button to follow or unfollow the discussion. Every server call is queued as a job
 * on the app's JobManager. Changes announced through AppStrings make onPostAction rebuild every
 * row from the cached threads, and failures arrive in onRequestError. Threads are keyed by an
 * anchor id: 0 is the post's top level, and a comment's id holds that comment's replies. render
 * draws a comment's replies only when its id is in openThreads.
 */
package com.garlevio.android.voicestorm.discussions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.BaseFragment;
import com.garlevio.android.voicestorm.binding.ControllerViewDiscussionCommentsBinding;
import com.garlevio.android.voicestorm.binding.FragmentCommentBarBinding;
import com.garlevio.android.voicestorm.binding.FragmentCommentReplyListBinding;
import com.garlevio.android.voicestorm.binding.FragmentNewCommentBinding;
import com.garlevio.android.voicestorm.jobs.CommentsFetchJob;
import com.garlevio.android.voicestorm.jobs.DeleteCommentJob;
import com.garlevio.android.voicestorm.jobs.EditCommentJob;
import com.garlevio.android.voicestorm.jobs.FollowJob;
import com.garlevio.android.voicestorm.jobs.MentionTypeAheadJob;
import com.garlevio.android.voicestorm.jobs.ReplyCommentJob;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComment;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiTypeAheadResult;

import com.birbit.android.jobqueue.Job;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import edu.ohsu.now.R;

/**
 * A post's discussion: its comments and their replies, paged older and newer, with a bar that
 * writes a comment, a reply or an edit (suggesting people while an @mention is typed), and
 * following the discussion.
 */
public class DiscussionCommentsFragment extends BaseFragment implements AppStrings.DataListener {
    /**
     * Also the intent extra key under which both discussion activities read the post id, so
     * ViewDiscussionsActivity can pass its extras unchanged as this fragment's arguments.
     */
    public static final String ARG_POST_ID = "com.garlevio.android.voicestorm.PostId";
    /** The request id of the comment jobs, under which their failures come back. */
    static final int COMMENTS_REQUEST = 7101;
    /**
     * FollowJob's request id; onRequestError handles only this id and COMMENTS_REQUEST.
     */
    static final int FOLLOW_REQUEST = 7102;
    /**
     * Page size for every CommentsFetchJob, whether it loads the first, older or newer page.
     */
    private static final int PAGE_SIZE = 10;
    /** The @mention being typed at the end of the text. */
    private static final Pattern MENTION = Pattern.compile("(?:^|\\s)(@\\S+)$");

    /**
     * Read from the arguments in onCreateView; every job and cache lookup here is keyed by it.
     */
    protected String postId;
    private ControllerViewDiscussionCommentsBinding binding;
    /**
     * The composer bar, inflated straight into binding.newCommentContainer.
     */
    private FragmentNewCommentBinding newComment;
    /** The comment replied to or edited by the bar; null writes a new top-level comment. */
    private DsApiDiscussionComment target;
    /**
     * True only while target is non-null and the bar is editing it; send then rewrites that
     * comment instead of replying to it.
     */
    private boolean editing;
    /**
     * Starts false, so the button first offers to follow. It changes only when onPostAction
     * reports a follow for the post itself.
     */
    private boolean following;
    /** The comments whose replies are shown. */
    private final Set<Long> openThreads = new HashSet<>();
    /** The people chosen from the suggestions, by the name written after '@'. */
    private final Map<String, DsApiTypeAheadResult> mentions = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If no post with this id is cached, a post holding only the id is cached, so AppStrings
        // lookups keyed by it find an entry.
        postId = getArgs().getString(ARG_POST_ID);
        if (AppStrings.getPost(postId) == null) {
            DsApiPost post = new DsApiPost();
            post.postId = postId;
            AppStrings.putPost(post);
        }
        binding = ControllerViewDiscussionCommentsBinding.inflate(inflater, container, false);
        newComment = FragmentNewCommentBinding.inflate(inflater, binding.newCommentContainer, true);
        // The job asks for !following, so a tap toggles. following itself changes only when the
        // result is reported, so repeated taps before then all ask for the same state.
        binding.followButton.setOnClickListener(v -> addJob(new FollowJob(getActivity(), FOLLOW_REQUEST, postId, 0, getSession().getUserId(), !following)));
        // Asks for the page before the oldest loaded comment, using the top-level beforeId. render
        // keeps this button visible only when cursors exist and beforeId is above 0.
        binding.olderButton.setOnClickListener(v -> fetch(0, null, AppStrings.getCommentCursors(postId, 0).beforeId));
        // The after-cursor skips pending comments. When nothing saved is cached, both cursors are
        // null and this reloads the first page.
        binding.newerButton.setOnClickListener(v -> fetch(0, newestSavedId(0), null));
        newComment.sendButton.setOnClickListener(v -> send());
        // Clears target and editing, hides the target line and cancel button, and empties the
        // input.
        newComment.cancelButton.setOnClickListener(v -> setTarget(null, false));
        newComment.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-checks the end of the text for a mention, either queuing a
                // type-ahead job or clearing the suggestions.
                suggestMentions(s.toString());
            }
        });
        // Registered before the first fetch is queued, so that fetch's result reaches
        // onPostAction; onDestroyView removes it again.
        AppStrings.addListener(this);
        // Draws whatever the cache already holds before the network answers.
        render();
        // Anchor 0 with no cursors: the first page of top-level comments.
        fetch(0, null, null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops onPostAction from touching this view's bindings after it is gone;
        // the binding null checks there only cover calls made before onCreateView assigns it.
        AppStrings.removeListener(this);
        super.onDestroyView();
    }

    private void addJob(Job job) {
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(job);
    }

    /** A page of the thread of anchorId: the first one when neither cursor is given. */
    private void fetch(long anchorId, @Nullable Long afterCursor, @Nullable Long beforeCursor) {
        // Every fetch uses COMMENTS_REQUEST, so a failed page lands in onRequestError like any
        // other comment job.
        addJob(new CommentsFetchJob(getActivity(), COMMENTS_REQUEST, postId, anchorId, afterCursor, beforeCursor, PAGE_SIZE));
    }

    /** The id of the newest comment of the thread that the server has saved; null when none is. */
    @Nullable
    private Long newestSavedId(long anchorId) {
        // Walks the thread from its end and returns the first comment that is not pending. For
        // [saved 41, saved 42, pending] this gives 42.
        List<DsApiDiscussionComment> thread = AppStrings.getComments(postId, anchorId);
        for (int i = thread.size() - 1; i >= 0; i--) {
            if (!AppStrings.isPendingComment(thread.get(i))) {
                return thread.get(i).commentId;
            }
        }
        return null;
    }

    private void render() {
        // Every render discards all rows and their click listeners, then inflates them afresh from
        // the cache.
        binding.commentList.removeAllViews();
        renderThread(0, binding.commentList);
        DsApiCursors cursors = AppStrings.getCommentCursors(postId, 0);
        // Older stays hidden until the first page's cursors arrive, and while there is nothing
        // before (beforeId 0 or less).
        binding.olderButton.setVisibility(cursors != null && cursors.beforeId > 0 ? View.VISIBLE : View.GONE);
        binding.followButton.setText(following ? R.string.discussion_unfollow : R.string.discussion_follow);
        // once the first page is in: "no comments" while there are none, unless an error is shown
        String emptyText = getString(R.string.discussion_empty);
        // Non-null cursors mark the first page as loaded; before that, an empty list means not yet
        // loaded rather than no comments.
        boolean empty = cursors != null && AppStrings.getComments(postId, 0).isEmpty();
        // The empty text goes only onto a blank status, so an error message stays. It is cleared
        // only if the status still shows exactly that text, so errors also survive new comments.
        if (empty && TextUtils.isEmpty(binding.statusText.getText())) {
            binding.statusText.setText(emptyText);
        } else if (!empty && emptyText.contentEquals(binding.statusText.getText())) {
            binding.statusText.setText(null);
        }
    }

    /**
     * Inflates one row for each comment of the anchor's thread into list. It recurses into a
     * comment's replies only when that id is in openThreads, so nesting follows what the user
     * opened.
     */
    private void renderThread(long anchorId, LinearLayout list) {
        LayoutInflater inflater = getLayoutInflater();
        for (DsApiDiscussionComment comment : AppStrings.getComments(postId, anchorId)) {
            FragmentCommentReplyListBinding row = FragmentCommentReplyListBinding.inflate(inflater, list, true);
            // A comment its member deleted keeps its row but shows the deleted text instead of its
            // own.
            boolean deleted = DsApiEnums.CommentVisibilityStatus.MemberDeleted.name().equals(comment.visibilityStatus);
            String text = deleted ? getString(R.string.discussion_deleted) : comment.commentText;
            row.commentText.setText(AppStrings.isPendingComment(comment) ? getString(R.string.discussion_pending, text) : text);
            // Pending and deleted comments get no action bar, so they cannot be replied to,
            // edited, deleted or liked, and their replies are not drawn even if their id is in
            // openThreads.
            if (AppStrings.isPendingComment(comment) || deleted) {
                continue;
            }
            FragmentCommentBarBinding bar = FragmentCommentBarBinding.inflate(inflater, row.commentBarContainer, true);
            bar.repliesButton.setOnClickListener(v -> {
                // Marked open before the fetch, so any render after the result draws the replies
                // under this row.
                openThreads.add(comment.commentId);
                fetch(comment.commentId, null, null);
            });
            bar.replyButton.setOnClickListener(v -> setTarget(comment, false));
            bar.editButton.setOnClickListener(v -> setTarget(comment, true));
            bar.deleteButton.setOnClickListener(v -> addJob(new DeleteCommentJob(getActivity(), COMMENTS_REQUEST, comment)));
            bar.likesButton.setOnClickListener(v -> showLikes(comment));
            if (openThreads.contains(comment.commentId)) {
                renderThread(comment.commentId, row.replyList);
            }
        }
    }

    private void showLikes(DsApiDiscussionComment comment) {
        // Both ids go into a nested bundle under COMMENT_ARGS; the likes screen reads only
        // CurrentCommentId from it.
        Bundle commentIds = BundleBuilder.create()
                .putLong("com.garlevio.android.voicestorm.ParentCommentId", comment.parentCommentId)
                .putLong("com.garlevio.android.voicestorm.CurrentCommentId", comment.commentId)
                .build();
        startActivity(new Intent(getContext(), ViewDiscussionCommentLikesActivity.class)
                .putExtra(ARG_POST_ID, postId)
                .putExtra(ViewDiscussionCommentLikesActivity.COMMENT_ARGS, commentIds));
    }

    /** Points the bar at a comment to reply to (or to edit), or back at the post when null. */
    private void setTarget(@Nullable DsApiDiscussionComment comment, boolean edit) {
        target = comment;
        // edit counts only with a comment, so setTarget(null, true) still means a new top-level
        // comment.
        editing = comment != null && edit;
        int visibility = comment == null ? View.GONE : View.VISIBLE;
        newComment.targetText.setVisibility(visibility);
        newComment.cancelButton.setVisibility(visibility);
        if (comment != null) {
            newComment.targetText.setText(getString(edit ? R.string.discussion_editing : R.string.discussion_replying_to, comment.commentText));
        }
        // Editing preloads the comment's own text; replying or cancelling empties the input and
        // drops any unsent draft.
        newComment.commentInput.setText(editing ? comment.commentText : "");
    }

    private void send() {
        // The text is trimmed, so blank or whitespace-only input sends nothing.
        String text = newComment.commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        DsApiDiscussionComment comment = new DsApiDiscussionComment();
        comment.postId = postId;
        comment.commentText = text;
        // Mentions chosen from the suggestions are rewritten into entity form, while commentText
        // keeps what the user typed.
        comment.commentTextWithEntities = withEntities(text);
        // Clears an earlier error as soon as something is sent.
        binding.statusText.setText(null);
        if (editing) {
            // An edit reuses the target's comment and parent ids and puts nothing into the cache
            // here.
            comment.commentId = target.commentId;
            comment.parentCommentId = target.parentCommentId;
            addJob(new EditCommentJob(getActivity(), COMMENTS_REQUEST, comment, postId));
        } else {
            // A reply's parent is the target. With no target the parent is 0, the top-level
            // anchor, and opening that thread lets render draw the new comment in place.
            comment.parentCommentId = target != null ? target.commentId : 0;
            openThreads.add(comment.parentCommentId);
            comment.setVisibilityStatus(DsApiEnums.CommentVisibilityStatus.Visible);
            // Cached before the job is queued. If the reply fails, onRequestError looks it up with
            // findPendingComment and removes it.
            AppStrings.addComment(postId, comment.parentCommentId, comment, true);
            addJob(new ReplyCommentJob(getActivity(), COMMENTS_REQUEST, comment, postId));
        }
        // Resetting the bar and the chosen mentions after queuing means each set of mentions
        // serves only one message.
        setTarget(null, false);
        mentions.clear();
    }

    /** The text with each chosen mention written as @[name](type:id). */
    private String withEntities(String text) {
        for (Map.Entry<String, DsApiTypeAheadResult> mention : mentions.entrySet()) {
            DsApiTypeAheadResult person = mention.getValue();
            // String.replace converts every occurrence of the key. For example, a mention Ann with
            // resultType T and id 5 turns "hi @Ann" into "hi @[Ann](T:5)".
            text = text.replace("@" + mention.getKey(), "@[" + person.name + "](" + person.resultType + ":" + person.id + ")");
        }
        return text;
    }

    private void suggestMentions(String text) {
        Matcher matcher = MENTION.matcher(text);
        // group(1) includes the '@'. "hi @an" queries "@an", while "hi @", "mail@an" (no space
        // before '@') and text ending in a space clear the list.
        if (matcher.find() && matcher.group(1).length() > 1) {
            // The query token holds the mention as typed, '@' included, which onMentionResults
            // later compares against.
            addJob(new MentionTypeAheadJob(getActivity(), "mention", new QueryToken(matcher.group(1)), createCallback("onMentionResults")));
        } else {
            newComment.mentionList.removeAllViews();
        }
    }

    /** The people found for a mention; shown while that mention is still the one being typed. */
    void onMentionResults(QueryToken query, List<DsApiTypeAheadResult> results) {
        // Results for an older token are dropped: once the user has typed on, the mention at the
        // end no longer equals the token, so a late answer cannot replace newer suggestions.
        Matcher matcher = MENTION.matcher(newComment.commentInput.getText().toString());
        if (!matcher.find() || !matcher.group(1).equals(query.getTokenString())) {
            return;
        }
        newComment.mentionList.removeAllViews();
        for (DsApiTypeAheadResult person : results) {
            Button suggestion = new Button(getContext());
            suggestion.setText(person.name);
            suggestion.setOnClickListener(v -> {
                String text = newComment.commentInput.getText().toString();
                // Keyed by the name written after '@', the same key withEntities searches for when
                // sending.
                mentions.put(person.name, person);
                // Swaps the typed token for '@' plus the full name and a space, e.g. "hi @an"
                // becomes "hi @Ann ". The trailing space ends the mention, so the text watcher
                // then clears the list.
                newComment.commentInput.setText(text.substring(0, text.length() - query.getTokenString().length()) + "@" + person.name + " ");
                // Puts the cursor after the inserted name so typing continues from there.
                newComment.commentInput.setSelection(newComment.commentInput.length());
            });
            newComment.mentionList.addView(suggestion);
        }
    }

    @Override
    public void onPostAction(DsApiPost post, int action, Object... args) {
        // Ignores other posts, and any action that comes before the view exists.
        if (!post.postId.equals(postId) || binding == null) {
            return;
        }
        // Only a follow whose first argument is 0, as in the FollowJob queued here, updates
        // following, taking the new state from the third argument.
        if (action == AppStrings.POST_ACTION_FOLLOW && (long) args[0] == 0) {
            following = (boolean) args[2];
        }
        if (action == AppStrings.POST_ACTION_COMMENTS || action == AppStrings.POST_ACTION_FOLLOW) {
            render();
        }
    }

    @Override
    public void onRequestError(DsApiResponse response, int requestId, Object extra) {
        // Only this screen's request ids are handled; errors from other screens' requests pass by.
        if (binding == null || (requestId != COMMENTS_REQUEST && requestId != FOLLOW_REQUEST)) {
            return;
        }
        // a reply that failed: its pending comment goes back into the bar
        if (requestId == COMMENTS_REQUEST && extra instanceof Long) {
            // The Long extra is passed as both lookup ids. The pending comment found is removed
            // from the cache and its text goes back into the input, so the typed text is not lost.
            Pair<Integer, DsApiDiscussionComment> pending = AppStrings.findPendingComment(postId, (Long) extra, (Long) extra);
            if (pending != null) {
                AppStrings.removeComment(pending.second);
                newComment.commentInput.setText(pending.second.commentText);
            }
        }
        // Every handled failure (fetch, follow, edit, delete or reply) ends in this status line,
        // which stays until the next send clears it.
        binding.statusText.setText(ErrorMessages.getErrorMessage(requireContext(), R.string.discussion_error, response.error));
    }
}
