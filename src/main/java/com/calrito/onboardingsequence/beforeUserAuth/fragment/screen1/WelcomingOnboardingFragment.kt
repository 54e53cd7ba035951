/*
 * First onboarding screen. It hides the host activity's back button, logs a page-visit analytics
 * event and plays a welcome animation. Next moves to the second screen and Skip jumps straight to
 * the invitation screen, both through the base class's goToNextOnboardingFragment. The tooltip
 * routine runs only while the "TOOLTIP_ONBOARDING" preference reads false.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.databinding.FragmentWelcomingOnboardingBinding
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen2.SecondHeartfulMeditatingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.loadGif

class WelcomingOnboardingFragment : BaseOnboardingFragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWelcomingOnboardingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here because the fragment manager attaches the returned view. onViewCreated
        // then binds to it.
        val view = inflater.inflate(R.layout.fragment_welcoming_onboarding, container, false)
        // Inflate the layout for this fragment
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWelcomingOnboardingBinding.bind(view)
        setTopBar()
        // Runs on every view creation, so each re-creation of this view logs another visit.
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"ONBOARDING_PAGEVISIT")


        binding.mBtnSkip.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }

        binding.mBtnNext.setOnClickListener {
            goToNextOnboardingFragment(SecondHeartfulMeditatingFragment())
        }

        binding.ivHeartFulThanks.loadGif(R.raw.heartfullness_wawing_welcome)
        // A missing key returns the false default, so a fresh install counts as not yet shown.
        if (TooltipSharedPref.get().get("TOOLTIP_ONBOARDING", false) == false) {
            showToolTipForOnBoarding(view)
        }
    }


    private fun setTopBar() {
        // The local copy lets the is-check smart-cast. When the host is another activity or null,
        // nothing changes.
        val activity = activity
        if (activity is OnboardingActivityCalrito)
            activity.homeIconVisibility(false)
    }

    private fun showToolTipForOnBoarding(v: View) {
    }
}
