/*
 * Hosts SurveyWelcomeFragment in a HostActivity and forwards the launch intent's extras as its
 * arguments. The home button finishes the activity.
 */
package com.garlevio.android.voicestorm.survey

import android.os.Bundle
import android.view.MenuItem
import com.garlevio.android.voicestorm.activity.HostActivity
import edu.ohsu.now.R

class SurveyWelcomeActivity : HostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A blocked launch guard ends onCreate before any fragment is added.
        if (launchGuard.isBlocked()) {
            return
        }
        // Adds the fragment only on first creation, because a recreated activity gets its
        // fragments back from the saved state.
        if (savedInstanceState == null) {
            val surveyWelcomeFragment = SurveyWelcomeFragment()
            surveyWelcomeFragment.arguments = intent.extras

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, surveyWelcomeFragment, SurveyWelcomeFragment.getFragmentName())
                    .commit()
        }
    }

    override fun getTitleResId(): Int = R.string.title_activity_survey_welcome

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
