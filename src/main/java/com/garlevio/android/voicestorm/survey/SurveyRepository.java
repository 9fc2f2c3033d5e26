/*
 * Holds the loaded surveys and survey results in process-wide maps behind the single instance. It
 * also owns four LiveData streams that tasks post to and that screens and view models observe.
 * Loads run on the app's API executor. applyAnswers updates a cached survey in place and
 * republishes it on the survey stream, and failures reach observers through the status stream. The
 * maps are plain HashMaps with no locking.
 */
package com.garlevio.android.voicestorm.survey;

import androidx.lifecycle.MutableLiveData;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiAnswer;
import com.garlevio.dsapi.v1.type.DsApiAnswers;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The surveys loaded for the posts and broadcasts shown, and the streams their tasks report to. */
public class SurveyRepository {
    public static final SurveyRepository instance = new SurveyRepository();

    /**
     * Keyed by survey id, and filled through cacheSurvey.
     */
    private final Map<Long, DsApiSurveyWithAnswers> surveys = new HashMap<>();
    /**
     * Each result is stored twice, under the post id and under the survey id as text, so either
     * key finds it.
     */
    private final Map<String, DsApiSurveyResults> results = new HashMap<>();
    private final MutableLiveData<DsApiError> statusLiveData = new MutableLiveData<>();
    private final MutableLiveData<DsApiSurveyWithAnswers> surveyLiveData = new MutableLiveData<>();
    private final MutableLiveData<DsApiAnswers> answersLiveData = new MutableLiveData<>();
    private final MutableLiveData<DsApiPost> postLiveData = new MutableLiveData<>();

    /** Forgets the loaded surveys, so they are fetched again when next shown. */
    public void clear() {
        surveys.clear();
        results.clear();
    }

    /** Loads again every survey loaded so far. */
    public void refresh() {
        // Loops over a copy of the ids, so changes to the map while the loop runs cannot disturb
        // it.
        for (Long id : new ArrayList<>(surveys.keySet())) {
            loadSurvey(id);
        }
    }

    public void loadSurvey(long surveyId) {
        VoiceStormApp.getInstance().getApiExecutor().execute(new LoadSurveyTask(surveyId));
    }

    /** Forgets a survey whose load failed, so the next view of it fetches it again. */
    public void reloadSurvey(long surveyId) {
        // A later getSurvey returns null for this id until it is cached again.
        surveys.remove(surveyId);
    }

    public DsApiSurveyWithAnswers getSurvey(long surveyId) {
        return surveys.get(surveyId);
    }

    public void cacheSurvey(DsApiSurveyWithAnswers survey) {
        surveys.put(survey.id, survey);
    }

    public void cacheSurveyResults(String postId, long surveyId, DsApiSurveyResults surveyResults) {
        results.put(postId, surveyResults);
        results.put(String.valueOf(surveyId), surveyResults);
    }

    public DsApiResponse<DsApiAnswers> postAnswers(long surveyId, long userId, List<DsApiAnswer> answers) {
        return ApiRequests.postSurveyAnswers(surveyId, userId, answers);
    }

    /** Replaces the user's answers held in the survey with the given ones. */
    public void applyAnswers(DsApiSurveyWithAnswers survey, long userId, List<DsApiAnswer> answers) {
        // Adds the list if the survey has none yet, so the removal and addition below always have
        // a list to work on.
        if (survey.answers == null) {
            survey.answers = new ArrayList<>();
        }
        // For example, answers from users 1, 2 and 2, applied for user 2 with three new answers,
        // leave user 1's answer plus the three new ones. Other users' answers are kept.
        survey.answers.removeIf(answer -> answer.userId == userId);
        survey.answers.addAll(answers);
        // postValue may be called from any thread. The survey is the same object held in the
        // cache, now changed.
        surveyLiveData.postValue(survey);
    }

    public MutableLiveData<DsApiError> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<DsApiSurveyWithAnswers> getSurveyLiveData() {
        return surveyLiveData;
    }

    public MutableLiveData<DsApiAnswers> getAnswersLiveData() {
        return answersLiveData;
    }

    public MutableLiveData<DsApiPost> getPostLiveData() {
        return postLiveData;
    }
}
