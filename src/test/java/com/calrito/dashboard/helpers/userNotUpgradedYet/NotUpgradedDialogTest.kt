/*
 * Drives, under Robolectric, the survey the home screen shows a signed-in user who has not
 * upgraded. Each test picks an answer in NotUpgradedDialog and presses next. It then reads what
 * StubServer recorded under "not_upgrading" for the demo account, and which activity was started.
 * The @Before step empties the server and stores a fresh token, so every test starts with no
 * reason recorded and sees only its own records.
 */
package com.calrito.dashboard.helpers.userNotUpgradedYet

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotUpgradedDialogTest {

    @Before
    fun signedInOnTheFreePlan() {
        // The reset runs before signing in, so the token is issued against an emptied server. The
        // first test shows that a recorded reason stops the survey from appearing, so a leftover
        // reason would break both tests.
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
    }

    private fun home() = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java))

    /**
     * Returns the most recently created dialog of type T that is still showing, or null. A
     * dismissed dialog of that type is skipped, even if it was the last one shown.
     */
    private inline fun <reified T : android.app.Dialog> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    /**
     * Pops started intents one at a time until one targets CommonViewActivityCalrito.
     * generateSequence ends at the first null, so this returns null once the queue is empty. Any
     * intents before the match are consumed.
     */
    private fun scholarshipOpened(home: android.app.Activity) = generateSequence { shadowOf(home).nextStartedActivity }
        .firstOrNull { it.component?.className == CommonViewActivityCalrito::class.java.name }

    private fun sent() = StubServer.records("demo@calrito.test", "not_upgrading")

    @Test
    fun theHomeAsksOnceWhyAndCannotAffordLeadsToTheScholarship() {
        val home = home()
        val survey = shown<NotUpgradedDialog>()!!
        // Child index 1 is sent as reason "b", and in the next test index 4 is sent as "e".
        survey.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(1).performClick() // "I cannot afford it right now"
        survey.findViewById<View>(R.id.btnNext).performClick()
        shown<InviteForScholarshipDialog>()!!.findViewById<View>(R.id.mBtnYes).performClick()
        // The record is read only after idling, so the request made through the two dialogs must
        // have finished by then.
        AppHost.idle()

        val reason = sent().single()
        assertEquals(listOf("b", "I cannot afford it right now", "yes"),
            listOf("reason", "reason_detail", "scholarship_needed").map { reason.get(it).asString })
        assertEquals(CommonViewActivityCalrito.ActionType.Scholarship, scholarshipOpened(home)!!.getSerializableExtra("UserActionType"))

        home()
        assertNull(shown<NotUpgradedDialog>()) // a recorded reason is not asked again
    }

    @Test
    fun anOtherReasonMustBeWrittenAndIsSentWithoutAScholarship() {
        val home = home()
        val survey = shown<NotUpgradedDialog>()!!
        val other = survey.findViewById<View>(R.id.llOther)
        assertEquals(View.GONE, other.visibility)
        survey.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(4).performClick() // "Other"
        assertEquals(View.VISIBLE, other.visibility)

        survey.findViewById<View>(R.id.btnNext).performClick()
        // With "Other" chosen and the text empty, next sets this error on the field and leaves the
        // dialog open without sending anything.
        assertEquals("Required", survey.findViewById<EditText>(R.id.etSubAns3).error)
        assertTrue(survey.isShowing)

        // The spaces around the text are trimmed before sending, as the expected reason_detail
        // shows. No scholarship dialog takes part in this path, so scholarship_needed goes out as
        // "no".
        survey.findViewById<EditText>(R.id.etSubAns3).setText("  My partner decides  ")
        survey.findViewById<View>(R.id.btnNext).performClick()
        AppHost.idle()
        val reason = sent().single()
        assertEquals(listOf("e", "My partner decides", "no"),
            listOf("reason", "reason_detail", "scholarship_needed").map { reason.get(it).asString })
        assertNull(scholarshipOpened(home))
    }
}
