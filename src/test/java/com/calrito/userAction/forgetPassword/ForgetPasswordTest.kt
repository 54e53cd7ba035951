/*
 * Goes from the launcher's welcome screen to sign-in and then to the ForgetPassword fragment
 * inside UserActivity, and submits an address. A registered address gets a reset link and goes
 * back to LoginFragment. An unknown one gets a toast and stays. A malformed one shows a field
 * error and sends nothing. Each test starts from a reset stub server, and send returns the
 * UserActivity after the request has finished.
 */
package com.calrito.userAction.forgetPassword

import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.stubserver.StubServer
import com.calrito.userAction.UserActivity
import com.calrito.userAction.login.LoginFragment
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
class ForgetPasswordTest {

    @Before
    fun freshServer() = AppHost.server().reset()

    /** Sign in from the welcome screen, then "Forgot password", then the address sent. */
    private fun send(email: String): UserActivity {
        // The welcome screen's sign-in link starts UserActivity, which is then launched from the
        // recorded intent.
        val onboarding = AppHost.launch(AppHost.launcherIntent())
        onboarding.findViewById<View>(R.id.tvSignIn).performClick()
        val screen = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as UserActivity
        shadowOf(screen).setIsTaskRoot(false) // it was started on top of the onboarding screen
        screen.findViewById<View>(R.id.tvForgetPassword).performClick()
        // Idles with an argument before checking that the forgot-password fragment has replaced
        // the login form.
        AppHost.idle(200)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ForgetPassword })
        screen.findViewById<EditText>(R.id.etEmail).setText(email)
        screen.findViewById<View>(R.id.buttonSend).performClick()
        // Lets the reset request finish before the caller reads the toast and the server's link.
        AppHost.idle()
        return screen
    }

    @Test
    fun aKnownAddressGetsTheResetLinkAndReturnsToSignIn() {
        val screen = send("demo@calrito.test")

        assertEquals("We have emailed your password reset link!", ShadowToast.getTextOfLatestToast())
        assertNotNull(StubServer.passwordResetLink("demo@calrito.test"))
        // After a successful send the screen returns to the login fragment.
        assertTrue(screen.supportFragmentManager.fragments.any { it is LoginFragment })
    }

    @Test
    fun anUnknownAddressIsToldToRegister() {
        val screen = send("nobody@calrito.test")

        assertEquals("Email you entered is not registered ,please register yourself", ShadowToast.getTextOfLatestToast())
        // An unknown address keeps the user on the forgot-password form.
        assertTrue(screen.supportFragmentManager.fragments.any { it is ForgetPassword })
    }

    @Test
    fun aMalformedAddressIsNotSent() {
        val screen = send("demo@calrito")

        assertEquals(screen.getString(R.string.enteremail), screen.findViewById<TextInputLayout>(R.id.tilEmail).error)
        // "demo@calrito" fails validation before any request, so no reset link exists even for the
        // real demo address.
        assertNull(StubServer.passwordResetLink("demo@calrito.test"))
    }
}
