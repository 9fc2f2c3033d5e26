/*
 * Loads a survey together with its answers and logs the response. On success it caches the survey
 * in SurveyRepository and posts it to the survey LiveData. On failure it posts the error and asks
 * the repository to reload the same survey.
 */
package com.garlevio.android.voicestorm.survey

import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.dsapi.v1.ApiRequests
import com.garlevio.dsapi.v1.ApiResponseUtils
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers

/**
 * Loads a dsapi survey
 */
class LoadSurveyTask(
        private val surveyId: Long
) : ApiCallback<DsApiSurveyWithAnswers>() {

    override fun buildRequest(): DsApiResponse<DsApiSurveyWithAnswers> {
        val response = ApiRequests.fetchSurveyWithAnswers(surveyId, true, null)
        ApiResponseUtils.logResponse("SurveyRepository", "getSurveys", response)
        return response
    }

    override fun applyResult() {
        // Caching comes before the post, so an observer that reads the repository when notified
        // finds the new survey.
        SurveyRepository.instance.cacheSurvey(response.result!!)
        SurveyRepository.instance.getSurveyLiveData().postValue(response.result)
    }

    override fun onFailure() {
        SurveyRepository.instance.getStatusLiveData().postValue(response.error)
        SurveyRepository.instance.reloadSurvey(surveyId)
    }
}
