/*
 * Shows a fragment with three follow-up choices for a happy mood and routes each tap, by position,
 * to a different screen. onCreateView keeps the arguments and reads goto and recommended_flow from
 * them. The callback either opens Dashboard directly, fetches a mood video first, or calls
 * navigateToScreen, which branches on the stored args and a saved session value. The video request
 * adds library keys to the bundle on HTTP 200 and otherwise passes the bundle on unchanged.
 * onViewCreated connects the adapter to the callback after the layout has been inflated.
 */
package com.calrito.dashboard.feelingHow.views.feelingHow.feelingHappy

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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

class FeelingHappyOptions : BaseFragment() {

    var args: Bundle? = null
    var GOTO: String? = null
    private val TAG = "FeelingGoodOptions"
    var recommendedFlow: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This layout is shared with the feeling-bad screen, which is why onViewCreated looks up
        // rvFeelingBad and textView5.
        val rootView = inflater.inflate(R.layout.fragment_feeling_bad_options, container, false)
        args = arguments
        if (args != null) {
            // GOTO and recommendedFlow are set only when both feelingHowType and goto are present.
            // args is kept in every case, so navigateToScreen can still read goto on its own.
            if (args!!.containsKey("feelingHowType") && args!!.containsKey("goto")) {
                GOTO = args!!.getString("goto")
                if (args!!.containsKey("recommended_flow"))
                    recommendedFlow = args!!.getString("recommended_flow")
            }
        }

        return rootView
    }

    private fun getVideoFromMood(moodBundle: Bundle) {
        // Both onResponse and onFailure hide the loader, so it never stays on screen after the
        // call ends.
        showLoader()
        RetrofitClient.getRequest().getMoodVideo("happy")
            .enqueue(object : Callback<MoodVideoBean> {
                override fun onResponse(
                    call: Call<MoodVideoBean>,
                    response: Response<MoodVideoBean>
                ) {
                    hideLoader()
                    // Only an exact 200 counts as success. If the body or its data is null,
                    // recommended_flow is stored as null.
                    if (response.code() == 200) {
                        moodBundle.putString("goto", "GOTO_LIBRARY")
                        moodBundle.putString("recommended_flow", response.body()?.data?.videoUrl)
                        moodBundle.putString("SHOW_POP_FOR_DAILY_SESSION", "yes")
                        goToNextScreenForFeelingHow(moodBundle)
                    } else
                        goToNextScreenForFeelingHow(moodBundle)
                }

                // On a network failure there is no navigation, and the user stays on this screen.
                override fun onFailure(call: Call<MoodVideoBean>, t: Throwable) {
                    hideLoader()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            })
    }


    // Positions follow the option order in FeelingHappyAdapter
    val callBack = object : CallBack<Int>() {
        // A null t or any value outside 0 to 2 matches no branch, and the tap does nothing.
        override fun onSuccess(t: Int?) {
            // Each tap builds a new bundle, so keys from an earlier tap never carry over.
            var bundle = Bundle()
            when (t) {
                0 -> {
                    bundle.putString("GOTO_FROM_DEEPLINK", "GOTO_HEARTBOX")
                    goToNextScreenForFeelingHow(bundle)
                }
                1 -> {
                    getVideoFromMood(bundle)
                }
                2 -> navigateToScreen()
            }
        }
    }

    private fun navigateToScreen() {
        try {
            // The default is -1 when the value was never saved, so a missing value takes the
            // goto-routing branch.
            val current_Session = SharedPref.get().get("current_session", -1)
            // Only a session value of 1 skips routing: it opens JourneyStart with the original
            // args and clears the task.
            if (current_Session != 1) {
                if (args != null) {
                    if (args?.containsKey("goto") == true) {
                        when {
                            // Calling equals on a nullable string means a null or unknown goto
                            // matches no branch, so nothing happens.
                            args?.getString("goto").equals("GOTO_PROGRESS") -> {
                                val bundle = Bundle()
                                bundle.putString("goto", "GOTO_PROGRESS")
                                context?.let { Dashboard.start(it, bundle) }
                                activity?.finishAffinity()
                            }
                            args?.getString("goto").equals("GOTO_LIBRARY") -> {
                                val bundle = Bundle()
                                bundle.putString("goto", "GOTO_LIBRARY")
                                // recommendedFlow is non-null only if onCreateView found
                                // feelingHowType, goto and recommended_flow.
                                recommendedFlow?.let { bundle.putString("recommended_flow", it) }
                                context?.let { Dashboard.start(it, bundle) }
                                activity?.finishAffinity()
                            }
                            args?.getString("goto").equals("GOTO_JOURNEYSTART") -> {
                                // The two journey branches start an activity without finishing
                                // anything, so this screen stays on the back stack. The Dashboard
                                // branches clear the task instead.
                                var next_intent = Intent(context, JourneyStart::class.java)
                                next_intent.putExtras(args!!)
                                startActivity(next_intent)
                            }
                            args?.getString("goto").equals("GOTO_PREVIOUS_JOURNAL") -> {
                                var next_intent = Intent(context, JourneyQuestions::class.java)
                                next_intent.putExtras(args!!)
                                startActivity(next_intent)
                            }
                            args?.getString("goto").equals("GOTO_HOME") -> {
                                val bundle = Bundle()
                                bundle.putString("goto", "GOTO_HOME")
                                context?.let { Dashboard.start(it, bundle) }
                                activity?.finishAffinity()
                            }
                        }
                    }
                }
            } else {
                var next_intent = Intent(context, JourneyStart::class.java)
                args?.let { next_intent.putExtras(it) }
                startActivity(next_intent)
                activity?.finishAffinity()
            }
        } catch (e: Exception) {
        }
    }

    private fun goToNextScreenForFeelingHow(bundle: Bundle) {
        // finish closes only the current activity, unlike the finishAffinity calls in
        // navigateToScreen.
        context?.let { Dashboard.start(it, bundle) }
        activity?.finish()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvFeelingBad).adapter =
            FeelingHappyAdapter(callBack)
        // The header is set here because the shared layout carries text meant for the other mood.
        requireView().findViewById<TextView>(R.id.textView5).text =
            "It seems like you are in your heartspace. Would you like to:"
    }



    /**
     * Forwards the whole stored args bundle to Dashboard and clears the task. It returns true only
     * when args is not null.
     */
    private fun checkIsComingFromNotification(): Boolean {
        if (args != null) {
            context?.let { Dashboard.start(it, args!!) }
            activity?.finishAffinity()
            return true
        }
        return false
    }

}
