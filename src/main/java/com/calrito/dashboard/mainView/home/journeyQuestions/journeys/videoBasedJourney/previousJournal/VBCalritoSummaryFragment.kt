/*
 * Shows a summary of the user's previous daily session, with buttons to rewatch that video, start
 * today's session, open the session history or scroll to the bottom. onViewCreated binds the view
 * and wires the clicks, then, depending on a popup check, starts the load. The load shows a
 * loader, hides the summary and, one second later, fetches the summary for the stored journey ID.
 * The response is parsed into summaryBean, which the rewatch button reads at click time, and its
 * takeaways fill the list. The loader is hidden on response, on failure and again in onDestroy.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.previousJournal

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary.CalritoSummaryAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary.CalritoSummaryBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.fragment.JourneyQuestionsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBJourneyVideo
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.FragmentSummarySessionBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBCalritoSummaryFragment : JourneyBaseFragment() {

    var TAG: String = VBCalritoSummaryFragment::class.java.name

    /**
     * Stays null until a response parses; every reader uses safe calls.
     */
    var summaryBean: CalritoSummaryBean? = null
    /**
     * Replaced on each successful parse and handed, with the calrito takeaways, to the adapter.
     */
    var userTakeAway: MutableList<String> = ArrayList()
    /**
     * These two are copied from the summary on each successful parse.
     */
    var previousVideoName: String? = null
    var previousvideoUrl: String? = null

    private lateinit var binding: FragmentSummarySessionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is created from this view in onViewCreated, so nothing may touch binding
        // before then.
        return inflater.inflate(R.layout.fragment_summary_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setClicks, because every listener reads binding.
        binding = FragmentSummarySessionBinding.bind(view)
        setClicks()
        // The load starts only when the callback passes false; otherwise the loader is never
        // shown.
        showNoInternetPopup {
            if (!it) {
                getDailySessionInfo()
            }
        }
    }

    private fun setClicks() {
        // Extras are read when the button is clicked, so a click before the response arrives sends
        // null values.
        binding.btRewatchLastVideo.setOnClickListener {
            startActivity(Intent(context, RecommendedFlow::class.java).apply {
                putExtra("VIDEO_URl", summaryBean?.data?.videoUrl)
                putExtra("VIDEO_ID", summaryBean?.data?.videoID)
                putExtra("userid_video", summaryBean?.data?.uservideoId)
                putExtra("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED", true)
            })
        }

        // Only a stored journey_type of exactly "Video_Based" opens VBJourneyVideo; any other or
        // missing value opens JourneyQuestionsFragment.
        binding.btStartTodaySession.setOnClickListener {
            val fragment =
                if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
                    VBJourneyVideo()
                } else {
                    JourneyQuestionsFragment()
                }
            fragment.arguments = Bundle().apply {
                // Passes this fragment's arguments, if any, on to the next session screen.
                arguments?.let { putAll(it) }
            }
            goToFragment(fragment)
        }

        binding.bTnJAllPreviousSessions.setOnClickListener {
            startActivity(Intent(context, CommonViewActivityCalrito::class.java).apply {
                putExtra("UserActionType", CommonViewActivityCalrito.ActionType.SummaryHistory)
            })
        }

        binding.fbScroll.setOnClickListener {
            // post defers the scroll until pending layout is done, so fullScroll uses the current
            // content height.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun getDailySessionInfo() {
        showQusLoader()
        // The summary stays hidden until onResponse makes it visible; onFailure does not.
        Utils.viewGone(binding.llSummary)

        // Load the summary after a short delay
        Handler().postDelayed({
            getSummary()
        }, 1000)
    }

    companion object {
        /**
         * The given bundle, which may be null, becomes the arguments that the start button later
         * copies into the next session screen.
         */
        fun newInstance(journey: Bundle?): VBCalritoSummaryFragment {
            val frag = VBCalritoSummaryFragment()
            frag.arguments = journey
            return frag
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loader shown by getDailySessionInfo if the fragment is destroyed before a
        // response arrives.
        hideQusLoader()
    }

    private fun getSummary() {

        // A new service instance is created for every summary request.
        val api = com.calrito.retrofit.RetrofitClient.getUserDetails()
            .create(RetrofitApi::class.java)
        // Falls back to 0 when no journey ID is stored.
        val call = api.getDailySessionSummary(SharedPref.get().get("journey_ID", 0))
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // The loader is hidden and the summary shown before the status check, so an error
                // response still reveals the layout.
                hideQusLoader()
                Utils.viewVisible(binding.llSummary)
                if (response.isSuccessful) {
                    try {
                        // Gson returns null for a null body, which clears summaryBean and, with
                        // it, the adapter.
                        summaryBean = Gson().fromJson(response.body(), CalritoSummaryBean::class.java)
                        // Falls back to an empty list when userTakeaways is missing.
                        userTakeAway = (summaryBean?.data?.userTakeaways as? MutableList<String>) ?: ArrayList()
                        // With no calritoTakeaways the adapter is set to null, which leaves the
                        // list empty instead of failing.
                        binding.rvCalritoSummary.adapter = summaryBean?.data?.calritoTakeaways?.let {
                            CalritoSummaryAdapter(
                                it, userTakeAway
                            )
                        }
                        previousVideoName = summaryBean?.data?.videoName
                        previousvideoUrl = summaryBean?.data?.videoUrl
                    } catch (e: Exception) {
                        // Any exception while parsing or building the adapter is only logged;
                        // fields keep whatever was assigned before the failing step.
                        Log.e(TAG, "onResponse: " + e.localizedMessage)
                    }
                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // On a failure the summary stays hidden, because only onResponse makes it visible.
                hideQusLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }
}
