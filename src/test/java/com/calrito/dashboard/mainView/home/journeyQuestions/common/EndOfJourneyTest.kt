/*
 * Walks both end-of-journey flows of EndOfJourney under Robolectric: journey 30, which is question
 * based, and journey 31, which is "Video_Based" and uses the VB fragments. Each test clicks
 * through the opening, response and review fragments, writes a review answer, picks a thumb and a
 * smiley, and presses next. It then checks what StubServer recorded under "end_of_journey" and
 * which screen follows. One review yields three records, one each for the text, the thumb and the
 * smiley, all read through review_answer_1 in the video test.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.AssessmentResponseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.EndOfJourneyInit
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.level_2_calrito.LevelEndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.questions.EndOfJourneyReviewsFragment
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.VBAssessmentResponseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.VBEndOfJourneyInit
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.level_2_calrito.VBLevelEndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.questions.VBEndOfJourneyReviewsFragment
import com.calrito.api
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EndOfJourneyTest {

    @Test
    fun theEndOfJourneyLeadsThroughTheReviewToTheLevelScreen() {
        // The journey id passed here is the one EndOfJourney opens. The video test also passes
        // "Video_Based", which switches to the VB screens.
        AppHost.signedInOn(30)
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), EndOfJourney::class.java)) as EndOfJourney
        // Takes the last fragment of the given type, which is the most recently added one. last()
        // throws NoSuchElementException when none is attached, so each step idles before it looks
        // the next fragment up.
        fun <T : Fragment> shown(type: Class<T>): T = activity.supportFragmentManager.fragments.filterIsInstance(type).last()

        shown(EndOfJourneyInit::class.java).requireView().findViewById<View>(R.id.btnNext).performClick()
        // Fragment transactions commit asynchronously on the main looper, so idling lets the
        // screen opened by btnNext attach before it is looked up.
        AppHost.idle()
        shown(AssessmentResponseFragment::class.java).requireView().findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()
        val review = shown(EndOfJourneyReviewsFragment::class.java).requireView()
        review.findViewById<EditText>(R.id.etAns1).setText("I listen more")
        review.findViewById<View>(R.id.ivThumbUp).performClick()
        val smileys = review.findViewById<RecyclerView>(R.id.rvEmojis)
        // The review offers exactly three smileys, and only position 0 is clicked.
        assertEquals(3, smileys.adapter!!.itemCount)
        // A RecyclerView creates no view holders until it is measured and laid out. Without this
        // step findViewHolderForAdapterPosition returns null and the !! throws. The wide bounds
        // leave room for the items.
        smileys.measure(0, 0); smileys.layout(0, 0, 4000, 400)
        smileys.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutEOJ).performClick()
        review.findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is LevelEndOfJourney })
        // Three records come from the single review, one each for the text, the thumb and the
        // smiley. Only the first, the written answer, is checked by value here.
        val saved = StubServer.records("demo@calrito.test", "end_of_journey")
        assertEquals(3, saved.size)
        assertEquals("I listen more", saved[0].get("review_answer_1").asString)
    }

    @Test
    fun theVideoJourneysEndLeadsThroughItsOwnScreensAndDoneCompletesTheJourney() {
        AppHost.signedInOn(31, "Video_Based")
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), EndOfJourney::class.java)) as EndOfJourney
        fun <T : Fragment> shown(type: Class<T>): T = activity.supportFragmentManager.fragments.filterIsInstance(type).last()

        shown(VBEndOfJourneyInit::class.java).requireView().findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()
        shown(VBAssessmentResponseFragment::class.java).requireView().findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()
        val review = shown(VBEndOfJourneyReviewsFragment::class.java).requireView()
        review.findViewById<EditText>(R.id.etAns1).setText("I see more")
        review.findViewById<View>(R.id.ivThumbDown).performClick()
        val smileys = review.findViewById<RecyclerView>(R.id.rvEmojis)
        smileys.measure(0, 0); smileys.layout(0, 0, 4000, 400)
        smileys.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutEOJ).performClick()
        review.findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()
        val saved = StubServer.records("demo@calrito.test", "end_of_journey")
        // A thumb-down is sent as "dislike" and the smiley at position 0 as "sad", after the text.
        assertEquals(listOf("I see more", "dislike", "sad"), saved.map { it.get("review_answer_1").asString })
        // Each record carries journey_id 31, the journey given to signedInOn.
        assertTrue(saved.all { it.get("journey_id").asInt == 31 })

        // Done on the level screen sets the journey to Completed on the server and then starts
        // HomeScreenActivity. The status is read back through the API, not from local state.
        shown(VBLevelEndOfJourney::class.java).requireView().findViewById<View>(R.id.ivDone).performClick()
        AppHost.idle()
        assertEquals("Completed", AppHost.api("api/get_user_journey_status?journey_id=31").getAsJsonObject("data").get("journey_status").asString)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
