/*
 * Signs in against a reset server, opens ChooseJourneyActivity and taps the second of its two
 * journeys. It then checks that the choice is saved to shared preferences as id 31 and type
 * "Video_Based", and that HomeScreenActivity is started with goto "GOTO_HOME".
 */
package com.calrito.userAction.startNewUsers

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseJourneyActivityTest {

    @Test
    fun choosingAJourneySavesItAndGoesHome() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        val activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), ChooseJourneyActivity::class.java))
        val list = activity.findViewById<RecyclerView>(R.id.rvJourneys)
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // in a 1000x4000 box first; without this, findViewHolderForAdapterPosition below returns
        // null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        assertEquals(2, list.adapter!!.itemCount)

        // Position 1 is the second row, and the click goes to its llJourney view rather than to
        // the row itself.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.llJourney).performClick()
        assertEquals(31, SharedPref.get().get("journey_ID", 0))
        assertEquals("Video_Based", SharedPref.get().getStringValue("journey_type"))
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, home.component!!.className)
        assertEquals("GOTO_HOME", home.getStringExtra("goto"))
    }
}
