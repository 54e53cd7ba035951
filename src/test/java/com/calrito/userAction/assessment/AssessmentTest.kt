/*
 * Fills the three answer fields of the Assessment activity as the signed-in demo user, presses
 * next, and checks that the stub server stored three "assessment" records and that
 * HomeScreenActivity started. The token and a journey_ID are saved to SharedPref before launch, so
 * both are in place when the activity starts.
 */
package com.calrito.userAction.assessment

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssessmentTest {

    @Test
    fun theThreeIntentionsAreSavedAndTheSuggestedJourneyStartsAtHome() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        // Seeded before launch together with the token.
        SharedPref.get().save("journey_ID", 30)
        // The answer fields are filled right after launch, so the test sets SKIP_TUTORIAL to reach
        // them at once.
        val intent = Intent(RuntimeEnvironment.getApplication(), Assessment::class.java).putExtra("SKIP_TUTORIAL", true)
        val activity = AppHost.launch(intent)
        activity.findViewById<EditText>(R.id.etSubAns1).setText("Patience")
        activity.findViewById<EditText>(R.id.etSubAns2).setText("Listening")
        activity.findViewById<EditText>(R.id.etSubAns3).setText("Rest")
        activity.findViewById<View>(R.id.mBtnNext).performClick()
        // Idling lets the saving requests finish before the records are counted.
        AppHost.idle()

        // One record per filled answer field, so three answers give a size of three.
        assertEquals(3, StubServer.records("demo@calrito.test", "assessment").size)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
