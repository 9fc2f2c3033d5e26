package com.garlevio.android.voicestorm.survey

import android.view.View
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers
import com.google.android.material.snackbar.Snackbar
import edu.ohsu.now.R

/** The messages shown once a survey has been answered. */
object SurveyHelper {

    fun showThankYou(survey: DsApiSurveyWithAnswers?, view: View) {
        Snackbar.make(view, view.context.getString(R.string.survey_thank_you, survey?.title ?: ""), Snackbar.LENGTH_LONG).show()
    }

    /** Tells how many answers the survey holds now that the user's are in. */
    fun showSurveyResults(survey: DsApiSurveyWithAnswers?, view: View?) {
        if (view == null || survey == null) {
            return
        }
        val count = survey.answers?.size ?: 0
        Snackbar.make(view, view.context.resources.getQuantityString(R.plurals.survey_results_format, count, count), Snackbar.LENGTH_LONG).show()
    }
}
