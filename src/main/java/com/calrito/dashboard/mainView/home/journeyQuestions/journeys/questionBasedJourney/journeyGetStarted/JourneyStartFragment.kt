/*
 * Shows a start screen that greets the user by stored login name, plays an animated GIF, and
 * offers two actions: go on into the journey or return to the home activity. When the view is
 * created, it reads the journey id and name from the fragment arguments, and a journey id stored
 * in shared prefs overrides the argument. Going on picks a video-based or question-based fragment
 * from the stored "journey_type" string. That fragment gets either a new bundle with the id and
 * name read here (when the arguments hold "FROMASSESMENT") or a copy of all received arguments.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.journeyGetStarted

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.fragment.JourneyQuestionsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBJourneyVideo
import com.calrito.databinding.FragmentJourneyStartBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils

import java.util.Locale

class JourneyStartFragment : JourneyBaseFragment() {
    private lateinit var binding: FragmentJourneyStartBinding

    var journeyId: Int = 0
    var journeyName: String? = null
    var TAG = "JourneyStart"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_journey_start, container, false)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentJourneyStartBinding.bind(view)
        // This fills journeyId and journeyName, which the "FROMASSESMENT" branch of
        // goToJourneyQuestions later puts into the next fragment's bundle.
        parseBundleIntent()

        // Greeting with the capitalized login name
        val empty = Utils.isEmptyString(SharedPref.get().getStringValue("user_login"))
        if (!empty) {
            val login = SharedPref.get().getStringValue("user_login")
            // Only the first character is uppercased, using the default locale; for example, a
            // login of "sam" gives "Hi, Sam".
            val greeting = "Hi, " + login.substring(0, 1).uppercase(Locale.getDefault()) + login.substring(1)
            binding.user.text = greeting
        } else {
            val userName = "Hi"
            binding.user.text = userName
        }
        Glide.with(this).asGif()
            .load(R.raw.start_with_us)
            .into(binding.gifImageView)

        binding.getstarted.setOnClickListener { goToJourneyQuestions() }
        binding.home.setOnClickListener {
            val i = Intent(context, HomeScreenActivity::class.java)
            startActivity(i)
            // The hosting activity is finished after home is started; if the fragment has no
            // activity, nothing is finished.
            activity?.finish()
        }
    }

    private fun parseBundleIntent() {

        val arguments = arguments
        // With no arguments at all, the stored id is not read either, so journeyId stays 0 and
        // journeyName stays null.
        if (arguments != null) {
            if (arguments.containsKey("extra_selected_journey_id")) {
                journeyId = arguments.getInt("extra_selected_journey_id")
            }
            // A journey id stored in shared prefs takes precedence over the argument
            val storedJourneyId = SharedPref.get().get("journey_ID", 0)
            // Zero counts as "not stored": an argument of 5 with a stored 12 gives 12, and with a
            // stored 0 it stays 5.
            if (storedJourneyId != 0) {
                journeyId = storedJourneyId
            }
            if (arguments.containsKey("extra_selected_journey_name")) {
                journeyName = arguments.getString("extra_selected_journey_name")
            }

        }
    }

    private fun goToJourneyQuestions() {

        val arguments = arguments
        if (arguments != null && arguments.containsKey("FROMASSESMENT")) {
            // The match is exact and case-sensitive; any other value, including a missing one,
            // picks the question-based fragment.
            val fragment: JourneyBaseFragment = if (SharedPref.get().getStringValue("journey_type").equals("Video_Based"))  VBJourneyVideo() else JourneyQuestionsFragment()
            val bundle = Bundle()
            // Only the resolved id (which may come from prefs) and the name are passed on, so the
            // "FROMASSESMENT" key and any other arguments are dropped.
            bundle.putInt("extra_selected_journey_id", journeyId)
            bundle.putString("extra_selected_journey_name", journeyName)
            fragment.arguments = bundle
            goToFragment(fragment)
        } else {
            val fragment: JourneyBaseFragment = if (SharedPref.get().getStringValue("journey_type").equals("Video_Based"))  VBJourneyVideo() else JourneyQuestionsFragment()
            val bundle = Bundle()
            // The arguments are copied unchanged, so the id passed on is the original argument,
            // not the stored override from parseBundleIntent.
            if (arguments != null) bundle.putAll(arguments)
            fragment.arguments = bundle
            goToFragment(fragment)
        }
    }

}
