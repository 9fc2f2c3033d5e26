package com.garlevio.android.voicestorm.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garlevio.dsapi.v1.DsApiError
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers

/** The survey the welcome screen shows, and the errors of loading it. */
class SurveyWelcomeViewModel : ViewModel() {
    private val repository = SurveyRepository.instance

    /** The cached survey; null starts a load, whose survey then arrives through getSurveyLiveData. */
    fun getSurvey(surveyId: Long): DsApiSurveyWithAnswers? {
        val survey = repository.getSurvey(surveyId)
        if (survey == null) {
            repository.loadSurvey(surveyId)
        }
        return survey
    }

    fun getSurveyLiveData(): LiveData<DsApiSurveyWithAnswers> = repository.getSurveyLiveData()

    fun getErrorLiveData(): LiveData<DsApiError> = repository.getStatusLiveData()
}
