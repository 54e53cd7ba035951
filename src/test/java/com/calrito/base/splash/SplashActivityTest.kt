/*
 * Launches the launcher intent, following each screen that finishes into the one it started, and
 * checks where the saved state leads. No token gives the welcome onboarding, a token gives home,
 * and a token with isEmailVerified set gives the email verification screen inside UserActivity.
 */
package com.calrito.base.splash

import com.calrito.AppHost
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen1.WelcomingOnboardingFragment
import com.calrito.signIn
import com.calrito.userAction.UserActivity
import com.calrito.userAction.emailVerification.EmailVerification
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun withNothingSavedTheLauncherOpensTheWelcomeScreen() {
        // Started so that any call the launch makes reaches the stub server, with no one signed
        // in.
        AppHost.server()
        val shown = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito
        assertTrue(shown.supportFragmentManager.fragments.any { it is WelcomingOnboardingFragment })
    }

    @Test
    fun withASavedTokenTheLauncherOpensHome() {
        SharedPref.get().save("token", AppHost.signIn())
        assertTrue(AppHost.launch(AppHost.launcherIntent()) is HomeScreenActivity)
    }

    @Test
    fun withAVerificationPendingTheLauncherOpensTheVerificationScreen() {
        SharedPref.get().save("token", AppHost.signIn())
        // With this flag set to true, a signed-in user is sent to verification rather than home.
        SharedPref.get().save("isEmailVerified", true)
        val shown = AppHost.launch(AppHost.launcherIntent()) as UserActivity
        assertTrue(shown.supportFragmentManager.fragments.any { it is EmailVerification })
    }
}
