/*
 * Runs the fourth pre-sign-up onboarding screen, the heart-centered perspective. It binds its
 * layout, shows the home icon in the onboarding activity's top bar and plays a namaste GIF. Two
 * paths lead on: Next shows CalritoOfferingFragment to continue the tour, and Skip shows
 * InvitationFragment to create the account. Both go through goToNextOnboardingFragment. A support
 * link in the footer text opens TechnicalSupportActivity.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen4

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.databinding.OnboardingFragmentPerspectiveDefineBinding
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen5.CalritoOfferingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.ResourceUtils
import com.calrito.others.loadGif
import com.calrito.others.makeUnderlineLinks
import com.calrito.technical_support.TechnicalSupportActivity

/**
 * Fourth onboarding screen (heart-centered perspective), after the completed exercise: Next goes
 * to what Calrito offers, Skip straight to the invitation screen.
 */
class HeartCenteredFragment : BaseOnboardingFragment() {

    private lateinit var binding: OnboardingFragmentPerspectiveDefineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_perspective_define, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view from onCreateView; the listeners below read this lateinit binding, so it
        // must be set first.
        binding = OnboardingFragmentPerspectiveDefineBinding.bind(view)
        setTopBar()

        binding.ivHeartFulThanks.loadGif(R.raw.heartful_namaste)
        binding.mBtnNext.setOnClickListener {
            // Each tap builds a new CalritoOfferingFragment, so that screen starts without
            // arguments.
            goToNextOnboardingFragment(CalritoOfferingFragment())
        }
        binding.mBtnSkip.setOnClickListener {
            // Skip goes to the same invitation screen that ends the other onboarding screens' skip
            // path.
            goToNextOnboardingFragment(InvitationFragment())
        }
        // If the displayed text lacks the support string, no link is added; otherwise only its
        // first occurrence is underlined and clickable.
        makeUnderlineLinks(binding.tvTechnicalSuppor, Pair(ResourceUtils.getString(R.string.str_need_technical_support), View.OnClickListener {
            startActivity(Intent(requireActivity(), TechnicalSupportActivity::class.java))
        }))
    }

    private fun setTopBar() {
        val activity = activity
        // The is-check is false when the host is another activity or null, and the top bar is then
        // left as it is.
        if (activity is OnboardingActivityCalrito)
            activity.homeIconVisibility(true)
    }
}
