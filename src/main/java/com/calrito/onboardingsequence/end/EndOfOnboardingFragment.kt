/*
 * Shows the last onboarding screen with an animated GIF and two buttons, each of which leaves
 * onboarding by starting another activity and then finishing the host activity. "Keep going" opens
 * StartNewUserDailySession with no extras, while "Later" opens InspirationQoutesActivity with two
 * fixed string extras. All views are looked up and wired in onViewCreated, after onCreateView has
 * inflated the layout, so requireView() is valid there.
 */
package com.calrito.onboardingsequence.end

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.dashboard.dailyQoutes.activity.InspirationQoutesActivity
import com.calrito.userAction.startNewUsers.StartNewUserDailySession

class EndOfOnboardingFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_end_of_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The GIF load is skipped if the fragment has no context.
        context?.let {
            Glide.with(it).asGif().load(R.raw.heartful_thumbs).into(requireView().findViewById<ImageView>(R.id.ivHeartFulThanks))
        }


        requireView().findViewById<Button>(R.id.mBtnKeepGoing).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(context, StartNewUserDailySession::class.java)
                context?.startActivity(intent)
                // Finishing the host activity after starting the next one keeps back navigation
                // from returning to this onboarding screen.
                activity?.finish()
            }
        })
        requireView().findViewById<MaterialButton>(R.id.mBtnLater)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var intent = Intent(context, InspirationQoutesActivity::class.java)
                    // Both extras are constant strings.
                    intent.putExtra("goto", "GOTO_HOME")
                    intent.putExtra("FROMASSESMENT", "FROMASSESMENT")
                    context?.startActivity(intent)
                    activity?.finish()
                }

            })
    }

}
