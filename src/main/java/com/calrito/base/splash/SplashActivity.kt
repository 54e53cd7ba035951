package com.calrito.base.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.KeyValue
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.userAction.UserActivity

/**
 * The launcher: saves the deferred app link's source, then opens the e-mail verification while one
 * is pending (sign-up saves a token before the address is verified), home for a signed-in user, and
 * the onboarding otherwise. The start intent's extras are handed on.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before routing, so the link source is saved whichever screen comes next.
        AppDeferredHelper.deferred(this)
        val pref = SharedPref.get()
        val next = when {
            // Checked before the token because a pending sign-up already has a token but must not
            // reach home.
            pref.get(KeyValue.isEmailVerifiedPending, false) -> UserActivity::class.java
            !pref.getStringValue(KeyValue.token).isNullOrEmpty() -> HomeScreenActivity::class.java
            else -> OnboardingActivityCalrito::class.java
        }
        startActivity(Intent(this, next).apply { intent.extras?.let { putExtras(it) } })
        // Finished so that back from the next screen leaves the app instead of returning here.
        finish()
    }
}
