/*
 * A list of survey answers, each naming its survey, question and option.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiAnswers {
    public List<DsApiAnswer> answers;
}
