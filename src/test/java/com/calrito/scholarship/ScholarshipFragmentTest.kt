/*
 * Opens the scholarship form from GoPremiumActivity and checks that a submit with one of its three
 * answers empty is refused with a toast, and that once all three are filled the answers reach the
 * stub server in row order and show_scholarship is set. The user_email saved before the launch is
 * the account whose scholarship records are read back.
 */
package com.calrito.scholarship

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScholarshipFragmentTest {

    @Test
    fun anApplicationFromGoPremiumNeedsEveryAnswerAndIsThenSent() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        SharedPref.get().save("user_email", "demo@calrito.test")
        val premium = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), GoPremiumActivity::class.java))
        premium.findViewById<View>(R.id.btnNeedScholarship).performClick()
        val screen = AppHost.launch(shadowOf(premium).nextStartedActivity)
        val rows = screen.findViewById<RecyclerView>(R.id.objectiveView)
        // Three questions: rows 0 and 2 take text in etSubAns1, row 1 a radio choice.
        assertEquals(3, rows.adapter!!.itemCount)

        rows.getChildAt(0).findViewById<EditText>(R.id.etSubAns1).setText("I am a student.")
        // The first radio button must give the answer Student, as the list asserted below shows.
        rows.getChildAt(1).findViewById<RadioGroup>(R.id.radioGroupObjective).getChildAt(0).performClick()
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // Row 2 is still empty here, so this submit must be refused.
        assertEquals("Please enter all the answers", ShadowToast.getTextOfLatestToast())

        rows.getChildAt(2).findViewById<EditText>(R.id.etSubAns1).setText("Calm.")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.idle()

        // single demands exactly one scholarship record, so the refused submit above must not have
        // sent one.
        val sent = StubServer.records("demo@calrito.test", "scholarship").single().getAsJsonArray("scholarship_response")
        assertEquals(listOf("I am a student.", "Student", "Calm."), sent.map { it.asJsonObject.get("answer").asString })
        assertTrue(SharedPref.get().get("show_scholarship", false))
    }
}
