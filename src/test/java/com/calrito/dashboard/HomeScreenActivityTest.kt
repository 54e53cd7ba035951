/*
 * Drives HomeScreenActivity as a signed-in user through the journey tab and its start button, the
 * goto extra, bottom navigation and top bar, and the deep-link, fromSoc and push-notification
 * routes. Before each test the stub server is reset and a fresh login token is saved where the app
 * reads it.
 */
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
import com.calrito.dashboard.mainView.heartbox.HeartboxFragment
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.notification.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // Real-time idling then lets the answer to the journey request reach the fragment.
        AppHost.idle()
        val journey = home.supportFragmentManager.fragments.filterIsInstance<MyJourneyFragment>().single()
        // The saved journey ID comes from the home's own load, since nothing before the launch
        // saved one.
        assertEquals(30, SharedPref.get().get("journey_ID", 0))
        assertTrue(AppHost.visibleTexts(home).contains("Start My Journey Within"))

        journey.requireView().findViewById<android.view.View>(R.id.btStartJourney).performClick()
        // The click starts JourneyQuestions rather than switching fragments, so its intent is read
        // from the shadow without launching it.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, next.component!!.className)
        assertEquals("GOTO_QUESTIONS_SCREEN", next.getStringExtra("goto"))
    }

    @Test
    fun aUserPastTheTooltipsAlsoSeesTheStartLabelAndNoLoader() {
        // With the tooltip walk-through marked done, the start label must still show and the
        // fragment's QusLoader must not stay up.
        TooltipSharedPref.get().save("COMPLETED_TOOLTIP", true)
        val home = home()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        AppHost.idle()
        val journey = home.supportFragmentManager.fragments.filterIsInstance<MyJourneyFragment>().single()
        assertTrue(AppHost.visibleTexts(home).contains("Start My Journey Within"))
        // The check written as != true also passes when qusLoader was never created.
        assertTrue(journey.qusLoader?.isShowing != true)
    }

    @Test
    fun gotoExtraAndTabsAndTopBarRouteToTheirScreens() {
        // GOTO_VENTBOX opens straight on the vent box instead of the journey tab.
        val home = home("goto" to "GOTO_VENTBOX")
        assertTrue(home.supportFragmentManager.fragments.any { it is VentboxFragment })

        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.dashboard_bottomnavigationview)
            .selectedItemId = R.id.my_journal
        AppHost.idle(300)
        assertTrue(home.supportFragmentManager.fragments.any { it is ReflectionsJournalFragment })

        home.findViewById<android.view.View>(R.id.ivGlossary).performClick()
        assertEquals(WebActivityCalrito::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBackLinksOfTheBoxesAndSessionsAndARecommendedFlowPushRouteTheHome() {
        SharedPref.get().save("journey_background_type", "Squares") // as the chosen journey left it
        assertTrue(home("GOTO_FROM_DEEPLINK" to "GOTO_HEARTBOX").supportFragmentManager.fragments.any { it is HeartboxFragment })
        assertTrue(home("fromSoc" to "Question").supportFragmentManager.fragments.any { it is MyJourneyFragment })

        val app = RuntimeEnvironment.getApplication()
        // The Bundle becomes the message's raw data; flow_url and journey_id are the fields the
        // test then follows through the app.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(android.os.Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A flow for you")
            putString("gcm.n.body", "Take a moment")
            putString("flow_url", "https://vimeo.com/76979871")
            putString("journey_id", "31")
        }))
        // single() fails if the service posts no notification or more than one.
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        // The notification's PendingIntent is followed as a tap would be, launching the last
        // intent it holds.
        val home = AppHost.launch(shadowOf(posted.contentIntent).savedIntents.last())
        assertEquals(31, SharedPref.get().get("journey_ID", 0))
        // Started activities are drained in order until the RecommendedFlow one; first() throws if
        // none was started.
        val flow = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RecommendedFlow::class.java.name }
        // The flow URL from the push is passed on unchanged under the VIDEO_URl extra.
        assertEquals("https://vimeo.com/76979871", flow.getStringExtra("VIDEO_URl"))
    }
}
