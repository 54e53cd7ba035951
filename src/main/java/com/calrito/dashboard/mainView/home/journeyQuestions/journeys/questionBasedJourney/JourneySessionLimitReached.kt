/*
 * Shows the screen for a reached journey session limit: an animated GIF, an optional free-trial
 * message and an OK button that reopens the home screen on its library section. newInstance raises
 * a flag held in the companion object. All instances share that flag, and the shown code never
 * clears it, so the trial text also appears on any later instance.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyTextHelper
import com.calrito.databinding.FragmentGoToProgressBinding

class JourneySessionLimitReached : Fragment() {
    private lateinit var binding: FragmentGoToProgressBinding

    companion object {
        private var isFreeTrailReached = false
        fun newInstance(): JourneySessionLimitReached {
            val fragment = JourneySessionLimitReached()
            isFreeTrailReached = true
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_go_to_progress, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding wraps the view inflated in onCreateView, so binding is only usable from here
        // on.
        binding = FragmentGoToProgressBinding.bind(view)

        context?.let {
            // The context check skips the GIF load when the fragment has no context.
            Glide.with(it).asGif().load(R.raw.heartful_meditation).into(binding.ivHeartFulThanks)
        }
        if (isFreeTrailReached) binding.text.text = JourneyTextHelper.freeTrailText()
        binding.btOK.setOnClickListener {
            val bundle = Bundle()
            // Arguments the fragment was given are copied along to the home screen. A
            // caller-supplied goto key is then replaced by the library value.
            arguments?.let { bundle.putAll(it) }
            bundle.putString("goto", "GOTO_LIBRARY")
            context?.let { it1 -> HomeScreenActivity.start(it1, bundle) }
            // The hosting activity is finished right after the home screen starts, so it is
            // removed from the back stack.
            activity?.finish()
        }
    }
}
