/*
 * Runs the second screen of the pre-sign-up onboarding. It binds its layout, shows the home icon
 * in the onboarding activity's top bar and plays a meditation GIF. It then branches: Next
 * continues the tour with SecondTuneupFragment, while Skip jumps to InvitationFragment. Both go
 * through goToNextOnboardingFragment. A support link in the footer text opens
 * TechnicalSupportActivity.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.databinding.OnboardingFragmentHeartfulMeditatingBinding
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.ResourceUtils
import com.calrito.others.loadGif
import com.calrito.others.makeUnderlineLinks
import com.calrito.technical_support.TechnicalSupportActivity

/**
 * Second onboarding screen (heartful meditating): Next goes on to the tune-up video, Skip straight
 * to the invitation screen.
 */
class SecondHeartfulMeditatingFragment : BaseOnboardingFragment() {

    private lateinit var binding: OnboardingFragmentHeartfulMeditatingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_heartful_meditating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view from onCreateView; every listener set below uses this lateinit binding.
        binding = OnboardingFragmentHeartfulMeditatingBinding.bind(view)
        setTopBar()

        binding.ivHeartFulThanks.loadGif(R.raw.heartful_meditation)
        binding.mBtnNext.setOnClickListener {
            // Creates a new SecondTuneupFragment on each tap, so the next screen always starts
            // without saved arguments.
            goToNextOnboardingFragment(SecondTuneupFragment())
        }
        binding.mBtnSkip.setOnClickListener {
            // Skip leaves out the rest of the tour and goes straight to account creation.
            goToNextOnboardingFragment(InvitationFragment())
        }
        // Only the first match of the support string becomes a link, and a missing match links
        // nothing. The link starts an activity from requireActivity, which the fragment has while
        // it is attached and clickable.
        makeUnderlineLinks(binding.tvTechnicalSuppor, Pair(ResourceUtils.getString(R.string.str_need_technical_support), View.OnClickListener {
            startActivity(Intent(requireActivity(), TechnicalSupportActivity::class.java))
        }))
    }

    private fun setTopBar() {
        val activity = activity
        // Only OnboardingActivityCalrito has homeIconVisibility; any other host, or a null
        // activity, is left unchanged.
        if (activity is OnboardingActivityCalrito)
            activity.homeIconVisibility(true)
    }
}
