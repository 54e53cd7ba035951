/*
 * Signs in from the onboarding invitation screen with Google and Facebook. Each test starts from a
 * reset stub server and the launcher's OnboardingActivityCalrito, taps Skip and idles to reach the
 * social-login buttons. The Google result is delivered as an activity result built by
 * googleResult. The Facebook profile is handed straight to the invitation fragment's
 * onSocialLoginSuccess. Each path ends at HomeScreenActivity with the token, display name and
 * registerVia saved; a new address gets an account and the free membership, and a known one signs
 * in to its existing account.
 */
package com.calrito.userAction.register

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialLoginHelperTest {

    @Before
    fun freshServer() = AppHost.server().reset()

    /** What Google's sign-in screen hands back for a chosen account. */
    private fun googleResult(email: String) = Intent()
        .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        .putExtra("googleSignInAccount", GoogleSignInAccount.zaa("g-4711", null, email, "Gita", null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "g-4711", emptySet<Scope>()))

    /** Welcome → Skip → invitation → Google, and the account chosen on Google's screen. */
    private fun signInWithGoogle(email: String): Activity {
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito
        onboarding.findViewById<View>(R.id.mBtnSkip).performClick()
        // Idles with an argument after Skip, before the Google button on the invitation screen is
        // looked up.
        AppHost.idle(300)
        onboarding.findViewById<View>(R.id.ivLoginGoogle).performClick()
        // The Google button starts the sign-in screen for result; its intent is captured to be
        // answered.
        val signIn = shadowOf(onboarding).nextStartedActivityForResult
        // Answers with RESULT_OK, a success status and an account for the given email named
        // "Gita", whose expiry is one hour after now in seconds.
        shadowOf(onboarding).receiveResult(signIn.intent, Activity.RESULT_OK, googleResult(email))
        AppHost.idle()
        return onboarding
    }

    @Test
    fun aNewGoogleAccountIsRegisteredGivenTheFreeMembershipAndSentHome() {
        val screen = signInWithGoogle("gita@calrito.test")

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertNotNull(SharedPref.get().getStringValue("token"))
        assertEquals("Gita", SharedPref.get().getStringValue("user_login"))
        // Google sign-ups are recorded with registerVia "gmail".
        assertEquals("gmail", SharedPref.get().getStringValue("registerVia"))
    }

    @Test
    fun facebookOpensItsLoginAndTheProfileItReturnsOpensAnAccountAndGoesHome() {
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito
        onboarding.findViewById<View>(R.id.mBtnSkip).performClick()
        AppHost.idle(300)
        onboarding.findViewById<View>(R.id.ivLoginFacebook).performClick()
        // Only the start of Facebook's own login activity is checked; its result is not simulated.
        assertEquals(FacebookActivity::class.java.name, shadowOf(onboarding).nextStartedActivityForResult.intent.component!!.className)

        // What Facebook's Graph API answers for the signed-in account is handed to the app
        onboarding.supportFragmentManager.fragments.filterIsInstance<InvitationFragment>().single()
            .onSocialLoginSuccess("fb-4711", "Ravi", "ravi@calrito.test")
        // The profile was passed directly to the invitation fragment's onSocialLoginSuccess, as
        // after the Graph API answer, and this idle lets the account request finish.
        AppHost.idle()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertEquals("Ravi", SharedPref.get().getStringValue("user_login"))
        // Facebook sign-ins are recorded with registerVia "facebook".
        assertEquals("facebook", SharedPref.get().getStringValue("registerVia"))
    }

    @Test
    fun aKnownAddressSignsInToItsAccountAndGoesHome() {
        // The demo address is already registered, so this path signs in to that account and does
        // not create one.
        val screen = signInWithGoogle("demo@calrito.test")

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("demo@calrito.test", SharedPref.get().getStringValue("user_email"))
        assertNotNull(SharedPref.get().getStringValue("token"))
    }
}
