/*
 * Covers the EmailVerification fragment that UserActivity shows from the launcher for a user who
 * signed up but has not yet verified. The setup stores a fresh registration's token, its email and
 * isEmailVerified set to true; these tests treat true as "still waiting", and it flips to false
 * after verification. The tests check the refresh status check, resending a link, changing the
 * address and the support link. open asserts that the fragment is showing, and click idles after
 * each tap so toasts and server state are final.
 */
package com.calrito.userAction.emailVerification

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.register
import com.calrito.stubserver.StubServer
import com.calrito.technical_support.TechnicalSupportActivity
import com.calrito.userAction.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {

    /**
     * Registered anew in the setup for every test, so each test starts with one unverified account
     * at this address.
     */
    private val email = "new@calrito.test"

    /** A user just signed up and not yet verified, as the launcher finds them. */
    @Before
    fun signedUpNotVerified() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.register(email))
        SharedPref.get().save("user_email", email)
        // true is the pending state here; the first test expects false once verification passes.
        SharedPref.get().save("isEmailVerified", true)
    }

    private fun open(): UserActivity {
        // The launcher intent must land on UserActivity for this user; the cast fails if it does
        // not.
        val screen = AppHost.launch(AppHost.launcherIntent()) as UserActivity
        assertTrue(screen.supportFragmentManager.fragments.any { it is EmailVerification })
        return screen
    }

    private fun UserActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle()
    }

    @Test
    fun theStatusCheckPassesOnlyAfterTheLinkIsOpened() {
        val screen = open()
        // The screen shows the address being verified.
        assertTrue(AppHost.visibleTexts(screen).any { it.contains(email) })

        screen.click(R.id.ivRefresh)
        // Before the link is opened, refresh only toasts and starts nothing.
        assertEquals("Your email address is not verified.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        // Reading the link makes a real HTTP request to the stub server, which marks the address
        // verified the way a mail click would.
        URL(StubServer.verificationLink(email)).readText()
        screen.click(R.id.ivRefresh)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The default passed is true, so the flag must be stored as false, not missing, for this
        // to pass.
        assertEquals(false, SharedPref.get().get("isEmailVerified", true))
    }

    @Test
    fun resendMailsANewLinkAndHidesTheButtonForTheCountdown() {
        val screen = open()
        // The link sent at sign-up, kept to compare with the one sent after resend.
        val first = StubServer.verificationLink(email)

        screen.click(R.id.btnResend)

        assertEquals("Verification Email has been resent", ShadowToast.getTextOfLatestToast())
        // Resend must issue a different link, not re-send the first one.
        assertNotEquals(first, StubServer.verificationLink(email))
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.btnResend).visibility)
        // Right after the click the countdown text begins with "Resend Email in : 0", and the
        // button stays invisible while it runs.
        assertTrue(screen.findViewById<TextView>(R.id.tvTime).text.startsWith("Resend Email in : 0"))
    }

    @Test
    fun changingTheAddressChecksItSavesItAndMailsTheNewOne() {
        val screen = open()
        val field = screen.findViewById<EditText>(R.id.etEmail)

        field.setText("other@")
        screen.click(R.id.btSubmit)
        assertEquals("Valid email required", field.error)
        // "other@" fails the field check, so no mail is sent even to the full address tried next.
        assertNull(StubServer.verificationLink("other@calrito.test"))

        field.setText("other@calrito.test")
        screen.click(R.id.btSubmit)
        assertEquals("Email Updated Successfully", ShadowToast.getTextOfLatestToast())
        // Saving the new address also overwrites user_email in SharedPref.
        assertEquals("other@calrito.test", SharedPref.get().getStringValue("user_email"))
        assertNotNull(StubServer.verificationLink("other@calrito.test"))
        // The new address replaces the old one on the screen.
        assertTrue(AppHost.visibleTexts(screen).any { it.contains("other@calrito.test") })
    }

    @Test
    fun theSupportLinkOpensTechnicalSupport() {
        val screen = open()
        val link = screen.findViewById<TextView>(R.id.tvTechnicalSuppor)
        val text = link.text as Spanned
        // The support text has exactly one ClickableSpan; calling its onClick directly stands in
        // for tapping the linked words.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(link)

        assertEquals(TechnicalSupportActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
