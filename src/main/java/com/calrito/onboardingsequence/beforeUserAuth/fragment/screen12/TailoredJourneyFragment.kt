/*
 * Shows a pre-sign-up screen after the first journey answer. It binds its layout, turns on the
 * home icon in the onboarding activity's top bar and plays a thumbs-up GIF. Next then hands an
 * InvitationFragment to goToNextOnboardingFragment from the base class. There is no Skip button,
 * and the only state is the view binding.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen12

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.databinding.OnboardingFragmentTailoredJourneyBinding
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.loadGif

/**
 * Shown after the first journey question is answered before sign-up: the journey will be tailored
 * to the answer. Next goes to the invitation screen to create the account.
 */
class TailoredJourneyFragment : BaseOnboardingFragment() {

    private lateinit var binding: OnboardingFragmentTailoredJourneyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_tailored_journey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view from onCreateView; the click listener below depends on this lateinit
        // field being set first.
        binding = OnboardingFragmentTailoredJourneyBinding.bind(view)
        setTopBar()

        binding.ivHeartFulThanks.loadGif(R.raw.heartful_thumbs)
        binding.mBtnNext.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }
    }

    /**
     * Leaves the top bar as it is unless the host is OnboardingActivityCalrito.
     */
    private fun setTopBar() {
        val activity = activity
        // The is-check is false for a null activity, so a detached fragment also skips the call.
        if (activity is OnboardingActivityCalrito)
            activity.homeIconVisibility(true)
    }
}
