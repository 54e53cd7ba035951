/*
 * Plays a GIF from the app's raw resources and shows two buttons. Next moves on to
 * HeartCenteredFragment through the base class's navigation helper, and Back hands off to the host
 * activity's back handling.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen4.HeartCenteredFragment

class ExerciseCompletedFragment : BaseOnboardingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.onboarding_fragment_exercise_completed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The GIF load is skipped when the fragment has no context. requireView returns the view
        // here because onViewCreated runs after the view is created.
        context?.let {
            Glide.with(it)
                .asGif()
                .load(R.raw.onboarding_screen_2_5)
                .into(requireView().findViewById<ImageView>(R.id.ivHeartFulThanks))
        }

        requireView().findViewById<MaterialButton>(R.id.mBtnNext).setOnClickListener {
            goToNextOnboardingFragment(HeartCenteredFragment())
        }

        // Unlike on the previous screen, this lookup is not nullable, so the layout must contain
        // mBtnBack or the call throws.
        requireView().findViewById<MaterialButton>(R.id.mBtnBack).setOnClickListener {
            activity?.onBackPressed()
        }
    }
}
