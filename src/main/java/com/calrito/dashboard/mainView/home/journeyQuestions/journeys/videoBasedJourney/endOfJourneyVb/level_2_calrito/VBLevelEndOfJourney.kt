/*
 * Shows the closing thank-you screen of a video-based journey and records the journey as completed
 * on the server. The view is inflated in onCreateView and bound in onViewCreated, which also plays
 * the thank-you GIF and hides the host's title and icons. Tapping Done sends the stored journey id
 * with the status "Completed". A successful reply opens the home screen and closes the current
 * task stack.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.level_2_calrito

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
import com.calrito.databinding.ActivityLevelEndOfJourneyVbBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBLevelEndOfJourney : BaseFragment() {
    private lateinit var binding: ActivityLevelEndOfJourneyVbBinding
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_level__end_of_journey_vb, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view inflated in onCreateView, so the layout must match this binding class.
        binding = ActivityLevelEndOfJourneyVbBinding.bind(view)
        Glide.with(this).asGif().load(R.raw.eoj_thankyou).into(binding.ivThankyouGif)
        setTopBar()
        binding.ivDone.setOnClickListener {
            saveUserJourneyStatus("Completed")
        }
    }

    private fun setTopBar() {
        // The top bar is changed only when the host activity is an EndOfJourney; any other host
        // keeps its bar as is.
        if (activity is EndOfJourney) {
            (activity as EndOfJourney).setTitleEOJ("")
            (activity as EndOfJourney).homeIconVisibility(false)
            (activity as EndOfJourney).othersIconVisibility(false)
        }
    }
    private fun saveUserJourneyStatus(status: String) {
        showLoader()
        val params = HashMap<String, String>()
        // When no journey id is stored, the default 0 is sent as "0".
        params["journeyId"] = SharedPref.get().get("journey_ID", 0).toString()
        params["journey_status"] = status
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveJourneyStatus(params)
            .enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // On a network failure the loader is hidden and the error is only logged, so
                    // Done can be tapped again.
                    hideLoader()
                    Log.e("onSaveUserJourney ", t.localizedMessage ?: t.toString())
                }
                // Runs for any HTTP reply; when the server rejects the status the user stays on
                // this screen to tap Done again.
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    hideLoader()
                    if (!response.isSuccessful) {
                        Log.e("onSaveUserJourney ", response.code().toString())
                        return
                    }
                    // Navigation is skipped if the fragment is no longer attached to a context.
                    context?.let { Bundle().apply { HomeScreenActivity.start(it, this) } }
                    // Closes this activity and the ones below it in the task, so Back cannot
                    // return to the journey.
                    activity?.finishAffinity()
                }
            }) }
}
