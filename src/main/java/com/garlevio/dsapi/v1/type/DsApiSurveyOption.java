package com.garlevio.dsapi.v1.type;

/** One option of a survey question. */
public class DsApiSurveyOption {
    public long id;
    public String text;
}
