/*
 * Shows a looping GIF and an OK button; tapping OK opens JourneyQuestions pointed at the library,
 * copies two optional arguments across, and closes this activity's task.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.databinding.FragmentRecommendedFlowsWithCircleBinding

class VBRecommendedFlowsFragment : Fragment() {

    /**
     * Inflated on first access and kept, so onCreateView and onViewCreated use the same view tree.
     */
    private val binding by lazy { FragmentRecommendedFlowsWithCircleBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The GIF loads only while the fragment has a context.
        context?.let {
            Glide.with(it).asGif().load(R.raw.heartful_meditation).into(binding.ivHeartFulThanks)
        }

        binding.btOK.setOnClickListener {
            val intent = Intent(context, JourneyQuestions::class.java)
            // A key is copied only if the caller supplied it, so JourneyQuestions can tell a
            // missing value from false.
            if (arguments != null && arguments?.containsKey("if_journey_ended") == true) {
                intent.putExtra("if_journey_ended", arguments?.getBoolean("if_journey_ended", false))
            }

            intent.putExtra("goto", "GOTO_LIBRARY")
            if (arguments != null && arguments?.containsKey("recommended_flow") == true) {
                intent.putExtra("recommended_flow", arguments?.getString("recommended_flow"))
            }
            startActivity(intent)
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return here.
            this.activity?.finishAffinity()
        }
    }

}
