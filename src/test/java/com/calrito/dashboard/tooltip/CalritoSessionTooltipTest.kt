/*
 * Walks the home screen's guided tooltips through a journey's daily sessions. sessionDone reports
 * each answered step of a day's session to the server and then moves the server's clock one day
 * forward, home() reopens home the way the end of a session does, and tooltips() collects the
 * tooltip popups currently shown. Each test then clicks a tooltip's buttons, checks the tooltip or
 * screen that follows, and relaunches home to confirm the tooltip does not come back. Journey 30
 * is signed in before each test; journey32 switches to journey 32, buys it and completes a given
 * number of sessions.
 */
package com.calrito.dashboard.tooltip

import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.WebViewCommonActivity
import com.calrito.dashboard.mainView.journal.reflections.ReflectionsJournalFragment
import com.calrito.dashboard.mainView.library.fragment.views.LibraryFragment
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalritoSessionTooltipTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedInOnJourney30() {
        AppHost.signedInOn(30)
    }

    /** A day's session done earlier, then the next day comes. */
    private fun sessionDone(vararg steps: Triple<Int, Int, Int>, journey: Int = 30) {
        // Each triple is (current question, chosen answer, next question) for getNextJourneyRoute;
        // for example, Triple(101, 1001, 102) reports answer 1001 to question 101 and moves on to
        // question 102.
        steps.forEach { (q, a, next) ->
            AppHost.api("api/getNextJourneyRoute?journey_id=$journey&currentQuestionID=$q&currentAnswerID=$a&questions_id=$next")
        }
        // Moving the clock only after all steps are reported makes the next home launch fall on a
        // new day, so it counts as the next session.
        AppHost.server().advanceDays(1)
    }

    /** Home as the home button and the end of a session open it. */
    private fun home() = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_HOME")) as HomeScreenActivity

    /** The tooltips on screen: the content views of the shown popup windows. */
    private fun tooltips(): List<View> = WindowManagerGlobal.getInstance().let { g ->
        g.viewRootNames.map { g.getRootView(it) }.filter { it.javaClass.name.contains("PopupWindow") && it.isShown }
            .mapNotNull { it.findViewById<TextView>(R.id.tv_text)?.parent as? View }
    }

    /**
     * Works only on views returned by tooltips(), which keeps the parent of each tv_text it found,
     * so tv_text is always present here.
     */
    private fun View.text() = findViewById<TextView>(R.id.tv_text).text.toString()

    @Test
    fun theSecondSessionLeadsFromTheVentboxToTheHeartboxOnce() {
        // The second step's next question is 201, which ends day one's session; after the day
        // advances, home opens on the second session.
        sessionDone(Triple(101, 1001, 102), Triple(102, 1004, 201))
        home()
        AppHost.idle()
        assertEquals(listOf(app.getString(R.string.ventbox_tooltip)), tooltips().map { it.text() })

        // single() fails if more than one popup is showing, so this also checks that only the
        // ventbox tooltip is up; idle(300) gives the switch to the heartbox tooltip time to run.
        tooltips().single().findViewById<View>(R.id.btn_next).performClick()
        AppHost.idle(300)
        assertEquals(listOf(app.getString(R.string.heartbox_tooltip)), tooltips().map { it.text() })
        tooltips().single().findViewById<View>(R.id.btn_got_it).performClick()
        AppHost.idle(300)
        assertTrue(tooltips().isEmpty())

        // A fresh home launch after got-it shows nothing, so the ventbox-to-heartbox pair appears
        // only once.
        home()
        AppHost.idle()
        assertTrue(tooltips().isEmpty())
    }

    @Test
    fun theThirdSessionPointsToTheLibraryAndOpensIt() {
        sessionDone(Triple(101, 1001, 102), Triple(102, 1004, 201))
        // Two completed days make this home launch the third session.
        sessionDone(Triple(201, 2001, 202), Triple(202, 2003, 301))
        val home = home()
        AppHost.idle()
        val tooltip = tooltips().single()
        assertEquals(app.getString(R.string.library_tooltip), tooltip.text())

        // On this tooltip the next button reads "Start Now" and opens the library tab with a
        // Tooltip argument instead of another tooltip.
        tooltip.findViewById<TextView>(R.id.btn_next).apply { assertEquals("Start Now", text.toString()) }.performClick()
        AppHost.idle(300)
        assertTrue(home.supportFragmentManager.fragments.any { it is LibraryFragment && it.arguments?.getString("Tooltip") == "yes" })
    }

    /** Journey 32 (seven one-question sessions), bought, with its first sessions done. */
    private fun journey32(sessions: Int) {
        // Signs in on journey 32 and buys it with membership 2; for sessions = 4, the loop below
        // then reports steps (701, 7001, 702) through (704, 7004, 705), with one day advanced
        // after each.
        AppHost.signedInOn(32)
        AppHost.api("api/buyMembership", "membershipID=2&amountPaid=9.99&journey_id=32&transactionNo=GPA.test")
        (1..sessions).forEach { sessionDone(Triple(700 + it, 7000 + it, 701 + it), journey = 32) }
    }

    @Test
    fun theFifthSessionOpensTheJournalOnce() {
        // Four sessions done makes this launch the fifth.
        journey32(4)
        val home = home()
        AppHost.idle()
        val tooltip = tooltips().single()
        assertEquals(app.getString(R.string.journal_tooltip), tooltip.text())
        tooltip.findViewById<View>(R.id.btn_next).performClick()
        AppHost.idle(300)
        assertTrue(home.supportFragmentManager.fragments.any { it is ReflectionsJournalFragment && it.arguments?.getString("Tooltip") == "yes" })
        home()
        AppHost.idle()
        // Only the journal tooltip is checked for absence, so other tooltips may still appear on
        // this launch.
        assertTrue(app.getString(R.string.journal_tooltip) !in tooltips().map { it.text() })
    }

    @Test
    fun theSeventhSessionOpensTheImpactSurveyOnce() {
        // Six sessions done makes this launch the seventh.
        journey32(6)
        val home = home()
        AppHost.idle()
        val survey = tooltips().single()
        assertEquals(app.getString(R.string.impact_survey_tooltip), survey.text())
        survey.findViewById<View>(R.id.btn_got_it).performClick()
        // Got-it on the survey tooltip starts an activity whose intent carries the ImpactSurvey
        // action under the UserActionType extra.
        assertEquals(WebViewCommonActivity.ActionType.ImpactSurvey, shadowOf(home).nextStartedActivity.getSerializableExtra("UserActionType"))
        home()
        AppHost.idle()
        assertTrue(tooltips().isEmpty())
    }
}
