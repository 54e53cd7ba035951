/*
 * Lets the user rate the finished daily session with a thumbs up or down, or skip the rating, and
 * then moves on to the closing screen of the sequence. A tap on a thumb lights that icon and calls
 * showNoInternetPopup, and only a false value from it sends "like" or "dislike" with the stored
 * session and journey ids. Every outcome of that request, whether success, error status or network
 * failure, leads to moveToNextScreen. That method reads the stored journey type and replaces this
 * fragment in flEndOfDailySession, passing on the same arguments bundle.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen3.VBEndOfDailySequenceFragment
import com.calrito.databinding.FragmentDailySessionFeedbackThumbsUpBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailySessionFeedbackThumbsUpFragment : JourneyBaseFragment() {
    private lateinit var sharedPref: SharedPref
    private lateinit var binding: FragmentDailySessionFeedbackThumbsUpBinding

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and moveToNextScreen passes it unchanged to
         * the next screen's factory.
         */
        fun newInstance(bundle: Bundle?): DailySessionFeedbackThumbsUpFragment {
            val fragmentTp = DailySessionFeedbackThumbsUpFragment()
            fragmentTp.arguments = bundle
            return fragmentTp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_daily_session_feedback_thumbs_up,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created here rather than in onCreateView, so it exists only after this
        // point, and setClicks must run after it.
        binding = FragmentDailySessionFeedbackThumbsUpBinding.bind(view)

        setTitle()
        // This instance supplies journey_ID in saveSessionResponse, while the session id is read
        // through SharedPref.get().
        sharedPref = SharedPref(context)

        // Both icons start in their default state, and a tap later swaps only the tapped one to
        // its light variant.
        binding.ivThumbsup.setImageResource(R.drawable.ic_thumbs_up)
        binding.ivThumbsDown.setImageResource(R.drawable.ic_thumbs_down)

        setClicks()
    }

    private fun setClicks() {
        binding.ivThumbsup.setOnClickListener {
            // The icon is lit before the popup check, so it stays lit even when no request is
            // sent.
            binding.ivThumbsup.setImageResource(R.drawable.ic_thumbs_up_light)
            showNoInternetPopup {
                if (!it) {
                    saveSessionResponse("like")
                }
            }
        }
        binding.ivThumbsDown.setOnClickListener {
            binding.ivThumbsDown.setImageResource(R.drawable.ic_thumbs_down_light)
            showNoInternetPopup {
                if (!it) {
                    saveSessionResponse("dislike")
                }
            }
        }
        binding.btnSkip.setOnClickListener {
            moveToNextScreen()
        }
    }

    fun saveSessionResponse(feeling: String) {
        showLoader()
        val params = HashMap<String, Any?>()
        // If the keys are absent, session_id falls back to -1 and journey_id to 0.
        params["session_id"] = SharedPref.get().get("current_session", -1)
        params["journey_id"] = sharedPref.get("journey_ID", 0)
        params["session_response"] = feeling

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .saveSessionResponse(params)!!
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        // Both branches navigate, so any HTTP status moves the user on, and the
                        // loader is hidden afterwards in either case.
                        if (response.code() == 200 && response.isSuccessful) {
                            moveToNextScreen()
                        } else {
                            moveToNextScreen()
                        }
                    } catch (e: Exception) {
                        // An exception thrown while navigating is only logged, and hideLoader
                        // below still runs.
                        Log.e("OnException", e.localizedMessage)
                    }
                    hideLoader()
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.e("OnFailure", t.localizedMessage)
                    hideLoader()

                    // A network failure also advances, so the user is never kept on this screen.
                    moveToNextScreen()
                }
            })
    }

    private fun moveToNextScreen() {
        // Only the exact value "Video_Based" picks the video journey's closing screen, and any
        // other or missing value picks the question-based one.
        if (SharedPref.get().getStringValue("journey_type").equals("Video_Based")) {
            // With no attached activity the safe calls skip the transaction and nothing happens.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.flEndOfDailySession,
                    VBEndOfDailySequenceFragment.newInstance(arguments)
                )
                ?.commit()
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.replace(
                R.id.flEndOfDailySession,
                EndOfDailySequenceFragment.newInstance(arguments)
            )?.commit()
        }
    }

    private fun setTitle() {
        activity?.let {
            if (it is EndOfDailySessionActivityCalrito) {
                // The title is cleared only when the host is EndOfDailySessionActivityCalrito, and
                // any other host is left unchanged.
                it.setTitleEOS("")
            }
        }
    }
}
