/*
 * A survey's text, images and questions together with answers already given.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiSurveyWithAnswers {
    public long id;
    public String title;
    public String description;
    public List<DsApiImageInfo> images;
    public List<DsApiSurveyQuestion> questions;
    public List<DsApiAnswer> answers;
}
