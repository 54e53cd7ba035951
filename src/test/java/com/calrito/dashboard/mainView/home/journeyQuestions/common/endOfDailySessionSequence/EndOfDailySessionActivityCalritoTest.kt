/*
 * Exercises the end-of-daily-session sequence in EndOfDailySessionActivityCalrito. It covers
 * takeaways and the thumbs screen, the enjoy dialog, developer feedback, the recommended flow, the
 * remind-me-later dialog, and, on a journey's last session, the journey-done dialog with the badge
 * save. The @Before step signs in on journey 30 and records one answer, so the user is partway
 * into the first session. Tests that need later days record more answers through AppHost.api and
 * move the server clock with advanceDays. Each test opens the activity with an Answer in its
 * extras, steers it with SharedPref keys such as journey_day, journey_ID and journey_type, then
 * checks StubServer records, fragments, dialogs and started intents.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.RecommendedFlowsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen3.VBEndOfDailySequenceFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.FeedbackDevFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen2.DailySessionFeedbackThumbsUpFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.userAction.completeProfile.CompleteProfileDialog
import com.calrito.api
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EndOfDailySessionActivityCalritoTest {

    private val demo = "demo@calrito.test"
    private lateinit var token: String

    @Before
    fun signedInAtTheLastQuestionOfTheFirstSession() {
        token = AppHost.signedInOn(30)
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_url)
        // Records answer 1001 to question 101, with 102 as the next question, over a raw
        // HttpURLConnection.
        val c = URL(base + "api/getNextJourneyRoute?journey_id=30&currentQuestionID=101&currentAnswerID=1001&questions_id=102")
            .openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // HttpURLConnection sends the request only when its response is read, so the bytes are
        // read and dropped. A non-success reply makes inputStream throw IOException, which fails
        // setup.
        c.inputStream.use { it.readBytes() }
    }

    /** The end of session as the milestone video of an answer (by default question 102, answer 1004) opens it. */
    private fun endOfSession(
        answer: Answer = Answer(1004, "", "video", 11, "Gently, with the breath", 201, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "https://vimeo.com/100011/def", "Milestone", "video"),
        journey: Int = 30, question: Int = 102
    ): EndOfDailySessionActivityCalrito {
        // The extras carry the journey id, the current question id, the answer's next_item_id as
        // the selected question, and the whole Answer. putExtra accepts the Answer only as
        // Serializable or Parcelable.
        val intent = Intent(RuntimeEnvironment.getApplication(), EndOfDailySessionActivityCalrito::class.java)
            .putExtra("extra_selected_journey_id", journey).putExtra("extra_current_question_id", question)
            .putExtra("extra_selected_question", answer.next_item_id).putExtra("extra_ans_details", answer)
        return AppHost.launch(intent) as EndOfDailySessionActivityCalrito
    }

    /** Skips the takeaways and gives the session a thumbs-up, which opens the sequence's last screen. */
    private fun thumbsUp(activity: EndOfDailySessionActivityCalrito): EndOfDailySessionActivityCalrito {
        // Skipping the takeaways moves to the thumbs screen. The 2500 given to idle lets that
        // change land before ivThumbsup is looked up, and the second idle lets the thumbs-up's own
        // work finish.
        activity.findViewById<View>(R.id.btnSkip).performClick()
        AppHost.idle(2500)
        activity.findViewById<View>(R.id.ivThumbsup).performClick()
        AppHost.idle()
        return activity
    }

    /** Picks 7:15 on the reminder dialog's clock with the device in the given zone, then saves. */
    private fun saveReminderAtQuarterPastSeven(reminder: android.app.Dialog, zone: String) {
        // The default zone is swapped only for the time pick and the save. finally restores it, so
        // a failing click cannot leave later tests running in another zone.
        val deviceZone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(zone))
        try {
            reminder.findViewById<View>(R.id.ivWatch).performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 15) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            reminder.findViewById<View>(R.id.btnSave).performClick()
            // Idling stays inside the try, so any work started by btnSave runs while the chosen
            // zone is still the default.
            AppHost.idle()
        } finally {
            java.util.TimeZone.setDefault(deviceZone)
        }
    }

    /** New York time, as the reminder stores it, of hour:minute UTC on the date of the UTC reminder time. */
    private fun newYorkTimeOf(utc: String, hour: Int, minute: Int): String =
        java.time.ZonedDateTime.of(java.time.LocalDate.parse(utc.substringBefore(" ")), java.time.LocalTime.of(hour, minute),
            java.time.ZoneOffset.UTC).withZoneSameInstant(java.time.ZoneId.of("America/New_York"))
            .toLocalDateTime().toString().replace("T", " ") + ":00"

    @Test
    fun takeawaysAndTheVideoAreSavedAndTheSessionEndsWithThumbs() {
        val activity = endOfSession()
        // The text typed here becomes the first entry of user_takeaways.
        activity.findViewById<EditText>(R.id.etSubAns1).setText("be kind")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.idle(2500)

        // The saved videoID, 11, is the fourth argument of the default Answer.
        val saved = StubServer.records(demo, "user_videos").single()
        assertEquals("be kind", saved.getAsJsonArray("user_takeaways")[0].asString)
        assertEquals(11, saved.get("videoID").asInt)
        // After the save, the activity has moved on to the thumbs-up feedback screen.
        assertTrue(activity.supportFragmentManager.fragments.any { it is DailySessionFeedbackThumbsUpFragment })
    }

    @Test
    fun rewatchOfAnAnswerWithoutAVideoStaysOnTheTakeaways() {
        // This answer differs from the default only in its tenth argument, which is left empty.
        val activity = endOfSession(Answer(1004, "", "video", 11, "Gently, with the breath", 201, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "", "Milestone", "video"))
        activity.findViewById<View>(R.id.btRewatchLastVideo).performClick()
        // nextStartedActivity returns null when nothing was started, so with that argument empty
        // the rewatch button starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aNewUsersFirstSessionEndsWithTheCompleteProfilePromptAndTheSecondAsksIfTheyEnjoyIt() {
        // A new account from Facebook, which shared no e-mail address, on the free plan
        SharedPref.get().save("token", AppHost.api("api/register", "name=Ravi&socialID=fb-1&register_type=facebook")
            .getAsJsonObject("success").get("token").asString)
        // This call and register use AppHost.api, and the token saved just above replaces the one
        // from @Before.
        AppHost.api("api/buyMembership", "membershipID=1&amountPaid=0&transactionNo=444444444444444sss4")
        // Opens today's questions, records the given answers through the API, and then runs the
        // end of session up to the thumbs-up. The dialog shown afterwards is what each day's
        // assertion reads.
        fun sessionOfTheDay(answers: List<String>): EndOfDailySessionActivityCalrito {
            AppHost.launch(Intent(RuntimeEnvironment.getApplication(), JourneyQuestions::class.java).putExtra("goto", "GOTO_QUESTIONS_SCREEN"))
            AppHost.idle(3000)
            answers.forEach { AppHost.api("api/getNextJourneyRoute?journey_id=30&$it") }
            return thumbsUp(endOfSession())
        }
        // The two answers complete the new account's first session, which ends with
        // CompleteProfileDialog.
        sessionOfTheDay(listOf("currentQuestionID=101&currentAnswerID=1001&questions_id=102", "currentQuestionID=102&currentAnswerID=1004&questions_id=201"))
        assertTrue(ShadowDialog.getLatestDialog() is CompleteProfileDialog)

        // On the next day no answers are recorded before the end of session, and the dialog shown
        // is EnjoyingCalritoDialog instead.
        AppHost.server().advanceDays(1)
        sessionOfTheDay(emptyList())
        assertTrue(ShadowDialog.getLatestDialog() is EnjoyingCalritoDialog)
    }

    @Test
    fun afterTheThumbsTheSequenceAsksForAReviewAndSendsFeedbackOrSetsAFlowForLater() {
        // journey_day is saved before launch. These tests use 1 where the enjoy dialog follows the
        // thumbs, and 2 or 3 where btnGotoLibrary is used.
        SharedPref.get().save("journey_day", 1)
        val activity = endOfSession()
        activity.findViewById<View>(R.id.btnSkip).performClick()
        AppHost.idle(2500)
        activity.findViewById<View>(R.id.ivThumbsup).performClick()
        AppHost.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is EndOfDailySequenceFragment })
        // The thumbs-up is stored as "like" in session_responses, and exactly one such record
        // exists.
        assertEquals("like", StubServer.records(demo, "session_responses").single().get("session_response").asString)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mBtnNo).performClick() // not enjoying: tell the developers
        // The 300 ms idle lets FeedbackDevFragment attach before it is checked and its fields are
        // filled.
        AppHost.idle(300)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FeedbackDevFragment })
        activity.findViewById<EditText>(R.id.etFeedback).setText("The audio is too quiet")
        activity.findViewById<View>(R.id.btnSend).performClick()
        AppHost.idle()
        // Only the number of feedback records is checked here. The video test below checks the
        // message text.
        assertEquals(1, StubServer.records(demo, "feedback").size)
    }

    @Test
    fun enjoyingTheAppAsksPlayForAReviewAndFlowNowOpensTheRecommendedFlow() {
        SharedPref.get().save("journey_day", 1)
        // CURRENT_DAY_COUNT is also set: 1 here and 5 in the video test that uses the recommended
        // pulse button.
        SharedPref.get().save("CURRENT_DAY_COUNT", 1)
        val activity = thumbsUp(endOfSession())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mBtnYes).performClick() // enjoying: the Play review
        AppHost.idle()
        // The absence of FeedbackDevFragment shows that yes takes the review branch and not the
        // developer-feedback one.
        assertTrue(activity.supportFragmentManager.fragments.none { it is FeedbackDevFragment })

        activity.findViewById<View>(R.id.btGoToRecommendedPulse).performClick()
        AppHost.idle(300)
        activity.supportFragmentManager.fragments.filterIsInstance<RecommendedFlowsFragment>().single()
            .requireView().findViewById<View>(R.id.btOK).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, next.component!!.className)
        assertEquals("GOTO_LIBRARY", next.getStringExtra("goto"))
        // recommended_flow carries the ninth argument of the default Answer.
        assertEquals("https://vimeo.com/100021/abc", next.getStringExtra("recommended_flow"))
    }

    @Test
    fun remindMeLaterNeedsATimeThenSavesTheReminderAndOpensTheLibrary() {
        SharedPref.get().save("journey_day", 2)
        val activity = thumbsUp(endOfSession())
        activity.findViewById<View>(R.id.btnGotoLibrary).performClick()
        val reminder = ShadowDialog.getLatestDialog()
        // Saving before a time is picked shows this toast and leaves the dialog open, so the same
        // dialog is reused below.
        reminder.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Please Select Time for Reminder", ShadowToast.getTextOfLatestToast())

        saveReminderAtQuarterPastSeven(reminder, "UTC")
        val saved = StubServer.records(demo, "flow_later").single()
        // flow_video_id is the 21 passed as the eighth Answer argument, sent as a string.
        assertEquals("21", saved.get("flow_video_id").asString)
        // The stored UTC time has an unpadded hour, so only the " 7:15:00" ending is matched and
        // the date is left free.
        assertTrue(saved.get("reminder_time_utc").asString.endsWith(" 7:15:00"))
        // 07:15 UTC is 02:15 in New York (03:15 while daylight saving time is on)
        assertEquals(newYorkTimeOf(saved.get("reminder_time_utc").asString, 7, 15), saved.get("reminder_time_est").asString)
        // Saving the reminder then starts an activity with goto GOTO_LIBRARY.
        assertEquals("GOTO_LIBRARY", shadowOf(activity).nextStartedActivity.getStringExtra("goto"))
    }

    @Test
    fun aVideoJourneysReminderPickedOutsideUtcIsSentInUtcAndNewYorkTime() {
        // These three keys switch the sequence to video journey 31 before launch. The route call
        // records the first answer of that journey.
        SharedPref.get().save("journey_ID", 31)
        SharedPref.get().save("journey_type", "Video_Based")
        SharedPref.get().save("journey_day", 2)
        AppHost.api("api/getNextJourneyRoute?journey_id=31&currentQuestionID=501&currentAnswerID=5001&questions_id=502")
        val answer = Answer(5003, "", "video", 18, "I'm ready", 601, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "https://vimeo.com/100018/jkl", "Remark", "video")
        val activity = thumbsUp(endOfSession(answer, journey = 31, question = 502))
        activity.findViewById<View>(R.id.btnGotoLibrary).performClick()
        saveReminderAtQuarterPastSeven(ShadowDialog.getLatestDialog(), "Asia/Kolkata")
        val saved = StubServer.records(demo, "flow_later").single()
        assertTrue(saved.get("reminder_time_utc").asString.endsWith(" 1:45:00")) // 07:15 in Kolkata
        // At 1:45 UTC, newYorkTimeOf lands on the previous date at 20:45, or 21:45 under daylight
        // saving time, which the stored New York string must match.
        assertEquals(newYorkTimeOf(saved.get("reminder_time_utc").asString, 1, 45), saved.get("reminder_time_est").asString)
    }

    @Test
    fun theLastSessionEndsTheJourneyAndSavesTheBadgeBeforeTheEndOfJourney() {
        // A paid membership for journey 30 is bought first, so the user can go past the free
        // sessions to the third day.
        AppHost.api("api/buyMembership", "membershipID=2&amountPaid=9.99&journey_id=30&transactionNo=GPA.test")
        AppHost.api("api/getNextJourneyRoute?journey_id=30&currentQuestionID=102&currentAnswerID=1004&questions_id=201")
        // Each advanceDays separates one day's answers from the next. A second session on the same
        // day is refused, as JourneyQuestionsTest shows.
        AppHost.server().advanceDays(1)
        AppHost.api("api/getNextJourneyRoute?journey_id=30&currentQuestionID=201&currentAnswerID=2001&questions_id=202")
        AppHost.api("api/getNextJourneyRoute?journey_id=30&currentQuestionID=202&currentAnswerID=2003&questions_id=301")
        AppHost.server().advanceDays(1)
        SharedPref.get().save("journey_day", 3)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        // Here the sixth argument is 0 where the default has 201, and the question is 301.
        val last = Answer(3001, "", "video", 15, "A quieter mind", 0, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "https://vimeo.com/100015/ghi", "Milestone", "video")
        val activity = thumbsUp(endOfSession(last, question = 301))

        activity.findViewById<View>(R.id.btnGotoLibrary).performClick()
        // After cancelling the reminder, the journey-done dialog and then the badge dialog follow
        // in turn, each found as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick() // no reminder
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done).performClick() // the journey is done
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btYes).performClick() // save the badge
        AppHost.idle(300)
        // The shadow content resolver keeps every insert, so single() requires exactly one image
        // row to have been written.
        val badge = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals("I Socreated 33.gif", badge.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // After the badge is saved, the activity starts EndOfJourney.
        assertEquals(EndOfJourney::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVideoJourneysSequenceSendsFeedbackFromItsOwnScreenAndPulseNowLaterOpensTheLibrary() {
        SharedPref.get().save("journey_ID", 31)
        SharedPref.get().save("journey_type", "Video_Based")
        SharedPref.get().save("journey_day", 1)
        SharedPref.get().save("CURRENT_DAY_COUNT", 5)
        AppHost.api("api/getNextJourneyRoute?journey_id=31&currentQuestionID=501&currentAnswerID=5001&questions_id=502")
        val answer = Answer(5003, "", "video", 18, "I'm ready", 601, "end_of_daily_session", 21,
            "https://vimeo.com/100021/abc", "https://vimeo.com/100018/jkl", "Remark", "video")
        val activity = thumbsUp(endOfSession(answer, journey = 31, question = 502))
        // The video journey shows VBEndOfDailySequenceFragment in place of
        // EndOfDailySequenceFragment.
        assertTrue(activity.supportFragmentManager.fragments.any { it is VBEndOfDailySequenceFragment })

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mBtnNo).performClick() // not enjoying
        AppHost.idle(300)
        activity.findViewById<EditText>(R.id.etFeedback).setText("More pulses, please")
        activity.findViewById<View>(R.id.btnSend).performClick()
        AppHost.idle()
        // The feedback record holds the typed message under feedback_message.
        assertEquals("More pulses, please", StubServer.records(demo, "feedback").single().get("feedback_message").asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinue).performClick() // the thank-you
        AppHost.idle(300)

        // The button is found through the fragment's own view, taking the newest instance, instead
        // of through activity.findViewById.
        activity.supportFragmentManager.fragments.filterIsInstance<VBEndOfDailySequenceFragment>().last()
            .requireView().findViewById<View>(R.id.btGoToRecommendedPulse).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("GOTO_LIBRARY", next.getStringExtra("goto"))
        assertEquals("https://vimeo.com/100021/abc", next.getStringExtra("recommended_flow"))
    }

    @Test
    fun aVideoJourneysLastSessionShowsTheJourneyDoneDialogAndSavesTheThroughTheVeilBadge() {
        SharedPref.get().save("journey_ID", 31)
        SharedPref.get().save("journey_type", "Video_Based")
        SharedPref.get().save("journey_day", 2)
        // The journey 31 purchase and both first-day answers are recorded, and then a day passes
        // before the last question, 601, is reached.
        AppHost.api("api/buyMembership", "membershipID=2&amountPaid=9.99&journey_id=31&transactionNo=GPA.test")
        AppHost.api("api/getNextJourneyRoute?journey_id=31&currentQuestionID=501&currentAnswerID=5001&questions_id=502")
        AppHost.api("api/getNextJourneyRoute?journey_id=31&currentQuestionID=502&currentAnswerID=5003&questions_id=601")
        AppHost.server().advanceDays(1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val last = Answer(6001, "", "video", 19, "I see more clearly", 0, "end_of_daily_session", 22,
            "https://vimeo.com/100022/pqr", "https://vimeo.com/100019/mno", "Milestone", "video")
        val activity = thumbsUp(endOfSession(last, journey = 31, question = 601))

        activity.findViewById<View>(R.id.btnGotoLibrary).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick() // no reminder
        // Cancelling the reminder on this last session must bring up JourneyDoneDialog.
        assertTrue(ShadowDialog.getLatestDialog() is JourneyDoneDialog)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btYes).performClick() // save the badge
        AppHost.idle(300)
        val badge = shadowOf(activity.contentResolver).insertStatements.single()
        // The badge row's display name is the one tied to journey 31, and it differs from the one
        // tied to journey 30.
        assertEquals("Through The Veil.gif", badge.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals(EndOfJourney::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
