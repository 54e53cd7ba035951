/*
 * Loads and shows the previous daily session summary for the journey id stored in SharedPref.
 * onCreateView binds the views, shows a loader with the summary layout hidden, and one second
 * later requests the summary through Retrofit. A successful response is parsed with Gson into
 * summaryBean, which fills the takeaway list and is read later by the rewatch button. The
 * arguments set by newInstance are forwarded to JourneyQuestions when today's session starts.
 * Every response or failure hides the loader and makes the summary visible again.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.previousdailysessionSummary

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyQuestions
import com.calrito.dashboard.mainView.journal.reflections.history.SummaryHistory
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.QusLoader
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CalritoSummaryFragment : Fragment() {
    var TAG=CalritoSummaryFragment::class.java.name
    var calritoTakeAwayRecyclerView: RecyclerView? = null
    lateinit var sharedPref: SharedPref
    /**
     * Stays null until a response parses, so buttons clicked before then pass null video extras.
     */
    var summaryBean: CalritoSummaryBean? = null
    /**
     * Replaced on each successful parse; the adapter keeps a reference to the list current at that
     * time.
     */
    var userTakeAway: MutableList<String> = ArrayList()
    var previousvideoUrl : String?=null
    var previousVideoName : String?=null
    /**
     * Null when no loader is showing; showQusLoader creates a new one and hideQusLoader clears it.
     */
    var qusLoader: QusLoader? = null
    /**
     * INVISIBLE while the loader shows, then VISIBLE again on success, error or failure.
     */
    var mainSummary: LinearLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_summary_session, container, false)
        // Must be set before getDailySessionInfo, because getSummary reads journey_ID from it.
        sharedPref = SharedPref(context)
         setUpViews(view)
         // Called from onCreateView, so each new view triggers a new loader and a new request.
         getDailySessionInfo()
        return view

    }

    /**
     * The view or ids may be missing, which leaves these fields null; later uses are null-safe.
     */
    private fun setUpViews(v: View?) {
        mainSummary=v?.findViewById(R.id.llSummary)
        calritoTakeAwayRecyclerView = v?.findViewById(R.id.rvsocreatesSummaryText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }
        // The extras are read from summaryBean at click time, not when the listener is set.
        requireView().findViewById<MaterialButton>(R.id.btRewatchLastVideo).setOnClickListener {
            val intent = Intent(context, RecommendedFlow::class.java)
            intent.putExtra("VIDEO_URl", summaryBean?.data?.videoUrl)
            intent.putExtra("VIDEO_ID", summaryBean?.data?.videoID)
            intent.putExtra("userid_video", summaryBean?.data?.uservideoId)
            startActivity(intent)
        }
        requireView().findViewById<MaterialButton>(R.id.btStartTodaySession).setOnClickListener {
            val intent=Intent(context,JourneyQuestions::class.java)
            // These are the extras CalritoSummary received, so the journey context carries over; a
            // null bundle adds nothing.
            val journey: Bundle? = arguments
            if (journey != null) {
                intent.putExtras(journey)
            }
            startActivity(intent);
        }
        requireView().findViewById<MaterialButton>(R.id.bTnJAllPreviousSessions).setOnClickListener {
            val intent = Intent(context, SummaryHistory::class.java)
            startActivity(intent)
        }
        requireView().findViewById<FloatingActionButton>(R.id.fbScroll).setOnClickListener {
            // Posting defers the scroll until after pending layout, so fullScroll(FOCUS_DOWN)
            // reaches the real bottom of the content.
            requireView().findViewById<NestedScrollView>(R.id.main).post(object: Runnable {
                override fun run() {
                    requireView().findViewById<NestedScrollView>(R.id.main).fullScroll(View.FOCUS_DOWN)
                }
            })
        }
    }


    companion object {

        /**
         * A null journey is allowed; the start-session button then launches JourneyQuestions
         * without extras.
         */
        fun newInstance(journey: Bundle?): CalritoSummaryFragment {
            val fragment = CalritoSummaryFragment()
            fragment.arguments = journey
            return fragment
        }
    }

    private fun getDailySessionInfo() {
        showQusLoader()
        // Fetch the summary after a short delay while the loader is shown
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // Runs on the looper of the thread that built the Handler, which is the main
                // thread here since onCreateView calls it.
                getSummary()
            }
        }, 1000)
    }

    private fun showQusLoader() {
        // Cleared first so a missing context leaves null rather than an older loader.
        qusLoader = null
        // context is null when the fragment is detached, and then no loader is created.
        qusLoader = context?.let { QusLoader(it, GetPercentGif.getPercentGif(requireContext())) }
        if (qusLoader != null) {
            if (!qusLoader!!.isShowing) {
                qusLoader!!.show()
            }
        }
        mainSummary?.visibility=View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loader that is still showing if the fragment is destroyed before the
        // response arrives.
        hideQusLoader();
    }

    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) {
                qusLoader!!.dismiss()
            }
        }
        qusLoader = null
        mainSummary?.visibility=View.VISIBLE
    }

    private fun getSummary() {
        val call = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // 0 is the default when the key is absent; the !! throws if get returns null.
        val jouneyId = sharedPref.get("journey_ID", 0)
        val response = call.getDailySessionSummary(jouneyId!!)
        response.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // Hidden before the status check, so both success and error paths restore the
                // summary layout.
                hideQusLoader()
                if (response.isSuccessful) {
                    try {

                        // A null body makes Gson return null here, so the null-safe chain below
                        // sets no adapter.
                        summaryBean = Gson().fromJson(response.body(), CalritoSummaryBean::class.java)
                        // A missing userTakeaways falls back to an empty list, so the adapter is
                        // still set.
                        userTakeAway = (summaryBean?.data?.userTakeaways as? MutableList<String>) ?: ArrayList()
                        // No adapter is set when calritoTakeaways is null.
                        calritoTakeAwayRecyclerView?.adapter = summaryBean?.data?.calritoTakeaways?.let { CalritoSummaryAdapter(it, userTakeAway) }
                        previousVideoName= summaryBean?.data?.videoName
                        previousvideoUrl= summaryBean?.data?.videoUrl
                    } catch (e: Exception) {
                        // A parse or cast error is only logged, and the list keeps its previous
                        // state.
                        Log.e(TAG, "onResponse: " + e.localizedMessage)
                    }
                } else {
                    val errorResponse = response.errorBody()
                    ErrorUtils.parseError(errorResponse?.string())
                }
            }
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // On network failure the summary is shown without data and the error is only
                // logged.
                hideQusLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }
}
