/*
 * Fetches the signed-in user's shares through the app's API executor, stores the response's posts
 * in AppStrings and publishes the per-post comment groups to shares; a failed call publishes the
 * response's error instead. refresh repeats the same full load, and isLoadedFor tells whether the
 * last successful load was for a given user.
 */
package com.garlevio.android.voicestorm.shares;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiPostComments;
import com.garlevio.dsapi.v1.type.DsApiUserShares;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's shares, by post with their comments. */
public class SharesViewModel extends ViewModel {
    private final MutableLiveData<List<DsApiPostComments>> shares = new MutableLiveData<>();
    private final MutableLiveData<DsApiError> error = new MutableLiveData<>();
    /**
     * Stays -1 until a load succeeds.
     */
    private long loadedUserId = -1;

    public boolean isLoadedFor(long userId) {
        return loadedUserId == userId;
    }

    public void loadShares() {
        // Captured before the request, so loadedUserId is set to the user the shares were fetched
        // for.
        long userId = UserChannelRepository.getInstance().getUserId();
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiUserShares>() {
            @Override
            public DsApiResponse<DsApiUserShares> buildRequest() {
                return ApiRequests.getUserShares(userId);
            }

            @Override
            protected void applyResult() {
                loadedUserId = userId;
                // The posts are stored before the shares are published, so they are already in
                // AppStrings when observers get the new list.
                AppStrings.storePosts(getResponse().result.posts);
                shares.setValue(getResponse().result.shares);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                error.setValue(getResponse().error);
            }
        });
    }

    public void refresh() {
        loadShares();
    }

    public LiveData<List<DsApiPostComments>> getShares() {
        return shares;
    }

    public LiveData<DsApiError> getError() {
        return error;
    }

    /** The title of each group's post, in the groups' order. */
    public List<String> buildTextSuggestions(List<DsApiPostComments> comments) {
        List<String> postIds = new ArrayList<>();
        for (DsApiPostComments group : comments) {
            // Each group's first comment supplies the post id, so no group may be empty.
            postIds.add(group.comments.get(0).postId);
        }
        return PostRepository.getInstance().getPostTitles(postIds);
    }
}
