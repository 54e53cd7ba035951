/*
 * Shows a closing screen with an animated image, and on OK restarts the app at JourneyQuestions,
 * pointed at the library. Values passed in through the fragment arguments decide which optional
 * extras travel with that launch.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.databinding.FragmentRecommendedFlowsBinding

class RecommendedFlowsFragment : Fragment() {


    private lateinit var binding: FragmentRecommendedFlowsBinding
    var recommendedFlow: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_recommended_flows, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecommendedFlowsBinding.bind(view)
        context?.let {
            // The GIF loads only while a context is attached.
            Glide.with(it)
                .asGif()
                .load(R.raw.heartful_meditation)
                .into(binding.ivHeartFulThanks)
        }
        setClicks()
    }

    private fun setClicks() {
        binding.btOK.setOnClickListener {
            // The "goto" extra is always set to GOTO_LIBRARY; the remaining extras are added only
            // if their keys exist in the arguments.
            val nextIntent = Intent(context, JourneyQuestions::class.java).apply {
                putExtra(
                    "goto",
                    "GOTO_LIBRARY"

                )
                // Copying only keys that are present keeps a missing "recommended_flow" absent
                // from the intent rather than adding it as null.
                if (arguments!!.containsKey("recommended_flow")) {
                    putExtra(
                        "recommended_flow",
                        arguments?.getString("recommended_flow")

                    )
                }
                // The containsKey guard matters because getBoolean would otherwise turn a missing
                // key into an explicit false.
                if (arguments!!.containsKey("if_journey_ended")) {
                    putExtra(
                        "if_journey_ended",
                        arguments?.getBoolean("if_journey_ended")

                    )
                }
            }
            startActivity(nextIntent)
            // Finishes this activity and every activity below it with the same affinity, so
            // JourneyQuestions becomes the base of the back stack.
            activity?.finishAffinity()
        }
    }



}
