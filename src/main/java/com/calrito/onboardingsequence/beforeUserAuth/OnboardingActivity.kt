/*
 * Hosts the onboarding screens, starting with WelcomingOnboardingFragment in flOnboarding. Back
 * presses pop the fragment back stack first, so the user steps back through the screens before the
 * activity handles back itself.
 */
package com.calrito.onboardingsequence.beforeUserAuth

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen1.WelcomingOnboardingFragment

class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // The first screen is not put on the back stack, so once the user is back on it, the next
        // back press reaches super.onBackPressed().
        supportFragmentManager.beginTransaction()
            .add(R.id.flOnboarding, WelcomingOnboardingFragment()).commit()
    }

    override fun onBackPressed() {
        // The onboarding screens are pushed on the support back stack.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else
        super.onBackPressed()
    }
}
