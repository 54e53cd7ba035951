/*
 * Drives the journal screens of journey 30 under Robolectric against the stub server. Each test
 * starts signed in on journey 30, seeds data through the same API calls the app makes (saved
 * sessions, assessment answers, end-of-journey responses), then launches a screen through AppHost
 * and checks the texts a person would see. Seeding has to come before the launch, because the
 * screens fetch when they start. Screens that fetch behind a loader need afterTheLoader before
 * their texts are read, since launch by itself only idles for the default 1.5 seconds of real
 * time.
 */
package com.calrito.journal

import android.content.Intent
import android.os.Looper
import android.view.View
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.journal.decree.IDecreeActivity
import com.calrito.dashboard.mainView.journal.endofJourneyQuestion.EndOfJourneyJournalActivity
import com.calrito.dashboard.mainView.journal.reflections.ReflectionsJournalFragment
import com.calrito.dashboard.mainView.journal.reflections.history.detail.SummaryInfoActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecapJournalTest {

    /**
     * signedInOn resets the stub server and saves the token and journey 30 in SharedPref.
     * AppHost.api reads that saved token, so every seeding call below depends on this running
     * first.
     */
    @Before
    fun signedInOnJourney30() {
        AppHost.signedInOn(30)
    }

    private fun saveSession(videoId: Int, vararg takeaways: String) {
        val answers = URLEncoder.encode(com.google.gson.Gson().toJson(takeaways), "UTF-8")
        // journey_id is fixed at 30 to match the journey saved in @Before.
        AppHost.api("api/save_user_videos", "videoID=$videoId&journey_id=30&user_video_ans=$answers")
    }

    /** Lets the screen's delayed request go out (it waits a while behind its loader) and its answer arrive. */
    private fun afterTheLoader() {
        // Jumps the main looper's clock 1.6 s ahead at once, so a post delayed by up to that long
        // fires without waiting. AppHost.idle then lets real time pass so the HTTP answer reaches
        // its callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        AppHost.idle()
    }

    /**
     * launch follows any activity that finishes after starting another, so the cast holds only if
     * home stays open.
     */
    private fun home(goto: String): HomeScreenActivity = AppHost.launch(
        Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java).putExtra("goto", goto)
    ) as HomeScreenActivity

    @Test
    fun theRecapTabShowsTodaysTakeawaysAndStartsTheSession() {
        saveSession(11, "I sat still", "I breathed", "I came back")
        val home = home("GOTO_JOURNAL")
        afterTheLoader()
        assertTrue(home.supportFragmentManager.fragments.any { it is ReflectionsJournalFragment })
        val texts = AppHost.visibleTexts(home)
        // Passing texts.toString() as the message makes a failure print everything that was on
        // screen.
        assertTrue(texts.toString(), texts.any { it.contains("Stillness is always available.") })
        assertTrue(texts.toString(), texts.any { it.contains("I sat still") })

        // Drops the starts queued while home was launched, so the nextStartedActivity read after
        // the click is the one the click caused.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.btStartTodaySession).performClick()
        val session = shadowOf(home).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, session.component?.className)
        // The default of 0 makes a missing extra fail rather than pass by accident.
        assertEquals(30, session.getIntExtra("extra_selected_journey_id", 0))
    }

    @Test
    fun anEmptyJournalShowsTheNothingYetCard() {
        // Nothing is saved first, so the empty-state card cvMain must be visible and the summary
        // block llSummary gone.
        val home = home("GOTO_JOURNAL")
        afterTheLoader()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cvMain).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llSummary).visibility)
    }

    @Test
    fun historyListsSessionsNewestFirstAndOpensOnesSummary() {
        saveSession(11, "I sat still", "I breathed", "I came back")
        saveSession(12, "I let go", "I noticed", "I softened")
        val history = AppHost.launch(
            Intent(RuntimeEnvironment.getApplication(), CommonViewActivityCalrito::class.java)
                .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.SummaryHistory)
        )
        val rows = AppHost.visibleTexts(history)
        // indexOf gives -1 for a missing row. So the range 0 until indexOf(Session 1) requires
        // both rows to be present and Session 2 to sit above Session 1; visibleTexts sorts by
        // screen y. If Session 1 were missing, the range would be 0 until -1, which is empty, and
        // the check fails.
        assertTrue(rows.toString(), rows.indexOf("Session 2 : The Art of Letting Go") in 0 until rows.indexOf("Session 1 : Finding Stillness"))

        // findViewById returns the first cvSummaryHistory it finds. The next asserts expect that
        // to be session 2's row.
        history.findViewById<View>(R.id.cvSummaryHistory).performClick()
        val info = AppHost.launch(shadowOf(history).nextStartedActivity)
        assertTrue(info is SummaryInfoActivity)
        val texts = AppHost.visibleTexts(info)
        assertTrue(texts.toString(), texts.contains("Summary of Session 2 : The Art of Letting Go"))
        assertTrue(texts.toString(), texts.any { it.contains("I let go") })
    }

    @Test
    fun theDecreeFeedShowsEachQuestionsThreeAnswers() {
        // Builds one indexed pair of fields per answer. For example, i=3 gives
        // responses_array[3][question_id]=2&responses_array[3][subjective_answer]=more+calm.
        // Question 1 gets three answers, which the decree screen lists, each with a leading "- ".
        val form = listOf(1 to "to rest", 1 to "to listen", 1 to "to begin", 2 to "more calm", 3 to "I will smile")
            .mapIndexed { i, (q, a) -> "responses_array[$i][question_id]=$q&responses_array[$i][subjective_answer]=${URLEncoder.encode(a, "UTF-8")}" }
            .joinToString("&")
        AppHost.api("api/save_assessment_answers", "journey_id=30&$form")
        val decree = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), IDecreeActivity::class.java))
        afterTheLoader()
        val texts = AppHost.visibleTexts(decree)
        assertTrue(texts.toString(), texts.contains("What brings you to this journey?"))
        assertTrue(texts.toString(), texts.containsAll(listOf("- to rest", "- to listen", "- to begin")))

        // Rebuilds the activity from its saved state, as a device rotation would. After the
        // loader, the question must be on screen again.
        val turned = AppHost.recreate(decree)
        afterTheLoader()
        assertTrue(AppHost.visibleTexts(turned).contains("What brings you to this journey?"))
    }

    @Test
    fun theEndOfJourneyJournalShowsTheSavedAnswers() {
        // Question ids come from the index (1 to 3). The question text is URL-encoded; the answers
        // are single words and are sent as they are.
        val form = listOf("What was the most meaningful moment?" to "The first morning", "Did you enjoy the journey?" to "like",
            "How do you feel now?" to "happy")
            .mapIndexed { i, (q, a) ->
                "responses[$i][question_id]=${i + 1}&responses[$i][review_question]=${URLEncoder.encode(q, "UTF-8")}&responses[$i][review_answer_1]=$a"
            }.joinToString("&")
        AppHost.api("api/save_end_of_journey_responses", "journey_id=30&$form")
        val journal = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), EndOfJourneyJournalActivity::class.java))
        afterTheLoader()
        val texts = AppHost.visibleTexts(journal)
        assertTrue(texts.toString(), texts.containsAll(listOf("What was the most meaningful moment?", "The first morning",
            "Did you enjoy the journey?", "How do you feel now?")))
    }
}
