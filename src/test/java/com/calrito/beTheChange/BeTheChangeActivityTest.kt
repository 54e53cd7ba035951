/*
 * Walks the BeTheChange slides from two entry points. A visitor reaches them from onboarding by
 * skipping and choosing not sure, and sees Sign up now. The visitor then pages through to the
 * sixth slide, where the button row is hidden, and the new-user button opens UserActivity on the
 * register form. A signed-in user launched straight in sees Go Premium instead, and that button
 * starts GoPremiumActivity.
 */
package com.calrito.beTheChange

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.signIn
import com.calrito.userAction.UserActivity
import com.calrito.userAction.register.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeTheChangeActivityTest {

    @Test
    fun fromTheInvitationTheSixSlidesEndInSignUp() {
        AppHost.server()
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito
        onboarding.findViewById<View>(R.id.mBtnSkip).performClick()
        // Lets the work posted by the skip run before the next button is clicked.
        AppHost.idle(300)
        onboarding.findViewById<View>(R.id.btnNotSure).performClick()
        val slides = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as BeTheChangeActivity

        assertEquals("Sign up now", slides.findViewById<TextView>(R.id.btnGoPremium).text)
        // Five clicks from the first slide reach the sixth, and each idle lets the page change
        // settle before the next click.
        repeat(5) { slides.findViewById<View>(R.id.btnNext).performClick(); AppHost.idle(100) }
        assertEquals(6, slides.supportFragmentManager.fragments.count { it is BeTheChangeFragment })
        assertEquals(View.GONE, slides.findViewById<View>(R.id.layoutButtons).visibility)

        slides.findViewById<View>(R.id.btnNew).performClick()
        val user = AppHost.launch(shadowOf(slides).nextStartedActivity) as UserActivity
        assertTrue(user.supportFragmentManager.fragments.any { it is RegisterFragment })
    }

    @Test
    fun aSignedInUserIsOfferedPremiumInstead() {
        // The saved token is what switches the main button from sign up to premium.
        SharedPref.get().save("token", AppHost.signIn())
        val slides = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), BeTheChangeActivity::class.java))

        assertEquals("Go Premium", slides.findViewById<TextView>(R.id.btnGoPremium).text)
        slides.findViewById<View>(R.id.btnGoPremium).performClick()
        assertEquals(GoPremiumActivity::class.java.name, shadowOf(slides).nextStartedActivity.component?.className)
    }
}
