/*
 * Looks up users matching the token being typed and passes the matches to a Callback together with
 * the query token, so the caller can match results to the query. Results are delivered only when
 * the callback is set and the job's context is an Activity; failures are ignored.
 */
package com.garlevio.android.voicestorm.jobs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiTypeAhead;

import com.birbit.android.jobqueue.Params;
import com.linkedin.android.spyglass.tokenization.QueryToken;

public class MentionTypeAheadJob extends ApiCallback<DsApiTypeAhead> {

    private QueryToken queryProvider;
    private Callback callback;


    public MentionTypeAheadJob(Context context, String groupId, QueryToken queryProvider, Callback callback) {
        super(context, createJobConfig(groupId, 5));
        this.queryProvider = queryProvider;
        this.callback = callback;
    }

    private static Params createJobConfig(String groupId, int priority) {
        Params config = new Params(priority);
        config.addTags(groupId);
        return config;
    }

    @Override
    public DsApiResponse<DsApiTypeAhead> buildRequest() {
        String search = queryProvider.getTokenString();
        // Strips one leading '@', e.g. "@ann" becomes "ann" while "ann" is unchanged; the isEmpty
        // check keeps charAt off a null or empty token, which is sent as is.
        if (!TextUtils.isEmpty(search) && search.charAt(0)=='@') {
            search = search.substring(1);
        }
        DsApiResponse<DsApiTypeAhead> response = ApiRequests.searchTypeAhead(search, DsApiEnums.SearchRequestType.User, 50, true, true, false, null, false, 33, true);
        ApiResponseUtils.logResponse("CommentMentionTypeAheadJob", "postTypeAhead", response);
        return response;
    }

    @Override
    protected void onFailure() {

    }

    @Override
    protected void applyResult() {
        if (callback != null) {
            Context context = getContext();
            // The callback takes an Activity, so with any other Context the results are only
            // logged and dropped.
            if (context instanceof Activity) {
                callback.onResult((Activity) context, queryProvider, response.result.results);
            } else {
                Log.d("CommentMentionTypeAhead", "onSuccess: context is not Activity"+context);
            }
        } else {
            Log.d("CommentMentionTypeAhead", "onSuccess: null callback");
        }
    }
}
