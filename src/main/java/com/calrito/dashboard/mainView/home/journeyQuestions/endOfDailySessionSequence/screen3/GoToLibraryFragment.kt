/*
 * Shows an animated GIF and an OK button that opens FeelingHowActivity with the end-of-session
 * type and the library destination. Unlike the recommended-flows screen, the button is wired in
 * onCreateView and no recommended flow is passed on. The GIF is loaded in onViewCreated.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen3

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

class GoToLibraryFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_go_to_progress, container, false)
        // The listener is set on the newly inflated view before it is returned, so it is ready as
        // soon as the fragment is shown.
        view.findViewById<MaterialButton>(R.id.btOK).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val intent = Intent(context, FeelingHowActivity::class.java)
                    intent.putExtra("feelingHowType", "feelingHowEnd")
                    intent.putExtra("goto", "GOTO_LIBRARY")
                    startActivity(intent)
                    // Finishes this activity and those below it that share its affinity after the
                    // new activity has been started.
                    activity?.finishAffinity()
                }
            })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No load is attempted while the fragment has no context.
        context?.let {
            Glide.with(it)
                .asGif()
                .load(R.raw.heartful_namaste).into(
                    requireView().findViewById(
                        R.id.ivHeartFulThanks
                    )
                )
        }
    }

}
