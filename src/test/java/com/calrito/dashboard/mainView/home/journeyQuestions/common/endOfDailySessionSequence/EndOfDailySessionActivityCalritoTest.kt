package com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.FeedbackDevFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen2.DailySessionFeedbackThumbsUpFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EndOfDailySessionActivityCalritoTest {

    private val demo = "demo@calrito.test"
    private lateinit var token: String

    @Before
    fun signedInAtTheLastQuestionOfTheFirstSession() {
        AppHost.server().reset()
        token = AppHost.signIn()
        SharedPref.get().save("token", token)
        SharedPref.get().save("journey_ID", 30)
        SharedPref.get().save("journey_type", "Question_Based")
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_url)
        val c = URL(base + "api/getNextJourneyRoute?journey_id=30&currentQuestionID=101&currentAnswerID=1001&questions_id=102")
            .openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        c.inputStream.use { it.readBytes() }
    }

    /** The end of session as the milestone video of question 102, answer 1004, opens it. */
    private fun endOfSession(): EndOfDailySessionActivityCalrito {
        val answer = Answer(1004, "", "video", 11, "Gently, with the breath", 201, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "https://vimeo.com/100011/def", "Milestone", "video")
        val intent = Intent(RuntimeEnvironment.getApplication(), EndOfDailySessionActivityCalrito::class.java)
            .putExtra("extra_selected_journey_id", 30).putExtra("extra_current_question_id", 102)
            .putExtra("extra_selected_question", 201).putExtra("extra_ans_details", answer)
        return AppHost.launch(intent) as EndOfDailySessionActivityCalrito
    }

    @Test
    fun takeawaysAndTheVideoAreSavedAndTheSessionEndsWithThumbs() {
        val activity = endOfSession()
        activity.findViewById<EditText>(R.id.etSubAns1).setText("be kind")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.idle(2500)

        val saved = StubServer.records(demo, "user_videos").single()
        assertEquals("be kind", saved.getAsJsonArray("user_takeaways")[0].asString)
        assertEquals(11, saved.get("videoID").asInt)
        assertTrue(activity.supportFragmentManager.fragments.any { it is DailySessionFeedbackThumbsUpFragment })
    }

    @Test
    fun afterTheThumbsTheSequenceAsksForAReviewAndSendsFeedbackOrSetsAFlowForLater() {
        SharedPref.get().save("journey_day", 1)
        val activity = endOfSession()
        activity.findViewById<View>(R.id.btnSkip).performClick()
        AppHost.idle(2500)
        activity.findViewById<View>(R.id.ivThumbsup).performClick()
        AppHost.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is EndOfDailySequenceFragment })
        assertEquals("like", StubServer.records(demo, "session_responses").single().get("session_response").asString)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mBtnNo).performClick() // not enjoying: tell the developers
        AppHost.idle(300)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FeedbackDevFragment })
        activity.findViewById<EditText>(R.id.etFeedback).setText("The audio is too quiet")
        activity.findViewById<View>(R.id.btnSend).performClick()
        AppHost.idle()
        assertEquals(1, StubServer.records(demo, "feedback").size)
    }
}
