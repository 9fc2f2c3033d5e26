package com.garlevio.android.voicestorm.subscriptions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiPostStream;
import com.garlevio.dsapi.v1.type.DsApiSearch;

/**
 * Headless fragment that fetches a category's posts and searches posts. Each answer goes to the
 * callback, which finds its fragment again in the activity that holds this one.
 */
public class StreamPostsTaskFragment extends Fragment {
    private static final String TAG = StreamPostsTaskFragment.class.getName();

    public static StreamPostsTaskFragment getInstance(FragmentManager fragmentManager) {
        StreamPostsTaskFragment fragment = (StreamPostsTaskFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new StreamPostsTaskFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** A page of the category's posts; the callback gets the response after its own arguments. */
    public void getStreamPostsCategory(FragmentCallback callback, long categoryId, int imageWidth, boolean includeHidden, int offset, int limit) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiPostStream>() {
            @Override
            public DsApiResponse<DsApiPostStream> buildRequest() {
                return ApiRequests.getStreamPosts(categoryId, imageWidth, includeHidden, offset, limit);
            }

            @Override
            protected void onFinished(boolean wasCancelled) {
                callback.onResult(getActivity(), response);
            }
        });
    }

    /** A page of the posts that match the query; the callback gets the query and the response. */
    public void search(String query, FragmentCallback callback, int offset, int limit) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiSearch>() {
            @Override
            public DsApiResponse<DsApiSearch> buildRequest() {
                return ApiRequests.searchPosts(query, offset, limit);
            }

            @Override
            protected void onFinished(boolean wasCancelled) {
                callback.onResult(getActivity(), query, response);
            }
        });
    }
}
