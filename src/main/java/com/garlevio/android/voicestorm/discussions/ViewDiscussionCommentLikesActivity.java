/*
 * Shows the names of the people who liked one comment, fetched once when the screen is created.
 * onCreate reads the post id and comment id from the intent and queues an ApiCallback on the app's
 * JobManager. Its buildRequest calls fetchCommentLikes, applyResult hands the result to showLikes,
 * and onFailure writes an error into the status line instead.
 */
package com.garlevio.android.voicestorm.discussions;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.binding.ActivityDiscussionCommentLikesBinding;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionCommentLikes;
import com.garlevio.dsapi.v1.type.DsApiUser;

import edu.ohsu.now.R;

/**
 * The people who like a comment. The comment's ids come as a bundle under COMMENT_ARGS, beside
 * the post id.
 */
public class ViewDiscussionCommentLikesActivity extends AppCompatActivity {
    /**
     * Key of the nested bundle that DiscussionCommentsFragment.showLikes fills; only
     * CurrentCommentId is read from it here.
     */
    public static final String COMMENT_ARGS = "com.garlevio.android.voicestorm.CommentArgs";

    private ActivityDiscussionCommentLikesBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.discussion_comment_likes_title);
        binding = ActivityDiscussionCommentLikesBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        String postId = getIntent().getStringExtra(DiscussionCommentsFragment.ARG_POST_ID);
        Bundle commentArgs = getIntent().getBundleExtra(COMMENT_ARGS);
        // Without the bundle the comment id falls back to 0, and the request still runs with it.
        long commentId = commentArgs != null ? commentArgs.getLong("com.garlevio.android.voicestorm.CurrentCommentId") : 0;
        // The callback is given this activity; buildRequest, applyResult and onFailure share its
        // response field.
        VoiceStormApp.getInstance().getJobManager().addJobInBackground(new ApiCallback<DsApiDiscussionCommentLikes>(this) {
            @Override
            public DsApiResponse<DsApiDiscussionCommentLikes> buildRequest() {
                return ApiRequests.fetchCommentLikes(postId, commentId);
            }

            @Override
            protected void applyResult() {
                showLikes(response.result);
            }

            @Override
            protected void onFailure() {
                binding.statusText.setText(ErrorMessages.getErrorMessage(ViewDiscussionCommentLikesActivity.this, R.string.discussion_error, response.error));
            }
        });
    }

    private void showLikes(DsApiDiscussionCommentLikes likes) {
        binding.likeList.removeAllViews();
        for (DsApiUser user : likes.users) {
            TextView name = new TextView(this);
            name.setText(user.displayName);
            binding.likeList.addView(name);
        }
        // An empty list shows the no-likes text; otherwise the status is set to null, which also
        // clears an earlier message.
        binding.statusText.setText(likes.users.isEmpty() ? getString(R.string.discussion_no_likes) : null);
    }
}
