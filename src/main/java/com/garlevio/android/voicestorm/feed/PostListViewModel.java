package com.garlevio.android.voicestorm.feed;

import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostStream;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The post list of a feed opened for one purpose: trending posts of a type, recommended posts or
 * one category's posts. A plain feed has none of these, and the screen then shows the category
 * feed itself.
 */
public class PostListViewModel extends ViewModel {
    private long categoryId;
    private DsApiEnums.TrendingTypeEnum trendingType;
    private boolean recommended;

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setTrendingType(DsApiEnums.TrendingTypeEnum trendingType) {
        this.trendingType = trendingType;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    private boolean servesList() {
        return trendingType != null || recommended || categoryId != 0L;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Fetches a page when this view model serves the list.
     *
     * @return false when it does not, and nothing is fetched
     */
    public boolean loadPosts(int offset, int limit, Function1<List<DsApiPost>, Unit> onLoaded, Function1<DsApiError, Unit> onError) {
        if (!servesList()) {
            return false;
        }
        run(() -> ApiRequests.getPosts(trendingType, recommended, categoryId, offset, limit), (DsApiPostStream result) -> onLoaded.invoke(result.posts), onError);
        return true;
    }

    /** Follows the list's category; false when the list has none. */
    public boolean subscribeToCategory(Function1<DsApiCategories, Unit> onDone, Function1<DsApiError, Unit> onError) {
        return setSubscription(true, onDone, onError);
    }

    public boolean unsubscribeFromCategory(Function1<DsApiCategories, Unit> onDone, Function1<DsApiError, Unit> onError) {
        return setSubscription(false, onDone, onError);
    }

    private boolean setSubscription(boolean subscribe, Function1<DsApiCategories, Unit> onDone, Function1<DsApiError, Unit> onError) {
        if (categoryId == 0L) {
            return false;
        }
        long userId = UserChannelRepository.getInstance().getUserId();
        run(() -> ApiRequests.setCategorySubscription(userId, categoryId, subscribe), onDone, onError);
        return true;
    }

    interface Request<T> {
        DsApiResponse<T> make();
    }

    /** Makes the request off the main thread; the answer comes back on it. */
    static <T> void run(Request<T> request, Function1<T, Unit> onSuccess, Function1<DsApiError, Unit> onError) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<T>() {
            @Override
            public DsApiResponse<T> buildRequest() {
                return request.make();
            }

            @Override
            protected void applyResult() {
                onSuccess.invoke(response.result);
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                onError.invoke(response.error);
            }
        });
    }
}
