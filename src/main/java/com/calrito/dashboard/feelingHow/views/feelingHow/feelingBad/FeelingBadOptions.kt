/*
 * Shows the options offered when the user feels bad and sends the chosen one to a destination
 * screen. onCreateView stores the fragment arguments, and onViewCreated hands the callBack field
 * to FeelingBadAdapter. A tapped index then leads to the vent box, to the library after a mood
 * video is fetched from the server, or to a session flow chosen from shared preferences and the
 * stored arguments. Several routes start Dashboard with a bundle of string extras and then finish
 * either this activity or its whole task.
 */
package com.calrito.dashboard.feelingHow.views.feelingHow.feelingBad

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyStart
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.MoodVideoBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeelingBadOptions : BaseFragment() {

    private val TAG = "FeelingBadOptions"
    /**
     * Kept so navigateToScreen can read "goto" and forward the whole bundle to the journey
     * screens; it is null when the fragment has no arguments.
     */
    var args: Bundle? = null
    var GOTO: String? = null
    var recommendedFlow: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_feeling_bad_options, container, false)
        args = arguments
        // recommendedFlow is captured only when the arguments hold both "feelingHowType" and
        // "goto"; otherwise it stays null and the library route leaves it out.
        if (args != null && args?.containsKey("feelingHowType") == true) {
            if (args != null && args?.containsKey("goto") == true) {
                GOTO = args?.getString("goto")
                if (args?.containsKey("recommended_flow") == true) {
                    recommendedFlow = args?.getString("recommended_flow")
                }
            }
        }
        return view
    }

    /**
     * finish() closes only this activity, whereas the Dashboard routes in navigateToScreen call
     * finishAffinity() to close the whole task.
     */
    private fun goToNextScreenForFeelingHow(bundle: Bundle) {
        context?.let { Dashboard.start(it, bundle) }
        activity?.finish()
    }

    /**
     * The indices follow the order of FeelingBadAdapter's listOptions, and any other value,
     * including null, matches no branch. It is created as a property so it already exists when
     * onViewCreated passes it to the adapter.
     */
    val callBack = object : CallBack<Int>() {
        override fun onSuccess(t: Int?) {
            val bundle = Bundle()
            when (t) {
                0 -> {
                    //Vent Box
                    bundle.putString("GOTO_FROM_DEEPLINK", "GOTO_VENTBOX")
                    goToNextScreenForFeelingHow(bundle)
                }
                1 -> {
                    //Library
                    getVideoFromMood(bundle)
                }

                2 -> {
                    //Daily Session
                    navigateToScreen()
                }
            }
        }
    }

    /**
     * The loader is hidden in both callbacks. Any HTTP response opens Dashboard with
     * SHOW_POP_FOR_DAILY_SESSION set, and only a 200 adds the library destination and the video
     * URL; for example, a 404 opens Dashboard with just that flag. A network failure only logs, so
     * the user stays on this screen.
     */
    private fun getVideoFromMood(bundle: Bundle) {
        showLoader()
        val feeling_bad = "sad"
        RetrofitClient.getRequest().getMoodVideo(feeling_bad).enqueue(object :
            Callback<MoodVideoBean> {
            override fun onResponse(call: Call<MoodVideoBean>, response: Response<MoodVideoBean>) {
                hideLoader()
                bundle.putString("SHOW_POP_FOR_DAILY_SESSION", "yes")
                if (response.code() == 200) {
                    bundle.putString("goto", "GOTO_LIBRARY")
                    // The key is added even when the body or its data is missing, in which case it
                    // holds null.
                    bundle.putString("recommended_flow", response.body()?.data?.videoUrl)
                    goToNextScreenForFeelingHow(bundle)
                } else {
                    goToNextScreenForFeelingHow(bundle)
                }
            }

            override fun onFailure(call: Call<MoodVideoBean>, t: Throwable) {
                hideLoader()
                Log.e(TAG, "onFailure: ${t.localizedMessage}")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvOptions = requireView().findViewById<RecyclerView>(R.id.rvFeelingBad)
        rvOptions.adapter = FeelingBadAdapter(callBack)
    }

    /**
     * A stored current_session of 1 takes precedence over the "goto" argument, and the default of
     * -1 for a missing key falls through to the switch. A goto value that matches no branch, or
     * missing arguments, leaves the user on this screen.
     */
    private fun navigateToScreen() {
        try {
            val currentFlow = SharedPref.get().get("current_session", -1)
            if (currentFlow == 1) {
                val intentJourney = Intent(context, JourneyStart::class.java)
                intentJourney.apply {
                    // The original arguments are forwarded when present; with null args,
                    // JourneyStart receives no extras.
                    args?.let { putExtras(it) }
                }
                startActivity(intentJourney)
                activity?.finishAffinity()
            } else {
                when (args?.getString("goto")) {
                    "GOTO_HOME" -> {
                        val homeExtras = Bundle()
                        homeExtras.putString("goto", "GOTO_HOME")
                        context?.let { Dashboard.start(it, homeExtras) }
                        activity?.finishAffinity()
                    }

                    "GOTO_JOURNEYSTART" -> {
                        val intentJourney = Intent(context, JourneyStart::class.java)
                        intentJourney.apply {
                            // The "!!" cannot fail here, because reaching this branch means
                            // getString was called on non-null args.
                            this.putExtras(args!!)
                        }
                        // Unlike the Dashboard routes, this route and the journal route do not
                        // finish the current activity, so it stays in the back stack.
                        startActivity(intentJourney)
                    }

                    "GOTO_PREVIOUS_JOURNAL" -> {
                        val intentCalrito = Intent(context, JourneyQuestions::class.java)
                        intentCalrito.apply {
                            this.putExtras(args!!)
                        }
                        startActivity(intentCalrito)
                    }

                    "GOTO_LIBRARY" -> {
                        val homeExtras = Bundle()
                        homeExtras.putString("goto", "GOTO_LIBRARY")
                        // This is added only when onCreateView captured it; otherwise Dashboard
                        // receives just the goto key.
                        if (recommendedFlow != null) {
                            homeExtras.putString("recommended_flow", recommendedFlow)
                        }
                        context?.let { Dashboard.start(it, homeExtras) }
                        activity?.finishAffinity()
                    }

                    "GOTO_PROGRESS" -> {
                        val homeExtras = Bundle()
                        homeExtras.putString("goto", "GOTO_PROGRESS")
                        context?.let { Dashboard.start(it, homeExtras) }
                        activity?.finishAffinity()
                    }

                }
            }
        } catch (_: Exception) {
        }

    }
}
