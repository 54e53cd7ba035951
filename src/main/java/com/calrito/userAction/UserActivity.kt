/*
 * Hosts the login, registration and email-verification screens. It adds one first fragment to
 * R.id.flRoot based on a stored flag and the intent extras. On back press, a user without a token
 * at the task root is sent to onboarding.
 */
package com.calrito.userAction

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.Utils
import com.calrito.userAction.emailVerification.EmailVerification
import com.calrito.userAction.login.LoginFragment
import com.calrito.userAction.register.RegisterFragment

class UserActivity : CalritoBaseActivity() {
    lateinit var ivBack: ImageView
    var TAG = "UserActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the fragment it already had, so adding one
        // again would stack a duplicate.
        if (savedInstanceState != null) return
        val isEmailVerified = SharedPref.get().get(
            "isEmailVerified",
            false
        )!!
        // A stored isEmailVerified of true shows the verification screen and ignores any extras.
        if (isEmailVerified) {
            getSupportFragmentManager().beginTransaction().add(
                R.id.flRoot,
                EmailVerification.newInstance()
            ).commit()
        } else {
            // Only the presence of the extra is checked, not its value, and the signup extra takes
            // precedence over the deep-link extra.
            if (intent.hasExtra("goto_signuo")) {
                getSupportFragmentManager().beginTransaction().add(
                    R.id.flRoot,
                    RegisterFragment.newInstance("")
                ).commit()
            } else if (intent.hasExtra("GOTO_FROM_DEEPLINK")) {
                val fr = LoginFragment()
                // The login fragment gets all of the deep link's extras as its arguments.
                fr.arguments = intent.extras
                getSupportFragmentManager().beginTransaction().add(
                    R.id.flRoot,
                    fr
                ).commit()
            } else {
                getSupportFragmentManager().beginTransaction().add(
                    R.id.flRoot,
                    LoginFragment.newInstance("")
                ).commit()
            }
        }
    }

    override fun onBackPressed() {
        // With no token at the task root, onboarding starts without this activity being finished,
        // so it stays beneath onboarding in the task.
        if (Utils.isEmptyString(SharedPref().getStringValue("token"))) {
            if (isTaskRoot()) {
                startActivity(Intent(this, OnboardingActivityCalrito::class.java))
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
