package com.garlevio.android.voicestorm.custompage;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiCustomPage;
import com.garlevio.dsapi.v1.type.DsApiCustomPages;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Loads the custom page of a dedicated area (by its key) into the AppStrings cache and tells the
 * listener. A key being loaded is not asked for again until its answer is in, unless refreshing.
 */
public class CustomPageViewModel extends ViewModel {
    private final Set<String> loading = new HashSet<>();
    private final Set<String> refreshing = new HashSet<>();
    @Nullable
    private Listener listener;

    /** Hears the pages loaded. */
    public interface Listener {
        void onCustomPagesLoaded(Map<Long, CustomPageData> pages);

        /** A load failed: the response holds the error. */
        void onResponseReceived(DsApiResponse response);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setRefreshing(String key, boolean isRefreshing) {
        if (isRefreshing) {
            refreshing.add(key);
        } else {
            refreshing.remove(key);
        }
    }

    /** Forgets a load under way; with stale, the cached pages are fetched again on next use. */
    public void invalidate(String key, boolean stale) {
        loading.remove(key);
        if (stale) {
            AppStrings.setCustomPagesStale(key);
        }
    }

    public void load(String key) {
        if (!loading.add(key) && !refreshing.contains(key)) {
            return;
        }
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiCustomPages>() {
            @Override
            public DsApiResponse<DsApiCustomPages> buildRequest() {
                return ApiRequests.getCustomPages(key);
            }

            @Override
            protected void applyResult() {
                Map<Long, CustomPageData> pages = new LinkedHashMap<>();
                for (DsApiCustomPage page : response.result.pages) {
                    pages.put(page.id, new CustomPageData(page));
                }
                AppStrings.setCustomPages(key, pages);
                if (listener != null) {
                    listener.onCustomPagesLoaded(pages);
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                if (listener != null) {
                    listener.onResponseReceived(response);
                }
            }

            @Override
            protected void onFinished(boolean wasCancelled) {
                loading.remove(key);
            }
        });
    }
}
