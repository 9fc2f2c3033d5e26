package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiSurveyWithAnswers {
    public long id;
    public String title;
    public List<DsApiAnswer> answers;
}
