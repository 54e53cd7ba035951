/*
 * Shows an animated GIF and an OK button that opens FeelingHowActivity with the end-of-session
 * type and the library destination, passing on any recommended_flow argument. onCreateView only
 * inflates the layout; onViewCreated then loads the GIF and wires the button, so both run after
 * the view exists.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity

class RecommendedFlowsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_recommended_flows, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The GIF load is skipped when the fragment has no context.
        context?.let {
            Glide.with(it)
            .asGif()
            .load(R.raw.heartful_meditation).into(
                requireView().findViewById(
                    R.id.ivHeartFulThanks
                )
            )
        }
        requireView().findViewById<MaterialButton>(R.id.btOK).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(context, FeelingHowActivity::class.java)
                intent.putExtra("feelingHowType", "feelingHowEnd")
                intent.putExtra("goto", "GOTO_LIBRARY")
                // The recommended flow is passed on only when the caller put it in the arguments.
                if (arguments?.containsKey("recommended_flow")!!)
                    intent.putExtra("recommended_flow", arguments?.getString("recommended_flow"))
                startActivity(intent)
                // Finishes this activity and the ones below it with the same affinity after
                // starting the new one, so Back from the new screen does not come here.
                activity?.finishAffinity()
            }
        })
    }
}
