/*
 * Loads the public feed through the repository on the app's API executor and reports it through
 * live data. Each load returns its own posts live data, which gets a success or a failure. On
 * success the posts are also stored in AppStrings, and the custom page id and links go to the
 * page-id and links live data.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.android.voicestorm.AppStrings
import com.garlevio.android.voicestorm.FeedResult
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.login.FeedError
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.SessionManager
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiPost
import com.garlevio.dsapi.v1.type.DsApiPublicFeed

/**
 * The public feed for people not signed in. Each postsLiveData call loads the feed again; its
 * posts, custom page id and links go to the live data handed out last.
 */
class PublicFeedViewModel(private val context: Context, private val repository: PublicFeedRepository) : ViewModel() {
    private var pageId = MutableLiveData<String?>()
    private var customLinks = MutableLiveData<List<DsApiCustomLink?>?>()

    /** No user has signed in on this device. */
    val isGuestUser: Boolean
        get() = SessionManager.getInstance().userId <= 0

    fun pageIdLiveData(): LiveData<String?> {
        // A new live data is made on each call, so observers of an earlier one hear of no later
        // load.
        pageId = MutableLiveData()
        return pageId
    }

    fun customLinksLiveData(): LiveData<List<DsApiCustomLink?>?> {
        customLinks = MutableLiveData()
        return customLinks
    }

    fun postsLiveData(imageWidth: Int, includeHidden: Boolean, offset: Int?, limit: Int?): LiveData<FeedResult<List<DsApiPost>, FeedError>> {
        val postsData = MutableLiveData<FeedResult<List<DsApiPost>, FeedError>>()
        // Captured at call time: a load's page id and links go to the live data that was current
        // when it started, even if a newer one is handed out before it ends.
        val pageIdData = pageId
        val linksData = customLinks
        VoiceStormApp.getInstance().apiExecutor.execute(object : ApiCallback<DsApiPublicFeed>() {
            override fun buildRequest(): DsApiResponse<DsApiPublicFeed> =
                    repository.fetchPublicFeed(imageWidth, includeHidden, offset, limit)

            override fun applyResult() {
                // The posts are stored in AppStrings before any live data is set, so the store is
                // already updated when observers run.
                AppStrings.storePosts(response.result.posts)
                postsData.value = FeedResult.Success(response.result.posts)
                pageIdData.value = response.result.customPageId
                linksData.value = response.result.customLinks
            }

            override fun onFailure() {
                super.onFailure()
                // On failure only the posts live data hears of it; the page id and links keep
                // their earlier values.
                postsData.value = FeedResult.Failure(FeedError(response))
            }
        })
        return postsData
    }

    class Factory(private val context: Context, private val repository: PublicFeedRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a PublicFeedViewModel, which is why the unchecked
         * cast is needed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PublicFeedViewModel(context, repository) as T
    }
}
