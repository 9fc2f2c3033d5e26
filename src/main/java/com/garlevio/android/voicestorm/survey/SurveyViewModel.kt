package com.garlevio.android.voicestorm.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers

/**
 * The surveys a broadcast shows: a cached one at once, else loaded, and every load through
 * getSurveyAnswers.
 */
class SurveyViewModel : ViewModel() {
    private val repository = SurveyRepository.instance

    /** The cached survey; null starts a load, whose survey then arrives through getSurveyAnswers. */
    fun getSurvey(surveyId: Long): DsApiSurveyWithAnswers? {
        val survey = repository.getSurvey(surveyId)
        if (survey == null) {
            loadSurvey(surveyId)
        }
        return survey
    }

    fun loadSurvey(surveyId: Long) {
        repository.loadSurvey(surveyId)
    }

    fun getSurveyAnswers(): LiveData<DsApiSurveyWithAnswers> = repository.getSurveyLiveData()
}
