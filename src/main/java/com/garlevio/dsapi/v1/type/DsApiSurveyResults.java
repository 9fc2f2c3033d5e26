package com.garlevio.dsapi.v1.type;

import java.util.Map;

/** How many answers each option of a survey got, keyed by option id. */
public class DsApiSurveyResults {
    public long surveyId;
    public Map<Long, Integer> optionCounts;
}
