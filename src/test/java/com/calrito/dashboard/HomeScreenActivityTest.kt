package com.calrito.dashboard

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.home.fragment.MyJourneyFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.journal.reflections.ReflectionsJournalFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.web.WebActivityCalrito
import com.calrito.dashboard.mainView.ventbox.VentboxFragment
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {

    private fun home(vararg extras: Pair<String, String>): HomeScreenActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return AppHost.launch(intent) as HomeScreenActivity
    }

    @Before
    fun signedIn() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
    }

    @Test
    fun homeLoadsTheJourneyAndStartOpensItsSession() {
        val home = home()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the journey loads 200 ms after it shows
        AppHost.idle()
        val journey = home.supportFragmentManager.fragments.filterIsInstance<MyJourneyFragment>().single()
        assertEquals(30, SharedPref.get().get("journey_ID", 0))
        assertTrue(AppHost.visibleTexts(home).contains("Start My Journey Within"))

        journey.requireView().findViewById<android.view.View>(R.id.btStartJourney).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, next.component!!.className)
        assertEquals("GOTO_QUESTIONS_SCREEN", next.getStringExtra("goto"))
    }

    @Test
    fun gotoExtraAndTabsAndTopBarRouteToTheirScreens() {
        val home = home("goto" to "GOTO_VENTBOX")
        assertTrue(home.supportFragmentManager.fragments.any { it is VentboxFragment })

        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.dashboard_bottomnavigationview)
            .selectedItemId = R.id.my_journal
        AppHost.idle(300)
        assertTrue(home.supportFragmentManager.fragments.any { it is ReflectionsJournalFragment })

        home.findViewById<android.view.View>(R.id.ivGlossary).performClick()
        assertEquals(WebActivityCalrito::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
