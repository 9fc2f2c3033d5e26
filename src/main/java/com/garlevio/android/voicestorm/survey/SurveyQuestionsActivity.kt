/*
 * Hosts SurveyQuestionFragment in a HostActivity and passes the launching intent's extras to it as
 * the fragment's arguments. It shows a close icon as the home indicator, and tapping that icon
 * finishes the activity.
 */
package com.garlevio.android.voicestorm.survey

import android.os.Bundle
import android.view.MenuItem
import com.garlevio.android.voicestorm.activity.HostActivity
import edu.ohsu.now.R

class SurveyQuestionsActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launch guard blocks, onCreate stops here, so no fragment, home indicator or
        // toolbar is set up.
        if (launchGuard.isBlocked()) {
            return
        }
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            val surveyQuestionFragment = SurveyQuestionFragment()
            surveyQuestionFragment.arguments = intent.extras

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, surveyQuestionFragment, SurveyQuestionFragment.getFragmentName())
                    .commit()
        }

        setHomeIndicator(R.drawable.ic_cross, R.string.close_image_description)

        setupToolbar()
    }

    override fun getTitleResId(): Int = R.string.title_activity_survey_question

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
