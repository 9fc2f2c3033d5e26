package com.garlevio.android.voicestorm.approved;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.shares.PostRepository;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.List;

/**
 * The approved posts of the signed-in user (whom the server knows from the session), through
 * PostRepository, in every category.
 */
public class ApprovedPostViewModel extends ViewModel {
    private static final long ALL_CATEGORIES = 0;
    private PostRepository repository;

    /** Starts from fresh lists, so an earlier screen's posts and errors are not shown again. */
    public void initialize() {
        repository = PostRepository.getInstance();
        repository.reset();
    }

    /** Loads the first page; the list follows each later load. */
    public LiveData<List<DsApiPost>> getPosts(long userId) {
        return repository.getPosts(ALL_CATEGORIES, false);
    }

    /** Loads the next page. */
    public void loadPosts(long userId) {
        repository.fetchPosts(ALL_CATEGORIES, true);
    }

    /** Loads the first page again. */
    public void reloadPosts(long userId) {
        repository.fetchPosts(ALL_CATEGORIES, false);
    }

    public LiveData<DsApiError> getErrors() {
        return repository.getErrors();
    }

    @Override
    protected void onCleared() {
        repository.clearInstance();
    }
}
