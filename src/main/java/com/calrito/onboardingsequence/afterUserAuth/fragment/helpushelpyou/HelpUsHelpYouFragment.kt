/*
 * Shows the welcome screen that follows sign-in. It binds its layout, plays a waving GIF and sends
 * both Next and Skip through the same exit to the home screen. A support link in the footer text
 * opens TechnicalSupportActivity. The fragment keeps no state beyond its view binding.
 */
package com.calrito.onboardingsequence.afterUserAuth.fragment.helpushelpyou

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.databinding.OnboardingFragmentEgoThigleBinding
import com.calrito.others.ResourceUtils
import com.calrito.others.loadGif
import com.calrito.others.makeUnderlineLinks
import com.calrito.technical_support.TechnicalSupportActivity

/**
 * First screen after sign-in in AfterAuthOnboardingSequence; Next and Skip both lead to the home
 * screen, where signed-in users start.
 */
class HelpUsHelpYouFragment : Fragment() {

    private lateinit var binding: OnboardingFragmentEgoThigleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_ego_thigle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view inflated in onCreateView; because binding is lateinit, reading it before
        // this line throws.
        binding = OnboardingFragmentEgoThigleBinding.bind(view)

        binding.ivHeartFulThanks.loadGif(R.raw.heartfullness_wawing_welcome)
        binding.mBtnNext.setOnClickListener { goHome() }
        binding.mBtnSkip.setOnClickListener { goHome() }
        // Links only the first occurrence of the support string found in tvTechnicalSuppor; if the
        // layout text does not contain it, no link is made.
        makeUnderlineLinks(binding.tvTechnicalSuppor, Pair(ResourceUtils.getString(R.string.str_need_technical_support), View.OnClickListener {
            startActivity(Intent(requireActivity(), TechnicalSupportActivity::class.java))
        }))
    }

    private fun goHome() {
        // A detached fragment has a null activity, so a late click does nothing. Finishing the
        // host activity takes the onboarding screen off the back stack, so Back cannot return to
        // it.
        activity?.let {
            HomeScreenActivity.start(it, Bundle())
            it.finish()
        }
    }
}
