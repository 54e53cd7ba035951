/*
 * Shows the end-of-journey thank-you screen inside an EndOfJourney host and offers two exits. The
 * done icon starts the home screen with an empty bundle. The TTV button posts the status
 * "Completed" for the stored journey id. When that request succeeds, the stored journey is
 * replaced with a video-based one and home starts with a manual-switch flag. Both exits then call
 * finishAffinity to close this task's activities.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.level_2_calrito

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.databinding.ActivityLevelEndOfJourneyBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LevelEndOfJourney : BaseFragment() {

    private lateinit var binding: ActivityLevelEndOfJourneyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_level__end_of_journey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is set here from the inflated view, and reading the lateinit field before this
        // line throws.
        binding = ActivityLevelEndOfJourneyBinding.bind(view)
        Glide.with(this).asGif().load(R.raw.eoj_thankyou).into(binding.ivThankyouGif)
        setTopBar()
        binding.ivDone.setOnClickListener {
            context?.let { context ->
                HomeScreenActivity.start(context, Bundle())
            }
            // This runs even when context is null, so the task can close without home being
            // started.
            activity?.finishAffinity()
        }
        binding.btnGoToTTV.setOnClickListener {
            saveUserJourneyAndGoToTTV("Completed")
        }
    }


    private fun setTopBar() {
        // Does nothing when the host is not an EndOfJourney; otherwise it clears the title and
        // hides both icons.
        if (activity is EndOfJourney)
        {
            (activity as EndOfJourney).setTitleEOJ("")
            (activity as EndOfJourney).homeIconVisibility(false)
            (activity as EndOfJourney).othersIconVisibility(false)
        }
    }

    private fun saveUserJourneyAndGoToTTV(journey_status: String) {
        showLoader()
        val bodyParams = HashMap<String, String>().also {
            // If no id is stored, the default 0 is used, so "0" is sent.
            it["journeyId"] = SharedPref.get().get("journey_ID", 0).toString()
            it["journey_status"] = journey_status
        }
        // The call is asynchronous, and the loader stays up until one of the callbacks hides it.
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveJourneyStatus(bodyParams).enqueue(object :
            Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideLoader()
                // A failure only logs, so the user stays here and can tap again.
                Log.e("onSaveUserJourney ", t.localizedMessage ?: t.toString())
            }

            // Only a successful response switches the journey; an HTTP error keeps the user on this screen.
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideLoader()
                if (!response.isSuccessful) return
                // Switch to the video-based journey and restart from the home screen
                SharedPref.get().save("journey_ID", 31)
                SharedPref.get().save("journey_type", "Video_Based")
                SharedPref.get().save("journey_background_type", "Circles")
                val bundle = Bundle()
                // The key and value are the same string, and home receives it in the bundle.
                bundle.putString("switch_journey_manually", "switch_journey_manually")
                // The home screen is only started while the fragment is still attached.
                context?.let { context ->
                    HomeScreenActivity.start(context, bundle)
                }
                activity?.finishAffinity()
            }

        })

    }

}
