package com.garlevio.android.voicestorm.imagequickpoll;

import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiUser;

import java.util.LinkedHashMap;
import java.util.Map;

/** The answers of an image quick poll (a one-question survey). */
public class ImageQuickPollViewModel {
    private final DsApiSurveyWithAnswers survey;

    public ImageQuickPollViewModel(DsApiSurveyWithAnswers survey) {
        this.survey = survey;
    }

    /** The number of answers per option, by option id, as the results sheet shows them. */
    public Map<String, Integer> getResults(DsApiUser currentUser) {
        Map<String, Integer> results = new LinkedHashMap<>();
        if (survey.answers != null) {
            for (DsApiAnswer answer : survey.answers) {
                results.merge(String.valueOf(answer.optionId), 1, Integer::sum);
            }
        }
        return results;
    }
}
