package com.garlevio.android.voicestorm.imagequickpoll;

import com.bumptech.glide.RequestManager;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.garlevio.dsapi.v1.type.DsApiUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The answers of an image quick poll (a one-question survey). */
public class ImageQuickPollViewModel {
    private final DsApiSurveyWithAnswers survey;
    private final List<DsApiImageInfo> images;

    public ImageQuickPollViewModel(DsApiSurveyWithAnswers survey) {
        this(survey, new ArrayList<>());
    }

    /** A poll whose options are these images, in order. */
    public ImageQuickPollViewModel(DsApiSurveyWithAnswers survey, List<DsApiImageInfo> images) {
        this.survey = survey;
        this.images = images;
    }

    /** The options' images, loading into the loader's cache for the dialog that shows them. */
    public List<DsApiImageInfo> getImages(RequestManager imageLoader) {
        for (DsApiImageInfo image : images) {
            imageLoader.load(image.url).preload();
        }
        return images;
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
