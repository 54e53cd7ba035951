/*
 * Hosts the onboarding screens in a single container and picks the first screen from intent
 * extras. A shared top bar offers back, sign-in and sign-up. The flag set in onCreate decides
 * whether the bar's back button does a plain back or restarts this activity at the welcome screen.
 * Fragments show or hide that button through homeIconVisibility. The system back press pops the
 * fragment stack, or exits only after a second press.
 */
package com.calrito.onboardingsequence.beforeUserAuth

import android.content.Intent
import android.os.Bundle

import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.databinding.ActivityOnboardingBinding
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen1.WelcomingOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen10.TuneupFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen11.OnboardingFlowFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.userAction.UserActivity

class OnboardingActivityCalrito : CalritoBaseActivity() {
    /**
     * Inflated on first access, in setContentView, and the same instance is reused after that.
     */
    private val binding by lazy { ActivityOnboardingBinding.inflate(layoutInflater) }
    /**
     * Starts at 0, so the first press's difference is far above 2000 ms and the press only shows
     * the toast.
     */
    private var backPressTime = 0L
    /**
     * True only for the tuneup and flow screens opened from home; it selects the top-bar back
     * button's behavior.
     */
    private var bool = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        when {
            // The first matching extra decides the start screen; any other intent opens the
            // welcome screen. A recreated activity keeps its restored screen.
            intent.hasExtra("goto_on_boarding_7") -> {
                bool = false
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.flOnboarding, InvitationFragment())
                    .commit()
            }

            intent.hasExtra("goto_on_boarding_tuneup") -> {
                // The two screens entered from home hide this top image.
                Utils.viewGone(binding.topView.ivTopView)
                bool = true
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.flOnboarding, TuneupFragment().apply {
                        arguments = Bundle().apply {
                            // The fragment receives comingFrom = "HOME" in its arguments.
                            putString("comingFrom", "HOME")
                        }
                    })
                    .commit()
            }

            intent.hasExtra("goto_on_boarding_flow") -> {
                Utils.viewGone(binding.topView.ivTopView)
                bool = true
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.flOnboarding, OnboardingFlowFragment().apply {
                        arguments = Bundle().apply {
                            putString("comingFrom", "HOME")
                        }
                    })
                    .commit()
            }

            else -> {
                bool = false
                if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                    .add(R.id.flOnboarding, WelcomingOnboardingFragment())
                    .commit()
            }
        }

        binding.topView.ivWaves.loadGif(com.calrito.R.raw.waves)

        // When true, super.onBackPressed skips this class's double-press check, so it pops the
        // fragment stack or finishes directly. When false, a fresh copy of this activity with no
        // extras falls into the welcome-screen branch, and the current one is closed.
        binding.topView.ivBack.setOnClickListener {
            if (bool) {
                super.onBackPressed()
            } else {
                startActivity(Intent(this, OnboardingActivityCalrito::class.java))
                finish()
            }
        }

        binding.topView.tvSignIn.setOnClickListener {
            startActivity(Intent(this, UserActivity::class.java))
        }

        binding.topView.tvSignup.setOnClickListener {
            // Same destination as sign-in, differing only by the boolean extra keyed
            // "goto_signuo".
            startActivity(Intent(this, UserActivity::class.java).apply {
                putExtra("goto_signuo", true)
            })
        }
    }

    /**
     * Toggles between VISIBLE and GONE, so a hidden button takes no layout space. The welcome
     * fragment hides it.
     */
    fun homeIconVisibility(isShow: Boolean) {
        if (isShow) Utils.viewVisible(binding.topView.ivBack)
        else Utils.viewGone(binding.topView.ivBack)
    }

    override fun onBackPressed() {
        // A screen on the back stack goes back to the one before it. On the first screen, two
        // presses within 2000 ms close every activity in the task; the first press only shows
        // the exit toast and records its time.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (System.currentTimeMillis() - backPressTime <= 2000) {
            finish()
            finishAffinity()
        } else {
            Toaster.shortToast(com.calrito.R.string.exit)
            backPressTime = System.currentTimeMillis()
        }
    }
}
