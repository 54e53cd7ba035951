/*
 * Inflates a layout with one container and adds HelpUsHelpYouFragment to it as the first screen.
 */
package com.calrito.onboardingsequence.afterUserAuth

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R
import com.calrito.onboardingsequence.afterUserAuth.fragment.helpushelpyou.HelpUsHelpYouFragment

class AfterAuthOnboardingSequence : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_after_auth_onboarding_sequence)

        // This fragment is added without addToBackStack, so a back press on it leaves the activity
        // instead of emptying the container.
        supportFragmentManager.beginTransaction()
            .add(R.id.flAfterAuthOnboarding, HelpUsHelpYouFragment()).commit()
    }
}
