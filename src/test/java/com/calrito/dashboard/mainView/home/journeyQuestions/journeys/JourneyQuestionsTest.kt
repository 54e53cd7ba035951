/*
 * Runs JourneyQuestions end to end under Robolectric for journeys 30 and 31. The @Before step
 * signs in on journey 30. answered and call record earlier progress through direct HTTP requests
 * with that token, and AppHost.server().advanceDays moves the server to a new day. session builds
 * and resumes the activity, settle idles around the screens' delays, and question and choose read
 * and tap the current JourneyQuestionsFragment. Tests then check question text, fragments,
 * dialogs, toasts and the next started intent.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.JourneySessionLimitReached
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.fragment.JourneyQuestionsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.previousJournal.CalritoSummaryFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.videoMileStone.JourneyMediaFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.previousJournal.VBCalritoSummaryFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question.VBQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBJourneyVideo
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.remarkVideo.RemarkVideoUnlockedFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.DailySessionStartDialog
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JourneyQuestionsTest {

    /**
     * Set by signedIn and sent as the bearer token of every request made by call.
     */
    private lateinit var token: String

    @Before
    fun signedIn() {
        token = AppHost.signedInOn(30)
    }

    /** Lets answers arrive and the delayed steps of the screens run. */
    private fun settle(delayMs: Long = 1600) {
        // Idles 1200, then moves the main looper's clock forward by delayMs so postDelayed steps
        // fire, then idles again for work those steps start. Tests pass 2600 or 300 where a screen
        // needs a longer or shorter wait.
        AppHost.idle(1200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs))
        AppHost.idle(1200)
    }

    private fun session(): ActivityController<JourneyQuestions> {
        val intent = Intent(RuntimeEnvironment.getApplication(), JourneyQuestions::class.java)
            .putExtra("goto", "GOTO_QUESTIONS_SCREEN")
        // setup() takes the activity through create, start, resume and visible. settle then lets
        // the first question arrive before any lookup.
        return Robolectric.buildActivity(JourneyQuestions::class.java, intent).setup().also { settle() }
    }

    private fun question(activity: JourneyQuestions) =
        activity.supportFragmentManager.fragments.filterIsInstance<JourneyQuestionsFragment>().last()

    private fun choose(activity: JourneyQuestions, position: Int) {
        val list = question(activity).requireView().findViewById<RecyclerView>(R.id.answers)
        // Measuring and laying out the list creates its view holders. Without that,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** Calls the stand-in directly, as an earlier session or purchase of this user would have. */
    private fun call(path: String, form: String? = null) {
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_url)
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // A form switches the request to POST with the form bytes as its body. Without one it
        // stays a GET with everything in the path.
        if (form != null) { c.requestMethod = "POST"; c.doOutput = true; c.outputStream.use { it.write(form.toByteArray()) } }
        // Reading the response is what sends the request, and the body is ignored. A non-success
        // reply surfaces as an IOException from inputStream.
        c.inputStream.use { it.readBytes() }
    }

    /**
     * For example, answered(101, 1001, 102) records answer 1001 to question 101 with 102 next,
     * always on journey 30.
     */
    private fun answered(question: Int, answer: Int, next: Int) =
        call("api/getNextJourneyRoute?journey_id=30&currentQuestionID=$question&currentAnswerID=$answer&questions_id=$next")

    @Test
    fun aSessionAnswersItsQuestionsThenTheMilestoneVideoLeadsToTheEndOfSession() {
        val controller = session()
        val activity = controller.get()
        assertEquals("How are you arriving today?", question(activity).requireView().findViewById<TextView>(R.id.question).text)

        // Position 0 on the first question leads to the second question checked below.
        choose(activity, 0)
        assertEquals("What would you like to explore first?", question(activity).requireView().findViewById<TextView>(R.id.question).text)

        choose(activity, 0)
        // Answering the second question brings up JourneyMediaFragment.
        assertTrue(activity.supportFragmentManager.fragments.any { it is JourneyMediaFragment })

        SharedPref.get().save("fromFullScreen", true) // the milestone video was watched to its end
        // Once fromFullScreen is set, the pause and resume are what move the session on. The
        // longer settle covers the delay before the next activity starts.
        controller.pause().resume()
        settle(2600)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EndOfDailySessionActivityCalrito::class.java.name, next.component!!.className)
        // 201 is the question after the milestone, and 102 is the one just answered.
        assertEquals(201, next.getIntExtra("extra_selected_question", 0))
        assertEquals(102, next.getIntExtra("extra_current_question_id", 0))
    }

    private fun questionText(activity: JourneyQuestions) =
        question(activity).requireView().findViewById<TextView>(R.id.question).text.toString()

    @Test
    fun aSessionBegunOnTheFirstDaySwitchesRouteOnlyOnce() {
        answered(101, 1003, 103); answered(103, 1006, 102) // two answers given, the session not yet done
        val activity = session().get()
        assertEquals("What would you like to explore first?", questionText(activity))
        val switchRoute = question(activity).requireView().findViewById<TextView>(R.id.tvSwitchRoute)
        // The switch-route link is visible while the session is still under way.
        assertEquals(android.view.View.VISIBLE, switchRoute.visibility)
        switchRoute.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.mBtnYes).performClick()
        settle()
        assertEquals("Route Vanished Successfully.", ShadowToast.getTextOfLatestToast())
        // A successful switch shows this toast and starts an activity with goto GOTO_HOME.
        assertEquals("GOTO_HOME", shadowOf(activity).nextStartedActivity.getStringExtra("goto"))

        val again = session().get()
        // After the switch, a new session opens on a different question, and the second switch
        // attempt is refused with a toast.
        assertEquals("Which feels closer right now?", questionText(again))
        question(again).requireView().findViewById<TextView>(R.id.tvSwitchRoute).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.mBtnYes).performClick()
        settle()
        assertEquals("You can only Switch Route once.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDailySessionInvitationShowsThePreviousSessionBeforeTodaysQuestions() {
        answered(101, 1001, 102); answered(102, 1004, 201)
        // user_video_ans is a JSON array of takeaways, URL-encoded into the form, and it is what
        // the next day's summary shows.
        call("api/save_user_videos", "videoID=11&journey_id=30&user_video_ans=" + URLEncoder.encode("[\"I sat still\"]", "UTF-8"))
        AppHost.server().advanceDays(1)
        // journey_background_type is stored before launch. The video test sets a different value.
        SharedPref.get().save("journey_background_type", "Squares")
        val home = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java)
            .putExtra("goto", "GOTO_LIBRARY").putExtra("SHOW_POP_FOR_DAILY_SESSION", "yes"))
        // single() throws unless exactly one DailySessionStartDialog has been shown.
        ShadowDialog.getShownDialogs().filterIsInstance<DailySessionStartDialog>().single()
            .findViewById<android.view.View>(R.id.mBtnYes).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, next.component!!.className)
        // Robolectric only records the started intent, so the activity is built from it here.
        val activity = Robolectric.buildActivity(JourneyQuestions::class.java, next).setup().get()
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CalritoSummaryFragment })
        val texts = AppHost.visibleTexts(activity)
        // The list of texts is the assertion message, so a failure prints every visible text.
        assertTrue(texts.toString(), texts.any { it.contains("I sat still") } && texts.any { it.contains("Stillness is always available.") })

        // btStartTodaySession leaves the summary for the first question of the new day.
        activity.findViewById<android.view.View>(R.id.btStartTodaySession).performClick()
        settle()
        assertEquals("Since your last session, what have you noticed?", questionText(activity))
    }

    @Test
    fun aVideoJourneyShowsThePreviousSessionThenTodaysVideo() {
        // Journey 31 is bought, both first-day answers and the takeaway for video 18 are recorded,
        // and only then does the day advance.
        call("api/buyMembership", "membershipID=2&amountPaid=9.99&journey_id=31&transactionNo=GPA.test")
        call("api/getNextJourneyRoute?journey_id=31&currentQuestionID=501&currentAnswerID=5001&questions_id=502")
        call("api/getNextJourneyRoute?journey_id=31&currentQuestionID=502&currentAnswerID=5003&questions_id=601")
        call("api/save_user_videos", "videoID=18&journey_id=31&user_video_ans=" + URLEncoder.encode("[\"I looked slowly\"]", "UTF-8"))
        AppHost.server().advanceDays(1)
        SharedPref.get().save("journey_ID", 31)
        SharedPref.get().save("journey_type", "Video_Based")
        SharedPref.get().save("journey_background_type", "Circles")
        val home = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java)
            .putExtra("goto", "GOTO_LIBRARY").putExtra("SHOW_POP_FOR_DAILY_SESSION", "yes"))
        ShadowDialog.getShownDialogs().filterIsInstance<DailySessionStartDialog>().single()
            .findViewById<android.view.View>(R.id.mBtnYes).performClick()
        // As in the previous test, the activity is built from the intent the home screen started.
        val activity = Robolectric.buildActivity(JourneyQuestions::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is VBCalritoSummaryFragment })
        val texts = AppHost.visibleTexts(activity)
        assertTrue(texts.toString(), texts.any { it.contains("I looked slowly") } && texts.any { it.contains("Look without rushing.") })

        activity.findViewById<android.view.View>(R.id.btStartTodaySession).performClick()
        // The shorter settle is enough for VBJourneyVideo to attach.
        settle(300)
        assertTrue(activity.supportFragmentManager.fragments.any { it is VBJourneyVideo })
    }

    @Test
    fun aSecondSessionOnTheSameDayShowsTheLimitScreen() {
        // Both first-day answers complete today's session, so a new session on the same day shows
        // the limit screen.
        answered(101, 1001, 102); answered(102, 1004, 201)
        val activity = session().get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is JourneySessionLimitReached })
    }

    @Test
    fun pastTheFreeSessionsTheJourneyAsksForAnUpgrade() {
        // Two days are completed without buying a membership, so on the third day a dialog with
        // btnUpgrade is shown.
        answered(101, 1001, 102); answered(102, 1004, 201)
        AppHost.server().advanceDays(1)
        answered(201, 2001, 202); answered(202, 2003, 301)
        AppHost.server().advanceDays(1)
        val activity = session().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnUpgrade).performClick()
        assertEquals(GoPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVideoSessionShowsTheVideoThenItsQuestionAndAnAnswerUnlocksTheRemarkVideo() {
        SharedPref.get().save("journey_ID", 31)
        SharedPref.get().save("journey_type", "Video_Based")
        // Every data source gets an empty MediaInfo, so the shadow player can prepare the
        // question's audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the question's audio
        val activity = session().get()
        activity.findViewById<android.view.View>(R.id.tvClose).performClick() // the viewer closes the video
        settle(300)
        // single() requires exactly one VBQuestions after the video closes.
        val questions = activity.supportFragmentManager.fragments.filterIsInstance<VBQuestions>().single()
        assertEquals("What did the veil stir in you?", questions.requireView().findViewById<TextView>(R.id.textView8).text)

        val list = questions.requireView().findViewById<RecyclerView>(R.id.rvAnswers)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Position 1 on the video question unlocks RemarkVideoUnlockedFragment.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(300)
        assertTrue(activity.supportFragmentManager.fragments.any { it is RemarkVideoUnlockedFragment })
    }

    @Test
    fun aFinishedJourneyCelebratesThenOpensTheEndOfJourney() {
        // The paid membership lets the third day run. Answer 3001 to question 301 has 0 as its
        // next question, and that finishes the journey before the session opens.
        call("api/buyMembership", "membershipID=2&amountPaid=9.99&journey_id=30&transactionNo=GPA.test")
        answered(101, 1001, 102); answered(102, 1004, 201)
        AppHost.server().advanceDays(1)
        answered(201, 2001, 202); answered(202, 2003, 301)
        AppHost.server().advanceDays(1)
        answered(301, 3001, 0)
        val activity = session().get()
        // The done dialog is followed by the badge dialog. Declining the badge still opens
        // EndOfJourney.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.done).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btNo).performClick() // no badge download
        assertEquals(EndOfJourney::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
