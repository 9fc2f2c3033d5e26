/*
 * Posts a user's answers for a post's survey through SurveyRepository. On success it applies the
 * returned answers to the survey of the post found by AppStrings.getPost, republishes that post on
 * the post LiveData and records an organic PostViewed analytics event. On failure it posts the
 * error to the status LiveData.
 */
package com.garlevio.android.voicestorm.survey

import com.garlevio.android.voicestorm.AppStrings
import com.garlevio.android.voicestorm.analytics.Analytics
import com.garlevio.android.voicestorm.analytics.PostViewed
import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiAnswers
import com.garlevio.dsapi.v1.type.DsApiEnums

/**
 * Posts a set of dsapi answers and applies them to the post's survey. This also tracks the
 * post as viewed.
 */
class ViewPostAnswersTask(surveyId: Long, userId: Long, private val answerList: List<DsApiAnswer>, private val postId: String) : ApiCallback<DsApiAnswers>() {

    private val surveyId = surveyId
    private val userId = userId

    override fun buildRequest(): DsApiResponse<DsApiAnswers> {
        return SurveyRepository.instance.postAnswers(surveyId, userId, answerList)
    }

    override fun applyResult() {
        val post = AppStrings.getPost(postId)
        // post?.survey!! throws when the post is unknown or has no survey. A null result applies
        // an empty answer list.
        SurveyRepository.instance.applyAnswers(post?.survey!!, userId, response.result?.answers ?: listOf())
        SurveyRepository.instance.getPostLiveData().postValue(post)
        Analytics.EventTracker.track(PostViewed(postId, DsApiEnums.UserActivityReasonEnum.Organic, null))
    }

    override fun onFailure() {
        SurveyRepository.instance.getStatusLiveData().postValue(response.error)
    }
}
