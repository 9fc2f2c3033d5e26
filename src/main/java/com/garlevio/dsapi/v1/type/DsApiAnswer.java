package com.garlevio.dsapi.v1.type;

/** One user's answer to one question of a survey. */
public class DsApiAnswer {
    public long surveyId;
    public long questionId;
    public long optionId;
    public long userId;
    public String text;
}
