/*
 * Checks the progress screens for a user signed in on journey 30. HomeScreenActivity opened with
 * goto GOTO_PROGRESS must start ProgressActivity, whose texts show session 0 of 3, 0.0% and Phase
 * 1 in plain words. PhaseDetailActivity must report no earlier phases for Phase 1 and list Phase 1
 * under Phase 2. The @Before step saves the token and journey before any activity is launched.
 */
package com.calrito.progress

import android.content.Intent
import android.view.View
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressActivity
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.PhaseDetailActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Cons
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProgressTest {

    @Before
    fun signedInOnJourney30() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        SharedPref.get().save("journey_ID", 30)
    }

    @Test
    fun gotoProgressShowsTheDayAndPhaseAndOpensThePhaseDetail() {
        val home = AppHost.launch(
            Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java).putExtra("goto", "GOTO_PROGRESS")
        )
        // generateSequence ends at the first null from nextStartedActivity, so first skips any
        // other intents started before it and throws if none names ProgressActivity.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == ProgressActivity::class.java.name }
        val progress = AppHost.launch(opened)
        val texts = AppHost.visibleTexts(progress)
        // no session done yet; the phase described in plain words
        assertTrue(texts.toString(), texts.containsAll(listOf("Session\n 0 of 3", "0.0%", "Phase 1", "Noticing what is here, without judging it.")))

        progress.findViewById<View>(R.id.layoutPhase).performClick()
        val detail = AppHost.launch(shadowOf(progress).nextStartedActivity)
        assertTrue(detail is PhaseDetailActivity)
        assertTrue(AppHost.visibleTexts(detail).contains("Phase 1"))
        detail.findViewById<View>(R.id.tvSeePreviousPhase).performClick()
        // Phase 1 has nothing before it, so the toast is shown instead of a list.
        assertEquals("No Previous Phases Found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLaterPhaseListsTheEarlierOnesAndOpensThem() {
        // Opened directly with PHASE_NAME Phase 2, without going through the progress screen.
        val detail = AppHost.launch(
            Intent(RuntimeEnvironment.getApplication(), PhaseDetailActivity::class.java).putExtra(Cons.PHASE_NAME, "Phase 2")
        )
        detail.findViewById<View>(R.id.tvSeePreviousPhase).performClick()
        AppHost.idle(500)
        assertTrue(AppHost.visibleTexts(detail).containsAll(listOf("All Previous Phases", "Phase 1")))

        detail.findViewById<View>(R.id.cvSummaryHistory).performClick()
        AppHost.idle()
        // The history card switches this same activity to Phase 1, so tvPhase is read from detail
        // rather than from a newly started activity.
        assertEquals("Phase 1", detail.findViewById<android.widget.TextView>(R.id.tvPhase).text.toString())
    }
}
