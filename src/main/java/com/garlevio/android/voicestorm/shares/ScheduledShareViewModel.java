/*
 * Fetches the signed-in user's shares through the app's API executor, stores their posts in
 * AppStrings, and rebuilds a ScheduledShareStore from the scheduled shares, whose groups are then
 * published to schedules. Rescheduling and deleting use the same Call wrapper, which clears the
 * refreshing flag and posts the response's error when a call fails. A reschedule reloads
 * everything from the server, while a delete edits the store in place and publishes the regrouped
 * list. The id helpers read the last grouping, so they reflect only what has been loaded.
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
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;
import com.garlevio.dsapi.v1.type.DsApiSuccess;
import com.garlevio.dsapi.v1.type.DsApiUserShares;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The signed-in user's scheduled shares, grouped by post and date, and the changes made to them. */
public class ScheduledShareViewModel extends ViewModel {
    private final ScheduledShareStore store = new ScheduledShareStore();
    private final MutableLiveData<List<DsApiScheduledShares>> schedules = new MutableLiveData<>();
    private final MutableLiveData<DsApiError> errors = new MutableLiveData<>();
    /**
     * Stays -1 until a load succeeds, then holds the user id the shown shares belong to, which
     * isLoadedFor compares against.
     */
    private long loadedUserId = -1;
    private String selectedPostId;

    public boolean isLoadedFor(long userId) {
        return loadedUserId == userId;
    }

    public void loadShares() {
        // Read before the request, so the result is recorded for the user it was fetched for even
        // if the signed-in user changes meanwhile.
        long userId = UserChannelRepository.getInstance().getUserId();
        store.setRefreshing(true);
        execute(new Call<DsApiUserShares>() {
            @Override
            public DsApiResponse<DsApiUserShares> buildRequest() {
                return ApiRequests.getUserShares(userId);
            }

            @Override
            protected void applyResult() {
                loadedUserId = userId;
                AppStrings.storePosts(getResponse().result.posts);
                // The store is emptied and refilled from the response, so shares gone from the
                // server drop out; regroup runs after all shares are added and before the groups
                // are read.
                store.clear();
                for (DsApiScheduledShare share : getResponse().result.scheduledShares) {
                    store.addShare(share);
                }
                store.regroup();
                store.setRefreshing(false);
                schedules.setValue(store.getGroupedShares());
            }
        });
    }

    public void refresh() {
        loadShares();
    }

    /** Moves the shares to the date, then loads them again. */
    public void reschedule(long[] shareIds, Date date) {
        // The server call takes a list of boxed ids, so the array is copied over one by one.
        List<Long> ids = new ArrayList<>();
        for (long id : shareIds) {
            ids.add(id);
        }
        execute(new Call<DsApiSuccess>() {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return ApiRequests.rescheduleShares(ids, date);
            }

            @Override
            protected void applyResult() {
                // A successful move reloads the whole list instead of updating the store, so the
                // new dates and groups come from the server.
                loadShares();
            }
        });
    }

    public void deleteShare(Long id) {
        execute(new Call<DsApiSuccess>() {
            @Override
            public DsApiResponse<DsApiSuccess> buildRequest() {
                return ApiRequests.deleteScheduledShare(id);
            }

            @Override
            protected void applyResult() {
                // A delete edits the store locally: the share is removed, the groups are rebuilt,
                // and the new grouping is published without a reload.
                store.removeShare(id);
                store.regroup();
                schedules.setValue(store.getGroupedShares());
            }
        });
    }

    /** A call whose failure is posted to the errors. */
    private abstract class Call<T> extends ApiCallback<T> {
        @Override
        protected void onFailure() {
            super.onFailure();
            // A failure also ends a refresh started by loadShares, so the refreshing flag does not
            // stay set after an error.
            store.setRefreshing(false);
            errors.setValue(getResponse().error);
        }
    }

    private void execute(Call<?> call) {
        VoiceStormApp.getInstance().getApiExecutor().execute(call);
    }

    public LiveData<List<DsApiScheduledShares>> getSchedules() {
        return schedules;
    }

    public LiveData<DsApiError> getErrors() {
        return errors;
    }

    public DsApiScheduledShare getShare(Long id) {
        return store.getShare(id);
    }

    public long[] getShareIds(DsApiScheduledShares group) {
        // For a group whose shares have ids 7 and 9, in that order, this returns [7, 9].
        long[] ids = new long[group.shares.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = group.shares.get(i).id;
        }
        return ids;
    }

    /** The ids of the group the share is in. */
    public long[] getGroupShareIds(Long id) {
        for (DsApiScheduledShares group : store.getGroupedShares()) {
            for (DsApiScheduledShare share : group.shares) {
                if (share.id == id) {
                    return getShareIds(group);
                }
            }
        }
        // A share not found in the last grouping yields just its own id, so 12 gives [12].
        return new long[]{id};
    }

    /** The title of each group's post, in the groups' order. */
    public List<String> getTextSuggestions(List<DsApiScheduledShares> groups) {
        List<String> postIds = new ArrayList<>();
        for (DsApiScheduledShares group : groups) {
            // Each group's first share supplies the post id, so every group must hold at least one
            // share.
            postIds.add(group.shares.get(0).postId);
        }
        return PostRepository.getInstance().getPostTitles(postIds);
    }

    /** The points a share of the post earns; 0 for no post. */
    public int getPointsEarned(String postId) {
        DsApiPost post = postId == null ? null : AppStrings.getPost(postId);
        // A null post id, or a post that AppStrings does not hold, gives 0.
        return post == null ? 0 : post.sharePoints;
    }

    public String getSelectedPostId() {
        return selectedPostId;
    }

    public void setSelectedPostId(String postId) {
        selectedPostId = postId;
    }
}
