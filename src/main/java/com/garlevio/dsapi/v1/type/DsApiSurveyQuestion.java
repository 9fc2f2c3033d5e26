package com.garlevio.dsapi.v1.type;

import java.util.List;

/** One question of a survey, with the options it offers. */
public class DsApiSurveyQuestion {
    public long id;
    public String text;
    public List<DsApiSurveyOption> options;
}
