/*
 * Shows the summary of the user's previous daily session and lets the user rewatch its video,
 * start today's session or open the full session history. After the listeners are set,
 * showNoInternetPopup is asked, and only when its callback flag is false does the fragment hide
 * the summary, show a loader and request the summary one second later. The Retrofit callback hides
 * the loader, shows the summary and parses the JSON body with Gson into CalritoSummaryBean. It
 * then sets the takeaway adapter and the previous video fields. Both the rewatch button and the
 * callback share summaryBean.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.previousJournal

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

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
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalritoSummaryFragment : JourneyBaseFragment() {
    var TAG = CalritoSummaryFragment::class.java.name
    private lateinit var binding :FragmentSummarySessionBinding

    var mainSummary: LinearLayout? = null


    var calritoTakeAwayRecyclerView: RecyclerView? = null

    var summaryBean: CalritoSummaryBean? = null
    var previousVideoName: String? = null
    var previousvideoUrl: String? = null
    var userTakeAway: MutableList<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_summary_session, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSummarySessionBinding.bind(view)
        // The extras are read from summaryBean when clicked, so a click before a successful
        // response sends null values.
        binding.btRewatchLastVideo.setOnClickListener {
            val intent= Intent(context,RecommendedFlow::class.java)
            intent.putExtra("VIDEO_URl",summaryBean?.data?.videoUrl)
            intent.putExtra("VIDEO_ID", summaryBean?.data?.videoID)
            intent.putExtra("userid_video", summaryBean?.data?.uservideoId)
            intent.putExtra("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED", true)
            startActivity(intent)
        }

        binding.btStartTodaySession.setOnClickListener {
            // This uses the same "journey_type" choice as the start screen and forwards every
            // argument this fragment received, including those given to newInstance.
            val fragment: JourneyBaseFragment = if (SharedPref.get().getStringValue("journey_type").equals("Video_Based"))  VBJourneyVideo() else JourneyQuestionsFragment()
            val bundle = Bundle()
            arguments?.let { bundle.putAll(it) }
            fragment.arguments = bundle
            goToFragment(fragment)
        }


        binding.bTnJAllPreviousSessions.setOnClickListener {
            val intent= Intent(context,CommonViewActivityCalrito::class.java)
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.SummaryHistory)
            startActivity(intent)
        }


        binding.fbScroll.setOnClickListener {
            // Posting delays the scroll until queued layout work has run; fullScroll with
            // FOCUS_DOWN moves to the bottom of the content.
            binding.main.post { binding.main.fullScroll(View.FOCUS_DOWN) }
        }
        // This must run before compDailySessionInfo, because the loader step and the network
        // callback use mainSummary and the recycler view looked up here.
        setUpViews(view)
        showNoInternetPopup{
            if(!it){
                compDailySessionInfo()
            }
        }
    }


    /**
     * With a null view, both fields stay null and the later safe calls on them do nothing.
     */
    private fun setUpViews(view: View?) {
        mainSummary = view?.findViewById(R.id.llSummary)
        calritoTakeAwayRecyclerView =view?.findViewById(R.id.rvCalritoSummary)
    }

    private fun compDailySessionInfo() {
        showQusLoader()
        mainSummary?.let { Utils.viewGone(it) }
        // Handler() binds to the calling thread's looper, here the main thread, so getSummary
        // starts 1000 ms later on it.
        Handler().postDelayed({
            getSummary()
        }, 1000)
    }

    override

    /**
     * The loader is hidden here as well, so it does not stay up if the request has not finished.
     */
    fun onDestroy() {
        super.onDestroy()
        hideQusLoader()
    }

    private fun getSummary() {
        val userClient = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // The journey id comes from the "journey_ID" pref, defaulting to 0, and not from the
        // fragment arguments.
        val callUser =  userClient.getDailySessionSummary(SharedPref.get().get("journey_ID", 0))
          callUser.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // On failure the summary stays hidden, because only onResponse makes it visible
                // again.
                hideQusLoader()
                Log.e(TAG, "onFailure: " +  t.localizedMessage)
            }

            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
            ) {
                hideQusLoader()
                // The summary is made visible before the status is checked, so it appears for
                // error responses too.
                mainSummary?.let { Utils.viewVisible(it) }
                if (response.isSuccessful) {
                    try {
                        val gson = Gson()
                         // A null body makes Gson return null, which leaves summaryBean null and
                         // the adapter unset.
                         summaryBean =  gson.fromJson(response.body(), CalritoSummaryBean::class.java)

                        // A missing takeaway list falls back to an empty list, so the adapter is
                        // still set.
                        userTakeAway = (summaryBean?.data?.userTakeaways as? MutableList<String>) ?: ArrayList()
                        // If the Calrito takeaways are null, the adapter is set to null and the
                        // list shows nothing.
                        calritoTakeAwayRecyclerView?.adapter =  summaryBean?.data?.calritoTakeaways?.let {
                            CalritoSummaryAdapter(
                                it, userTakeAway)
                        }
                        previousVideoName = summaryBean?.data?.videoName
                        previousvideoUrl = summaryBean?.data?.videoUrl

                    } catch (e: Exception) {
                        // Parse errors are only logged, so the fields and views keep whatever they
                        // held before.
                        Log.e(TAG, "onResponse: " + e.localizedMessage)
                    }
                } else {
                    // A non-success response's error body is passed to ErrorUtils.parseError, and
                    // the views are left unchanged.
                    ErrorUtils.parseError(response.errorBody()?.string())

                }
            }
        })
    }
    companion object {
        /**
         * The given bundle becomes the arguments, which the start-today button later copies into
         * the next fragment.
         */
        fun newInstance(journey: Bundle?): CalritoSummaryFragment {
            val fragment = CalritoSummaryFragment()
            fragment.arguments = journey
            return fragment
        }
    }
}
