/*
 * Runs the survey screens and survey tasks under Robolectric against a StubServer seeded with
 * BcastTesting.SEED, then checks the results in the server's own data and in the app's shared
 * stores. Each test starts a fresh server, points the client at it, signs in and empties the
 * SurveyRepository singleton, so no status or post value carries over from an earlier test. The
 * answer helper drives SurveyQuestionsActivity from a given intent and is reached either through
 * the welcome screen's call to action or with a hand-built intent.
 */
package com.garlevio.android.voicestorm.survey;

import static com.garlevio.android.voicestorm.broadcast.BcastTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.broadcast.BcastTesting;
import com.garlevio.dsapi.stub.StubServer;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiSurveyResults;
import com.garlevio.dsapi.v1.type.DsApiSurveyWithAnswers;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import edu.ohsu.now.R;

/** Survey 7 (user 2 answered Yes) on its own, survey 8 in post p1. */
@RunWith(RobolectricTestRunner.class)
public class SurveyScreensTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(BcastTesting.SEED);
        server.pointClient();
        SessionManager.getInstance().signIn();
        // The repository is a single shared instance, so its status would otherwise still be set
        // from a previous test and the wait in the failed-submit test would pass at once.
        SurveyRepository.instance.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the server's live survey list, so answers added by the app show up here; get() throws
     * if the survey is gone, which is why the delete test checks with anyMatch instead.
     */
    private DsApiSurveyWithAnswers served(long id) {
        return server.data.surveys.stream().filter(s -> s.id == id).findFirst().get();
    }

    /** Picks the first option of each question and submits; the screen must close with RESULT_OK. */
    private void answer(Intent intent) throws InterruptedException {
        ActivityController<SurveyQuestionsActivity> controller = Robolectric.buildActivity(SurveyQuestionsActivity.class, intent).setup();
        SurveyQuestionsActivity questions = controller.get();
        // The options view is polled for rather than read right after setup, so the test does not
        // depend on when the questions are shown.
        await(() -> questions.findViewById(R.id.survey_options) != null);
        RadioGroup options = questions.findViewById(R.id.survey_options);
        // The first child's id is the first option; in the tests below that is option 1, the one
        // the later assertions look for.
        options.check(options.getChildAt(0).getId());
        ((Button) questions.findViewById(R.id.survey_submit)).performClick();
        // isFinishing turns true only once the activity calls finish, so this wait is what ties a
        // successful submit to the screen closing.
        await(questions::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
    }

    @Test
    public void welcomeThenAnswerThenThankYou() throws Exception {
        Intent welcomeIntent = new Intent().putExtras(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.SurveyId", 7).build());
        SurveyWelcomeActivity welcome = Robolectric.buildActivity(SurveyWelcomeActivity.class, welcomeIntent).setup().get();
        // contentEquals compares the CharSequence from getText by its characters, so styled text
        // still matches the plain title.
        await(() -> "Was the notice clear?".contentEquals(((TextView) welcome.findViewById(R.id.broadcast_title)).getText()));
        assertEquals("Two minutes", ((TextView) welcome.findViewById(R.id.broadcast_description)).getText().toString());
        assertEquals(android.view.View.VISIBLE, welcome.findViewById(R.id.broadcast_image).getVisibility());
        welcome.findViewById(R.id.broadcast_call_to_action).performClick();
        // Takes the intent that the call to action launched for a result, so the questions screen
        // below gets exactly what the welcome screen sent.
        ShadowActivity.IntentForResult started = shadowOf(welcome).getNextStartedActivityForResult();
        assertTrue(started.intent.getComponent().getClassName().endsWith("SurveyQuestionsActivity"));

        answer(started.intent);
        // Two answers: user 2's Yes from the seed plus the one the signed-in user 1 just gave on
        // option 1.
        assertEquals(2, served(7).answers.size());
        assertTrue(served(7).answers.stream().anyMatch(a -> a.userId == 1 && a.optionId == 1));
        DsApiSurveyResults results = new LoadSurveyResultsTask(7, "b10").buildRequest().result;
        // An option-1 count of 2 means both answers chose option 1, the seeded Yes and the new
        // one.
        assertEquals(Integer.valueOf(2), results.optionCounts.get(1L));

        // Delivers RESULT_OK back to the welcome screen, and idling the main looper runs the UI
        // work it posts, so that the thank-you text, formatted with the survey title, exists
        // before the search.
        shadowOf(welcome).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        String thanks = welcome.getString(R.string.survey_thank_you, "Was the notice clear?");
        assertTrue(BcastTesting.findText(welcome.getWindow().getDecorView(), thanks) != null);
    }

    @Test
    public void aPostsSurveyIsAnsweredAndThePostPublished() throws Exception {
        Gson gson = new Gson();
        // The Gson round trip builds a separate copy of post p1 for the app's store, so changes
        // the app makes there do not reach the server's object and the two counts below are
        // checked independently.
        AppStrings.storePosts(java.util.Collections.singletonList(gson.fromJson(gson.toJson(server.data.posts.get(0)), DsApiPost.class)));
        answer(new Intent().putExtras(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.SurveyId", 8)
                .putString("com.garlevio.android.voicestorm.PostId", "p1").build()));
        assertEquals(1, served(8).answers.size());
        assertEquals(1, AppStrings.getPost("p1").survey.answers.size());
        // Submitting a survey from inside a post also publishes that post through the repository's
        // post value.
        assertEquals("p1", SurveyRepository.instance.getPostLiveData().getValue().postId);
    }

    @Test
    public void deleteRemovesTheSurveyThenCallsBack() throws Exception {
        boolean[] called = {false};
        // The callback is a Kotlin function returning Unit, and the one-element array lets the
        // lambda set a flag the test can read.
        VoiceStormApp.getInstance().getApiExecutor().execute(new DeleteSurveyTask(8, () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        }));
        await(() -> called[0]);
        assertFalse(server.data.surveys.stream().anyMatch(s -> s.id == 8));
    }

    @Test
    public void aFailedSubmitKeepsTheScreenAndSaysSo() throws Exception {
        ActivityController<SurveyQuestionsActivity> controller = Robolectric.buildActivity(SurveyQuestionsActivity.class,
                new Intent().putExtras(BundleBuilder.create().putLong("com.garlevio.android.voicestorm.SurveyId", 7).build())).setup();
        SurveyQuestionsActivity questions = controller.get();
        await(() -> questions.findViewById(R.id.survey_options) != null);
        // Removing survey 7 from the server after it has loaded makes the submit below fail.
        server.data.surveys.remove(served(7));
        RadioGroup options = questions.findViewById(R.id.survey_options);
        options.check(options.getChildAt(0).getId());
        ((Button) questions.findViewById(R.id.survey_submit)).performClick();
        // The status becoming non-null marks that the submit outcome has been reported, which
        // holds because setup cleared it.
        await(() -> SurveyRepository.instance.getStatusLiveData().getValue() != null);
        assertFalse(questions.isFinishing());
    }
}
