/*
 * Asks the server for a user's categories or for one category, each time through
 * PostListViewModel.run, so results reach onLoaded and failures reach onError by the same executor
 * path the post lists use.
 */
package com.garlevio.android.voicestorm.feed;

import androidx.lifecycle.ViewModel;

import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The user's categories, and single categories, from the server. */
public class CategoryViewModel extends ViewModel {

    /**
     * Keeps no state or cache, so every call makes a new request.
     */
    public void loadCategories(long userId, Function1<DsApiCategories, Unit> onLoaded, Function1<DsApiError, Unit> onError) {
        PostListViewModel.run(() -> ApiRequests.getCategories(userId), onLoaded, onError);
    }

    public void loadCategory(long categoryId, Function1<DsApiCategory, Unit> onLoaded, Function1<DsApiError, Unit> onError) {
        PostListViewModel.run(() -> ApiRequests.getCategory(categoryId), onLoaded, onError);
    }
}
