/*
 * Fetches a survey's results and logs the response. On success it stores them in
 * SurveyRepository's cache, keyed by both the post id and the survey id. On failure the error goes
 * to the repository's status LiveData.
 */
package com.garlevio.android.voicestorm.survey

import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.dsapi.v1.ApiRequests
import com.garlevio.dsapi.v1.ApiResponseUtils
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiSurveyResults

/**
 * Loads the results for a dsapi survey
 */
class LoadSurveyResultsTask(
        private val surveyId: Long,
        private val postId: String
) : ApiCallback<DsApiSurveyResults>() {

    override fun buildRequest(): DsApiResponse<DsApiSurveyResults> {
        val response = ApiRequests.fetchSurveyResults(surveyId, null)
        ApiResponseUtils.logResponse("SurveyRepository", "getSurveysResults", response)
        return response
    }

    override fun applyResult() {
        // result!! throws a NullPointerException when the response has no result.
        SurveyRepository.instance.cacheSurveyResults(postId, surveyId, response.result!!)
    }

    override fun onFailure() {
        SurveyRepository.instance.getStatusLiveData().postValue(response.error)
    }
}
