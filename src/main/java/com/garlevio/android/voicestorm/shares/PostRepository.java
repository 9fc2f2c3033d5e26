package com.garlevio.android.voicestorm.shares;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BaseViewModel;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostsWithSocialComments;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Repository of approved posts for use with shares. Has an internal offset for paging
 * that is reset whenever a first page is loaded.
 */
public class PostRepository extends BaseViewModel {

    private static final String TAG = PostRepository.class.getName() + ".TAG";
    private int offset = 0;
    private static PostRepository instance = null;
    /**
     * One worker thread runs each load to completion before starting the next. This keeps one
     * page's offset update ahead of the next request, which reads it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private MutableLiveData<List<DsApiPost>> postsLiveData = new MutableLiveData<>();
    private MutableLiveData<DsApiError> errorLiveData = new MutableLiveData<>();

    private static int PAGE_SIZE = 20;

    private PostRepository() {
    }

    private void loadPosts(boolean append, long postTypeTag) {
        DsApiResponse<DsApiPostsWithSocialComments> response;
        List<DsApiPost> postList;
        // The list already in the LiveData is changed in place and posted again, so observers get
        // the same instance back.
        if (postsLiveData.getValue() == null) {
            postList = new ArrayList<>();
        } else {
            postList = postsLiveData.getValue();
        }
        // A first-page load starts from offset 0. Existing posts, and the offset after them, stay
        // until that request succeeds.
        response = ApiRequests.getUserPostsApproved(postTypeTag, 465, append ? offset : 0, PAGE_SIZE);
        ApiResponseUtils.logResponse("PostRepository", "getUserPostsApproved", response);
        if (ApiResponseUtils.isSuccess(response)) {
            if (!append) {
                postList.clear();
                offset = 0;
            }
            // The offset moves only on success, and always by a full page however many posts came
            // back. For example, two successful pages leave it at 40.
            offset += PAGE_SIZE;
            AppStrings.storePosts(response.result.posts);
            postList.addAll(response.result.posts);
        } else {
            errorLiveData.postValue(response.error);
        }
        // The list is posted even after a failure, so observers get the unchanged list alongside
        // the error.
        postsLiveData.postValue(postList);
    }


    /**
     * Get the single instance of this class.
     *
     * @return {@link PostRepository}
     */
    public static PostRepository getInstance() {
        // Made on first call. After clearInstance, the next call builds a fresh repository with
        // offset 0 and empty LiveData.
        if (instance == null) {
            instance = new PostRepository();
        }
        return instance;
    }

    @Override
    public void clearInstance() {
        instance = null;
    }

    /**
     * Convenience method to trigger fetch and return the live stream at the same time.
     *
     * @param filter  Value passed to the posts request
     * @param nextPage True to load the next page of posts.
     * @return LiveData object for posts request
     */
    public LiveData<List<DsApiPost>> getPosts(@NonNull long filter, boolean nextPage) {
        fetchPosts(filter, nextPage);
        return postsLiveData;
    }

    public LiveData<DsApiError> getErrors() { return errorLiveData; }

    public DsApiPost getPost(@NonNull String postId) { return AppStrings.getPost(postId); }

    public List<String> getPostTitles(List<String> postIds) {
        List<String> pTitles = new ArrayList<>();
        for (String pId : postIds) {
            // Each id must already have been stored by a loaded page, because the title is read
            // from the stored post.
            pTitles.add(AppStrings.getPost(pId).title);
        }
        return pTitles;
    }

    /**
     * Load more posts into post LiveData
     *
     * @param postTypeTag Value passed to the posts request
     * @param nextPage True to load the next page of posts.
     */
    public void fetchPosts(@NonNull long postTypeTag, boolean nextPage) {
        executor.execute(() -> loadPosts(nextPage, postTypeTag));
    }

    /**
     * New LiveData objects replace the old ones, so anything still observing the old objects gets
     * no further updates. The offset is not reset here.
     */
    public void reset() {
        postsLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }
}
