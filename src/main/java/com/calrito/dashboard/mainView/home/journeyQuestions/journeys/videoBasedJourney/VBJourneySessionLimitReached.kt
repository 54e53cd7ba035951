/*
 * Shows the screen at the end of a video based journey session. It inflates
 * fragment_go_to_progress in onCreateView and binds it in onViewCreated, so binding can only be
 * used after that point. It then plays a bundled GIF and may replace the message with free-trial
 * text. The OK button opens HomeScreenActivity aimed at the library and closes the current
 * activity.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyTextHelper
import com.calrito.databinding.FragmentGoToProgressBinding
import com.calrito.others.Utils

// shown when the session limit is reached; shows the free trial text when created via newInstance
class VBJourneySessionLimitReached : Fragment() {

    private lateinit var binding: FragmentGoToProgressBinding

    companion object {
        /**
         * Lives in the companion object, so the flag is shared by every instance rather than
         * stored per fragment; only newInstance sets it.
         */
        private var isFreeTrailReached = false
        fun newInstance(): VBJourneySessionLimitReached {
            val fragment = VBJourneySessionLimitReached()
            isFreeTrailReached = true
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_go_to_progress,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentGoToProgressBinding.bind(view)
        // The cast throws unless the host is an AppCompatActivity, and the lookup needs a view
        // with id topView in that activity's layout.
        val topView = (activity as AppCompatActivity).findViewById<View>(R.id.topView)
        Utils.viewVisible(topView)
        // Glide is only started while the fragment has a context; otherwise the image is simply
        // not loaded.
        context?.let {
            Glide.with(it)
                .asGif()
                .load(R.raw.heartful_meditation)
                .into(binding.ivHeartFulThanks)
        }
        // When the flag is false the layout's own text is left in place.
        if (isFreeTrailReached) binding.text.setText(JourneyTextHelper.freeTrailText())
        binding.btOK.setOnClickListener {
            context?.let { it1 ->
                HomeScreenActivity.start(it1, Bundle().also {
                    // The bundle's goto key tells HomeScreenActivity which destination to open.
                    it.putString("goto", "GOTO_LIBRARY")
                })
            }
            // This runs even when no context was available to start HomeScreenActivity.
            activity?.finish()
        }
    }


}
