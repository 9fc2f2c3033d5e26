/*
 * Runs a survey delete request through the ApiCallback flow: buildRequest issues the call,
 * applyResult runs the optional callback after success, and onFailure posts the response error to
 * the repository's status LiveData.
 */
package com.garlevio.android.voicestorm.survey

import com.garlevio.android.voicestorm.ApiCallback
import com.garlevio.dsapi.v1.ApiRequests
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiSuccess

/**
 * Deletes an existing dsapi survey
 */
class DeleteSurveyTask(
        private val surveyId: Long,
        private val callback: (() -> Unit)?
) : ApiCallback<DsApiSuccess>() {

    override fun buildRequest(): DsApiResponse<DsApiSuccess> = ApiRequests.deleteSurvey(surveyId, null)

    override fun applyResult() {
        // With no callback given, a successful delete does nothing more.
        callback?.invoke()
    }

    override fun onFailure() {
        SurveyRepository.instance.getStatusLiveData().postValue(response.error)
    }
}
