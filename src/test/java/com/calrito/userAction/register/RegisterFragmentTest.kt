/*
 * Opens sign-up from the launcher's welcome screen and drives the RegisterFragment form. A
 * complete form creates the account, buys the free membership, saves token and email, and shows
 * EmailVerification. An incomplete form shows one error per field. An address the server already
 * has shows the server's message. fill sets every field and the terms checkbox in one call, then
 * clicks register and idles, so each test asserts on the finished result.
 */
package com.calrito.userAction.register

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.userAction.UserActivity
import com.calrito.userAction.emailVerification.EmailVerification
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {

    @Before
    fun freshServer() = AppHost.server().reset()

    /** From the launcher's welcome screen, "Sign up" in the top bar. */
    private fun openSignUp(): UserActivity {
        val onboarding = AppHost.launch(AppHost.launcherIntent())
        onboarding.findViewById<View>(R.id.tvSignup).performClick()
        // The welcome screen's sign-up link records a UserActivity intent, which is launched here.
        return AppHost.launch(shadowOf(onboarding).nextStartedActivity) as UserActivity
    }

    private fun UserActivity.fill(name: String, email: String, password: String, confirm: String, terms: Boolean) {
        findViewById<EditText>(R.id.etName).setText(name)
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<EditText>(R.id.etConfirmPassword).setText(confirm)
        // The terms box is set directly, without a click.
        findViewById<CheckBox>(R.id.chSignup).isChecked = terms
        findViewById<View>(R.id.ivRegister).performClick()
        // Idling lets the register request finish before asserting.
        AppHost.idle()
    }

    @Test
    fun signingUpCreatesTheAccountBuysTheFreeMembershipAndAsksForVerification() {
        val screen = openSignUp()
        assertTrue(screen.supportFragmentManager.fragments.any { it is RegisterFragment })

        screen.fill("Asha", "asha@calrito.test", "secret12", "secret12", true)

        // The verification screen opens only once the free membership is bought.
        assertTrue(screen.supportFragmentManager.fragments.any { it is EmailVerification })
        assertNotNull(SharedPref.get().getStringValue("token"))
        // true is stored while verification is pending.
        assertEquals(true, SharedPref.get().get("isEmailVerified", false))
        assertEquals("asha@calrito.test", SharedPref.get().getStringValue("user_email"))
        // A verification link exists for the new address on the stub server.
        assertNotNull(com.calrito.stubserver.StubServer.verificationLink("asha@calrito.test"))
    }

    @Test
    fun anIncompleteFormShowsEveryFieldErrorAndSendsNothing() {
        val screen = openSignUp()
        // Every field is wrong at once: empty name, an address with no dot after the @, empty
        // password, a confirmation that differs, and terms unchecked.
        screen.fill("", "asha@calrito", "", "other", false)

        assertEquals("Please enter the name", screen.findViewById<TextInputLayout>(R.id.tilName).error)
        assertEquals("Please enter valid email", screen.findViewById<TextInputLayout>(R.id.tilEmail).error)
        assertEquals("Please enter the password", screen.findViewById<TextInputLayout>(R.id.tilPassword).error)
        // The mismatch is reported even though the password is empty, since "" and "other" differ.
        assertEquals("Password Mismatch", screen.findViewById<TextInputLayout>(R.id.tilConfirmPassword).error)
        assertNull(SharedPref.get().getStringValue("token"))
        // The malformed address never reached the server, so no link exists for it.
        assertNull(com.calrito.stubserver.StubServer.verificationLink("asha@calrito"))
    }

    @Test
    fun aTakenAddressShowsTheServersMessageAndStaysOnSignUp() {
        val screen = openSignUp()
        screen.fill("Asha", "demo@calrito.test", "secret12", "secret12", true)

        // The demo address already exists on the stub server, which answers with this message.
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.supportFragmentManager.fragments.any { it is RegisterFragment })
        // A failed registration saves no token.
        assertNull(SharedPref.get().getStringValue("token"))
    }
}
