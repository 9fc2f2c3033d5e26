/*
 * Builds one radio group per survey question and turns the picked options into answers. The survey
 * comes from the post held by AppStrings when a post id was passed, else from the repository's
 * cache, else from a load whose result arrives on the repository's survey stream. The submitted
 * flag ties a submit to the shared repository streams. Only while it is set does an error show a
 * message, or an answer or post result close the screen.
 */
package com.garlevio.android.voicestorm.survey

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.garlevio.android.voicestorm.AppStrings
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment
import com.garlevio.dsapi.v1.type.DsApiAnswer
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers
import edu.ohsu.now.R

/**
 * Shows each question of a survey with its options, and posts the picked options: a post's survey
 * through ViewPostAnswersTask, any other through SubmitAnswersTask. Returns RESULT_OK once posted.
 */
class SurveyQuestionFragment : BaseRefreshFragment() {
    private lateinit var questionsView: LinearLayout
    private var surveyId = 0L
    private var postId: String? = null
    private var survey: DsApiSurveyWithAnswers? = null
    /**
     * Set from a submit with answers until a result or error arrives, and it gates the three
     * result observers.
     */
    private var submitted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_survey_questions, container, false)
        questionsView = root.findViewById(R.id.survey_questions)
        root.findViewById<Button>(R.id.survey_submit).setOnClickListener { submit() }
        setContentView(root)
        // Pull-to-refresh is turned off for this screen.
        refreshLayout.isEnabled = false
        surveyId = args.getLong("com.garlevio.android.voicestorm.SurveyId")
        postId = args.getString("com.garlevio.android.voicestorm.PostId")
        val repository = SurveyRepository.instance
        // The stream is shared by all surveys and replays its last value, so only a survey with
        // this id is bound. It is bound only the first time, because applyAnswers posts again and
        // a rebind would clear the user's picks.
        repository.getSurveyLiveData().observe(viewLifecycleOwner, Observer { value ->
            if (value.id == surveyId && survey == null) bindSurvey(value)
        })
        // Errors from loads also land on this stream, so they are shown only after a submit.
        // Clearing the flag lets the user press submit again.
        repository.getStatusLiveData().observe(viewLifecycleOwner, Observer { error ->
            if (submitted) {
                submitted = false
                handleError(true, getString(R.string.survey_error_default), null, error)
            }
        })
        // SubmitAnswersTask publishes to the answers stream, and either stream ends the screen if
        // a submit is pending.
        repository.getAnswersLiveData().observe(viewLifecycleOwner, Observer { if (submitted) done() })
        repository.getPostLiveData().observe(viewLifecycleOwner, Observer { if (submitted) done() })
        val known = if (postId != null) AppStrings.getPost(postId)?.survey else repository.getSurvey(surveyId)
        if (known != null) {
            bindSurvey(known)
        } else {
            showStatus(getString(R.string.progress_bar_loading), true)
            // The loading status stays until the survey observer above binds a survey with this
            // id.
            repository.loadSurvey(surveyId)
        }
        return contentView
    }

    private fun bindSurvey(value: DsApiSurveyWithAnswers) {
        survey = value
        showStatus(null, false)
        val inflater = LayoutInflater.from(context)
        questionsView.removeAllViews()
        for (question in value.questions ?: listOf()) {
            val questionView = inflater.inflate(R.layout.survey_question_layout, questionsView, false)
            questionView.findViewById<TextView>(R.id.survey_question_text).text = question.text
            val options = questionView.findViewById<RadioGroup>(R.id.survey_options)
            // submit reads this tag back with a cast to Long, as it does with each option's tag.
            options.tag = question.id
            for (option in question.options ?: listOf()) {
                val optionView = inflater.inflate(R.layout.item_survey_option, options, false) as RadioButton
                // Every inflated button carries the same layout id. A fresh id lets the RadioGroup
                // keep one choice and report it through checkedRadioButtonId.
                optionView.id = View.generateViewId()
                optionView.text = option.text
                optionView.tag = option.id
                options.addView(optionView)
            }
            questionsView.addView(questionView)
        }
    }

    private fun submit() {
        val answers = ArrayList<DsApiAnswer>()
        // Children are the question views added in bindSurvey, one per question, in order.
        for (i in 0 until questionsView.childCount) {
            val options = questionsView.getChildAt(i).findViewById<RadioGroup>(R.id.survey_options)
            // With nothing checked the id is -1 and the lookup gives null, so unanswered questions
            // are skipped rather than rejected.
            val picked = options.findViewById<RadioButton>(options.checkedRadioButtonId) ?: continue
            val answer = DsApiAnswer()
            answer.surveyId = surveyId
            answer.questionId = options.tag as Long
            answer.optionId = picked.tag as Long
            answer.text = picked.text.toString()
            answers.add(answer)
        }
        // If no question was answered, no request is sent and submitted stays false.
        if (answers.isEmpty()) {
            showStatus(getString(R.string.survey_no_answer), false)
            return
        }
        // Set before the task runs so the observers accept its result.
        submitted = true
        val userId = getSession().userId
        // A post id picks ViewPostAnswersTask. Without one the plain SubmitAnswersTask is used.
        val task = postId?.let { ViewPostAnswersTask(surveyId, userId, answers, it) } ?: SubmitAnswersTask(surveyId, userId, answers)
        VoiceStormApp.getInstance().apiExecutor.execute(task)
    }

    private fun done() {
        submitted = false
        // The activity may be gone by the time a result arrives, so both calls are skipped then.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    companion object {
        fun getFragmentName(): String = SurveyQuestionFragment::class.java.name
    }
}
