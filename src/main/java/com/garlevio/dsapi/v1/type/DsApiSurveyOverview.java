/*
 * Only a survey's id, as a notification carries it.
 */
package com.garlevio.dsapi.v1.type;

public class DsApiSurveyOverview {
    public long surveyId;
}
