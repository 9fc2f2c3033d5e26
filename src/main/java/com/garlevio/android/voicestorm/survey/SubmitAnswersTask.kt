/*
 * Posts a user's answers through SurveyRepository.postAnswers. On success it publishes the
 * returned answers to the answers LiveData and applies them to the cached survey. On failure it
 * posts the error to the status LiveData.
 */
package com.garlevio.android.voicestorm.survey

import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiAnswers

/**
 * Posts a list of dsapi answer for a user and applies them to the local model
 */
class SubmitAnswersTask(
        private val surveyId: Long,
        private val userId: Long,
        private val answerList: List<DsApiAnswer>
) : ApiCallback<DsApiAnswers>() {

    override fun buildRequest(): DsApiResponse<DsApiAnswers> {
        return SurveyRepository.instance.postAnswers(surveyId, userId, answerList)
    }

    override fun applyResult() {
        SurveyRepository.instance.getAnswersLiveData().postValue(response.result)
        // The survey must already be cached, or !! throws. A null result applies an empty answer
        // list.
        val survey = SurveyRepository.instance.getSurvey(surveyId)!!
        SurveyRepository.instance.applyAnswers(survey, userId, response.result?.answers ?: listOf())
    }

    override fun onFailure() {
        SurveyRepository.instance.getStatusLiveData().postValue(response.error)
    }
}
