package com.garlevio.android.voicestorm.survey;

import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

import java.util.HashMap;
import java.util.Map;

/** The surveys loaded for the posts and broadcasts shown. */
public class SurveyRepository {
    public static final SurveyRepository instance = new SurveyRepository();

    private final Map<Long, DsApiSurveyWithAnswers> surveys = new HashMap<>();

    /** Forgets the loaded surveys, so they are fetched again when next shown. */
    public void clear() {
        surveys.clear();
    }
}
