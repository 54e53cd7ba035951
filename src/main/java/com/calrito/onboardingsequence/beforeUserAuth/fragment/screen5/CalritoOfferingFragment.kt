/*
 * Shows the onboarding offering screen and sends each of its five buttons to a different
 * onboarding screen. The journey button always moves on through the base class's
 * goToNextOnboardingFragment. The vent and heart buttons first read a usage flag from the local
 * Room database. If the flag is set they show a notice that cannot be cancelled, otherwise they
 * swap their screen into the onboarding container with a fade. The tune-up and flow buttons only
 * move on when the register Retrofit client exists, and show a generic error dialog otherwise.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen5

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.calrito.R
import com.calrito.databinding.OnboardingFragmentSocreatsOfferningBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen10.TuneupFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen11.OnboardingFlowFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen6.OnboardingJourneyQuestionsFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen8.OnboardingVentboxFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen9.OnboardingHeartboxFragment
import com.calrito.retrofit.RetrofitClient

class CalritoOfferingFragment : BaseOnboardingFragment() {

    /**
     * Assigned in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: OnboardingFragmentSocreatsOfferningBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the raw view only; the view binding is attached to this view later, in
        // onViewCreated.
        return inflater.inflate(R.layout.onboarding_fragment_socreats_offerning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before clicks(), because every listener there reads its button from binding.
        binding = OnboardingFragmentSocreatsOfferningBinding.bind(view)

        setTopBar()
        clicks()
    }

    private fun clicks() {
        binding.btStartJourney.setOnClickListener {
            goToNextOnboardingFragment(OnboardingJourneyQuestionsFragment())
        }

        binding.btVentout.setOnClickListener {
            // The usage flag is read synchronously inside the click handler, and its result picks
            // between the notice and the next screen.
            val databaseClient: DatabaseClient = DatabaseClient.getInstance(context)
            // the vent box may only be used once before sign-up
            if (databaseClient.appDatabase.accessVentDao().getVentUsage()) {
                showAlert()
            } else {
                // Unlike the other buttons, this replaces flOnboarding directly with a fade. If
                // the fragment has no activity, the safe-call chain does nothing and no screen
                // change happens.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    ?.replace(R.id.flOnboarding, OnboardingVentboxFragment())
                    ?.commit()
            }
        }

        binding.btExpressGratitude.setOnClickListener {
            val databaseClient: DatabaseClient = DatabaseClient.getInstance(context)
            // the heart box may only be used once before sign-up
            if (databaseClient.appDatabase.accessHeartDao().getHeartUsage()) {
                showAlert()
            } else {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    ?.replace(R.id.flOnboarding, OnboardingHeartboxFragment())
                    ?.commit()
            }
        }

        binding.btTuneUp.setOnClickListener {
            // A null client means no API can be built, so the user sees an error instead of a
            // screen that would need the network.
            if (RetrofitClient.getRegisterRetrofit() == null) {
                showBaseURLAlert()
            } else {
                goToNextOnboardingFragment(TuneupFragment())
            }
        }

        binding.btFlow.setOnClickListener {
            if (RetrofitClient.getRegisterRetrofit() == null) {
                showBaseURLAlert()
            } else {
                goToNextOnboardingFragment(OnboardingFlowFragment())
            }
        }
    }

    private fun showBaseURLAlert() {
        // Shows the same fixed message whatever made the client null.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage("Something went wrong. Please try again later.")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        alertDialog.show()
    }

    private fun showAlert() {
        // The builder is null when the fragment has no context, and then every later step,
        // including show(), is skipped.
        val alertDialogBuilder = context?.let { AlertDialog.Builder(it) }
        alertDialogBuilder?.setPositiveButton(
            "OK"
        ) { dialog, _ ->
            dialog?.dismiss()
            dialog?.cancel()
        }
        alertDialogBuilder?.setMessage(R.string.heart_vent_access)
        // With this set, back presses and outside taps leave the notice open, so only the OK
        // button closes it.
        alertDialogBuilder?.setCancelable(false)
        val dialog = alertDialogBuilder?.create()
        dialog?.show()
    }

    /**
     * The activity is cast to a nullable Activity, so a detached fragment fails the is-check and
     * the icon is left alone.
     */
    private fun setTopBar() = with(activity as Activity?) {
        // show the home icon when hosted by the onboarding activity
        if (this is OnboardingActivityCalrito) {
            homeIconVisibility(true)
        }
    }
}
