/*
 * Signs in through the launcher's welcome screen and the LoginFragment of UserActivity, and checks
 * each outcome. A verified demo user goes home with token and email saved. A new unverified user
 * gets the free membership and the EmailVerification fragment. A wrong password shows the server's
 * message and stays. A malformed address with an empty password shows both field errors and sends
 * nothing. logIn asserts the login form is up and has no password error before typing, then
 * submits and idles.
 */
package com.calrito.userAction.login

import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.register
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
class LoginFragmentTest {

    @Before
    fun freshServer() = AppHost.server().reset()

    /** From the launcher's welcome screen, "Sign in" in the top bar, then the form sent. */
    private fun logIn(email: String, password: String): UserActivity {
        val onboarding = AppHost.launch(AppHost.launcherIntent())
        onboarding.findViewById<View>(R.id.tvSignIn).performClick()
        // The welcome screen's sign-in link records a UserActivity intent, which is then launched
        // for real.
        val screen = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as UserActivity
        assertTrue(screen.supportFragmentManager.fragments.any { it is LoginFragment })
        assertNull(screen.findViewById<TextInputLayout>(R.id.tilPassword).error) // nothing typed yet
        screen.findViewById<EditText>(R.id.etEmail).setText(email)
        screen.findViewById<EditText>(R.id.etPassword).setText(password)
        screen.findViewById<View>(R.id.ivNext).performClick()
        // Idling lets the sign-in request and whatever follows it finish before the caller
        // asserts.
        AppHost.idle()
        return screen
    }

    @Test
    fun aVerifiedMemberLandsOnHome() {
        val screen = logIn("demo@calrito.test", "demo1234")

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // A successful sign-in stores a token and the address used.
        assertNotNull(SharedPref.get().getStringValue("token"))
        assertEquals("demo@calrito.test", SharedPref.get().getStringValue("user_email"))
    }

    @Test
    fun anUnverifiedUserWithoutMembershipGetsTheFreeOneAndTheVerificationScreen() {
        // Creates the unverified account on the stub server first; the sign-in below relies on
        // register giving it the password "secret12".
        AppHost.register("new@calrito.test")
        val screen = logIn("new@calrito.test", "secret12")

        // Without a membership the verification screen is reached only after the free one is bought.
        assertTrue(screen.supportFragmentManager.fragments.any { it is EmailVerification })
        // true is the stored value while verification is pending.
        assertEquals(true, SharedPref.get().get("isEmailVerified", false))
        // Verification is a fragment inside UserActivity, so no new activity is started.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val screen = logIn("demo@calrito.test", "wrong-one")

        // The toast shows the server's own message text.
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.supportFragmentManager.fragments.any { it is LoginFragment })
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aMalformedAddressAndEmptyPasswordAreNotSent() {
        val screen = logIn("demo@", "")

        assertEquals("Please enter valid email", screen.findViewById<TextInputLayout>(R.id.tilEmail).error)
        assertEquals("Please enter the password", screen.findViewById<TextInputLayout>(R.id.tilPassword).error)
        // Neither field passed validation, so no token was ever saved.
        assertNull(SharedPref.get().getStringValue("token"))
    }
}
