/*
 * Fetches the first onboarding journey question without authentication, shows its text and lists
 * its answers. Picking an answer stores it in shared preferences and moves on to the tailored
 * journey screen. onCreateView finds the views and resets the fromFullScreen flag. It then asks
 * the base class's no-internet popup, and only when that callback passes false does it schedule
 * getQuestions 1.5 seconds later. getQuestions shows a loader, enqueues the request and hides the
 * loader in both callbacks. A successful body is parsed with Gson into quesBean, which feeds
 * setAdapter.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen6

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.adapter.AnswersAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen12.TailoredJourneyFragment
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardingJourneyQuestionsFragment : BaseOnboardingFragment() {
    /**
     * Set in onCreateView; getQuestionInfo posts its delayed fetch on this view.
     */
    lateinit var vew: View
    /**
     * Stays null until a response body is parsed.
     */
    var quesBean: JourneyBean? = null
    private val NULL = -1
    /**
     * Starts at the -1 sentinel held in NULL and is passed to AnswersAdapter as is, since nothing
     * in this class reassigns it.
     */
    private var journeyId = NULL
    lateinit var recyclerView: RecyclerView
    lateinit var chooseBetter: TextView
    lateinit var question: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        vew = inflater.inflate(
            R.layout.onboarding_fragment_journey_questions, container, false
        )
        setTopBar()
        switchRouteText = vew.findViewById(R.id.tvSwitchRoute)
        // Written as false every time the view is created.
        SharedPref(context).save("fromFullScreen", false)
        chooseBetter = vew.findViewById(R.id.chooseBetter)
        question = vew.findViewById(R.id.question)
        // justificationMode only exists from API 26, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }
        recyclerView = vew.findViewById(R.id.answers)
        // The fetch is scheduled only when the callback passes false; any other value loads
        // nothing.
        showNoInternetPopup {
            if (!it) {
                Log.e("TAG", "onCreateView: ")
                getQuestionInfo()
            }
        }
        return vew
    }

    var switchRouteText: TextView? = null


    private fun getQuestionInfo() {
        // Runs getQuestions on the view's handler 1500 ms after posting.
        vew.postDelayed({ getQuestions() }, 1500)
    }

    private fun getQuestions() {
        // Same guard as the offering screen: with no register client, an error dialog is shown and
        // no request is made.
        if (RetrofitClient.getRegisterRetrofit() == null) {
            val alertDialog = AlertDialog.Builder(requireContext())
                .setMessage("Something went wrong. Please try again later.")
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            alertDialog.show()
        } else {
            // Shown before the request is enqueued; onFailure and onResponse each hide it, so it
            // never outlives the call.
            showLoader()

            RetrofitClient.getRegisterRetrofit().create(RetrofitApi::class.java)
                .getJourneyQuestionWithoutAuth("30")
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        hideLoader()
                        ErrorUtils.onFailure(t)
                    }

                    override fun onResponse(
                        call: Call<JsonObject>, response: Response<JsonObject>
                    ) {
                        hideLoader()
                        if (response.isSuccessful) {
                            // The body is turned back into a string and re-parsed. A null body
                            // becomes the string "null", which Gson parses to null, leaving the
                            // question text empty and no adapter set.
                            quesBean =
                                Gson().fromJson(response.body().toString(), JourneyBean::class.java)
                            question.text = quesBean?.question?.name
                            // The adapter is only built when a question exists; its id is captured
                            // so the answer callback can store it.
                            quesBean?.question?.let {
                                setAdapter(quesBean?.answers, it.id)
                            }
                        } else {
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    }
                })
        }
    }

    private fun setAdapter(ansList: List<Answer>?, questionId: Int) {
        recyclerView.adapter = AnswersAdapter(activity, ansList, journeyId, object : CallBack<Answer>() {
            override fun onSuccess(ans: Answer?) {
                // A null answer is ignored, so nothing is saved and the screen stays.
                if (ans == null) return
                val json = Gson().toJson(ans)
                // All three values are saved before navigating, so they are already written when
                // the next screen starts.
                SharedPref.get().save("FirstQuestionID", questionId)
                SharedPref.get().save("FirstQuestionAnsweredOBJ", json)
                // Increments the stored counter, reading 0 when it is absent; for example, a first
                // answer stores 0 + 1 = 1.
                SharedPref.get().save("percentSession", SharedPref.get().get("percentSession", 0) + 1)
                goToNextOnboardingFragment(TailoredJourneyFragment())
            }
        })
    }

    private fun setTopBar() = with(activity as Activity?) {
        // show the home icon when hosted by the onboarding activity
        if (this is OnboardingActivityCalrito) {
            homeIconVisibility(true)
        }
    }
}
