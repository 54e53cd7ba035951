/*
 * Walks the onboarding flow from the manifest's launcher intent. Each test starts the stub server
 * before launching, then taps buttons or presses back and checks which fragment fills flOnboarding
 * after each step. The skip path is followed through the invitation to sign-up, which must open
 * UserActivity showing RegisterFragment.
 */
package com.calrito.onboardingsequence.beforeUserAuth

import android.view.View
import com.calrito.AppHost
import com.calrito.R
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen1.WelcomingOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen2.SecondHeartfulMeditatingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen2.SecondTuneupFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen3.ExerciseCompletedFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen4.HeartCenteredFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen5.CalritoOfferingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.userAction.UserActivity
import com.calrito.userAction.register.RegisterFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingWalkthroughTest {

    /**
     * Clicks, idles 300 ms so the fragment change is committed, and returns whatever now fills
     * flOnboarding. The !! fails if the container is empty.
     */
    private fun OnboardingActivityCalrito.tap(id: Int): Any {
        findViewById<View>(id).performClick()
        AppHost.idle(300)
        return supportFragmentManager.findFragmentById(R.id.flOnboarding)!!
    }

    @Test
    fun nextLeadsFromTheWelcomeThroughScreensTwoToFiveToTheOfferings() {
        AppHost.server()
        // launch follows activities that finish after starting another, so the cast checks that
        // the launcher ends on the onboarding screen.
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito

        assertTrue(onboarding.tap(R.id.mBtnNext) is SecondHeartfulMeditatingFragment)
        assertTrue(onboarding.tap(R.id.mBtnNext) is SecondTuneupFragment)
        assertTrue(onboarding.tap(R.id.mBtnNext) is ExerciseCompletedFragment)
        assertTrue(onboarding.tap(R.id.mBtnNext) is HeartCenteredFragment)
        assertTrue(onboarding.tap(R.id.mBtnNext) is CalritoOfferingFragment)
    }

    @Test
    fun backReturnsToTheScreenBeforeAndOnTheWelcomeScreenOnlyWarnsOfLeaving() {
        AppHost.server()
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito

        onboarding.tap(R.id.mBtnNext)
        // Back from screen two must return to the welcome fragment after the idle.
        onboarding.onBackPressed()
        AppHost.idle(300)
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.flOnboarding) is WelcomingOnboardingFragment)
        // A second back, on the welcome screen, must leave the activity open.
        onboarding.onBackPressed()
        assertFalse(onboarding.isFinishing)
    }

    @Test
    fun skipGoesToTheInvitationWhoseEmailButtonOpensSignUp() {
        AppHost.server()
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito

        onboarding.tap(R.id.mBtnNext)
        assertTrue(onboarding.tap(R.id.mBtnNext) is SecondTuneupFragment)
        // Skip from the tune-up screen goes straight to the invitation.
        assertTrue(onboarding.tap(R.id.mBtnSkip) is InvitationFragment)
        onboarding.tap(R.id.btnContinueWithEmail)
        // The email button starts UserActivity, whose fragments must include the sign-up form.
        val user = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as UserActivity
        assertTrue(user.supportFragmentManager.fragments.any { it is RegisterFragment })
    }
}
