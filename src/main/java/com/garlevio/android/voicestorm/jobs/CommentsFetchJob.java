/*
 * Loads one page of comments for a post and writes it into the AppStrings comment cache, choosing
 * the write by which cursors were given: none replaces the cached list, an after cursor appends,
 * and a before cursor prepends. The anchor id scopes both the request and the cache key, and the
 * requestId is only used to report failures.
 */
package com.garlevio.android.voicestorm.jobs;

import android.content.Context;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDiscussionComments;

import com.birbit.android.jobqueue.Params;

public class CommentsFetchJob extends ApiCallback<DsApiDiscussionComments> {
    private int requestId;
    private String postId;
    private Long afterCursor;
    private Long beforeCursor;
    private Integer limit;
    private long anchorId;

    public CommentsFetchJob(Context context, int requestId, String postId, long anchorId, Long afterCursor, Long beforeCursor, Integer limit) {
        super(context, new Params(5));
        this.requestId = requestId;
        this.postId = postId;
        this.afterCursor = afterCursor;
        this.beforeCursor = beforeCursor;
        this.limit = limit;
        this.anchorId = anchorId;
    }

    @Override
    public DsApiResponse<DsApiDiscussionComments> buildRequest() {
        // An anchorId of zero or below is sent as null, so the request is not anchored; a null
        // limit becomes 10, e.g. limit null asks for a page of 10.
        return ApiRequests.fetchComments(postId,
                0 < anchorId ? anchorId : null,
                afterCursor,
                beforeCursor,
                null == limit ? 10 : limit);
    }

    @Override
    protected void onFailure() {
        AppStrings.onCommentResult(requestId, postId, anchorId, getResponse());
    }

    @Override
    protected void applyResult() {
        // When both cursors are set, none of the branches match and the cache is left unchanged.
        if (afterCursor == null && beforeCursor == null) {
            DsApiDiscussionComments result = response.result;
            AppStrings.setComments(postId, anchorId, result, result.cursors);
        } else if (afterCursor != null && beforeCursor == null) {
            DsApiDiscussionComments result = response.result;
            AppStrings.appendComments(postId, Long.valueOf(anchorId), result.comments, result.cursors);
        } else if (afterCursor == null) {
            DsApiDiscussionComments result = response.result;
            AppStrings.prependComments(postId, Long.valueOf(anchorId), result.comments, result.cursors);
        }
    }
}
