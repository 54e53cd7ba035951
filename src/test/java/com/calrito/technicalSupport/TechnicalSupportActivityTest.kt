/*
 * Submits the technical-support form of TechnicalSupportActivity as the signed-in demo user and
 * checks what reaches the stub server's "support" records. openTheForm runs before each test and
 * fills name, email, issue and a seven-digit phone, so each test changes only the part it
 * exercises. A submission with a gallery screenshot is stored with one screenshot and finishes the
 * activity. A missing screenshot or a three-digit phone is refused on screen, and no record is
 * written.
 */
package com.calrito.technicalSupport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import com.calrito.technical_support.TechnicalSupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class TechnicalSupportActivityTest {

    /**
     * Set in openTheForm before every test; submit and the tests rely on it being launched and
     * pre-filled.
     */
    private lateinit var screen: TechnicalSupportActivity

    @Before
    fun openTheForm() {
        AppHost.server().reset()
        // The token is stored before launch so the form's request carries it.
        SharedPref.get().save("token", AppHost.signIn())
        screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), TechnicalSupportActivity::class.java)) as TechnicalSupportActivity
        screen.findViewById<EditText>(R.id.etName).setText("Demo")
        screen.findViewById<EditText>(R.id.etEmail).setText("demo@calrito.test")
        screen.findViewById<EditText>(R.id.etIssue).setText("The audio stops after a minute.")
        // Seven digits; the second test shows that three digits are rejected.
        screen.findViewById<EditText>(R.id.etPhoneNumber).setText("5551234")
    }

    private fun submit() {
        // The click is followed by an idle so a sent request has finished before the records are
        // read.
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.idle()
    }

    @Test
    fun aRequestWithAScreenshotIsSentAndClosesTheForm() {
        // Tapping the gallery icon starts the picker for result, which the next lines answer.
        screen.findViewById<View>(R.id.ivGallery).performClick()
        val shot = Uri.parse("content://media/external/images/media/3")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers PNG bytes for the URI so the screen can read the picked screenshot.
        shadowOf(screen.contentResolver).registerInputStream(shot, ByteArrayInputStream(png.toByteArray()))
        // Replies to the picker's intent with RESULT_OK and the screenshot URI, as if the user had
        // chosen it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(shot))

        submit()

        // single() also asserts that exactly one support record exists for the demo address, so a
        // double send fails here.
        val sent = StubServer.records("demo@calrito.test", "support").single()
        assertEquals("The audio stops after a minute.", sent.get("issue").asString)
        assertEquals(1, sent.getAsJsonArray("screenshots").size())
        // A successful send finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutAScreenshotOrWithAShortPhoneNothingIsSent() {
        submit()
        // The phone is valid at this point, so this toast comes from the missing screenshot check.
        assertEquals("Please attach issue related screenshot.", ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.etPhoneNumber).setText("123")
        submit()
        // The expected phone error is compared character for character with the form's text on the
        // tilPhone layout.
        assertEquals("Please enter valid  phone number", screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPhone).error)

        assertTrue(StubServer.records("demo@calrito.test", "support").isEmpty())
        // Neither refused attempt closes the form.
        assertFalse(screen.isFinishing)
    }
}
