/*
 * Runs the daily feeling check: parseBundle either shows FeelingHowFrag at once or starts a chain
 * of network calls. The chain makes sure journey_ID is in SharedPref, fetching it through
 * membershipToJourney and retrying if it is 0. It then reads the day count for that journey into
 * responseDay and asks whether a feel record exists for the next session. The answer either shows
 * the feeling fragment or saves feelingId and opens JourneyStart or JourneyQuestions. The loading
 * dialog created at the start of each check stays up until a request fails or the chain reaches
 * its last response.
 */
package com.calrito.dashboard.feelingHow.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.feelingHow.bean.CurrentSessionFeelIdBean
import com.calrito.dashboard.feelingHow.views.feelingHow.FeelingHowFrag
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyStart
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeelingHowActivity : BaseActivity() {

    /**
     * Written by the day-count response and read by navigateToNextScreen; it stays null until that
     * response is parsed.
     */
    var responseDay : QuestionSessionCount?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeling_how)
        parseBundle()
    }

    /**
     * After the default handling, opens Dashboard with an empty bundle and finishes this activity
     * and those below it in the task, so back leaves the feeling-how flow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        Dashboard.start(this,bundle)
        finishAffinity()
    }

    /**
     * Missing extras or a missing key load nothing. A value of "feelingHowStart" starts the check;
     * any other value, including a null string (equals is then false), shows the fragment
     * directly.
     */
    private fun parseBundle(){
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("feelingHowType")) {
            if (bundle.getString("feelingHowType").equals("feelingHowStart")) {
                checkIsTodayFeelingHowAvailable()
            } else {
                loadFeelingHowScreen()
            }
        }
    }
    private fun checkIsTodayFeelingHowAvailable() {
        try {
            createDialogWithLayout(this@FeelingHowActivity,R.layout.dialog_loading)
            val journeyId = SharedPref.get().get("journey_ID", 0)
            // No journey stored yet: fetch it first, then retry
            if (journeyId == 0) {
                getJourneyId()
            } else {
                // The journey id is read from prefs again here and is known to be non-zero at this
                // point.
                RetrofitClient.getRequest()
                    .getQuestionsCountForDay(SharedPref.get().get("journey_ID", 0))
                    .enqueue(object : Callback<JsonObject> {
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            HideDialog()
                        }

                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            if (response.code() == 200) {
                                // Gson maps the raw JsonObject onto QuestionSessionCount; a null
                                // body gives a null responseDay, which takes the HideDialog branch
                                // below.
                                responseDay = Gson().fromJson(response.body(), QuestionSessionCount::class.java)

                                // Stores the next session number, e.g. day_count 3 saves
                                // current_session 4; a missing day_count saves null.
                                SharedPref.get().save("current_session", responseDay?.day_count?.plus(1))
                                if (responseDay?.day_count != null) {
                                    // If day_count is missing the dialog is hidden and no
                                    // further call is made.
                                    getFeelIdForCurrentSession(responseDay?.day_count!!.toInt())
                                } else {
                                    HideDialog()
                                }
                            } else {
                                HideDialog()
                            }
                        }
                    })
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * sessionId is the day count, and the request asks about sessionId + 1, the same session saved
     * as current_session. A non-200 reply only hides the dialog and does not navigate.
     */
    private fun getFeelIdForCurrentSession(sessionId: Int) {
        try {
            RetrofitClient.getRequest().checkFeelExists(
                sessionId + 1, SharedPref.get().get("journey_ID", 0)
            )
                .enqueue(object : Callback<CurrentSessionFeelIdBean> {
                    override fun onFailure(call: Call<CurrentSessionFeelIdBean>, t: Throwable) {
                        HideDialog()
                    }

                    override fun onResponse(
                        call: Call<CurrentSessionFeelIdBean>,
                        response: Response<CurrentSessionFeelIdBean>
                    ) {
                        HideDialog()
                        if (response.code() == 200) {
                            try {
                                // Without a feel id and without an existing record, ask how the user feels
                                if (Utils.isEmptyString(response.body()?.data?.feelId)) {
                                    var feelId: Int? = null
                                    // recordExists is compared as a string, so any value other
                                    // than "true", null included, opens the feeling screen and
                                    // skips navigation.
                                    if (response.body()?.data?.recordExists != "true") {
                                        loadFeelingHowScreen()
                                        return
                                    }
                                    // When a record exists but feelId is empty, feelingId ends up
                                    // saved as null before navigating on.
                                    if (response.body() != null && response.body()!!.data != null) {
                                        if (!Utils.isEmptyString(response.body()!!.data!!.feelId)) {
                                            feelId = response.body()!!.data!!.feelId!!.toInt()
                                        }
                                    }
                                    SharedPref.get().save("feelingId", feelId)
                                }else{
                                    // A non-empty feelId is parsed with toInt, e.g. "12" saves 12.
                                    // A non-numeric value throws, the catch absorbs it, and
                                    // navigation is skipped.
                                    var feelId: Int? = null
                                    if (response.body() != null && response.body()!!.data != null) {
                                        if (response.body()!!.data!!.feelId!= null) {
                                            feelId = response.body()!!.data!!.feelId!!.toInt()
                                        }
                                    }
                                    SharedPref.get().save("feelingId", feelId)
                                }
                                navigateToNextScreen()
                            } catch (ex: Exception) {
                            }

                        }
                    }
                })
        } catch (ex: Exception) {
        }
    }

    /**
     * A day count of exactly 0 opens JourneyStart; any other count, or a null one, opens
     * JourneyQuestions. Both receive this activity's extras, and this activity is not finished.
     */
    private fun navigateToNextScreen(){
        try {
            if (responseDay?.day_count != null && responseDay?.day_count == 0) {
                val feelingHowIntent = Intent(this@FeelingHowActivity, JourneyStart::class.java)
                feelingHowIntent.putExtras(intent)
                startActivity(feelingHowIntent)
            } else {
                val feelingHowIntent = Intent(
                    this@FeelingHowActivity,
                    JourneyQuestions::class.java
                )
                feelingHowIntent.putExtras(intent)
                startActivity(feelingHowIntent)
            }
        }catch (ex :Exception){
        }
    }

    /**
     * Uses the getUserDetails client rather than getRequest and takes the first journey in the
     * data list. A non-200 code or an empty list leaves journey_ID unchanged, and the check is not
     * retried.
     */
    private fun getJourneyId() {
        try {
            RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
                .membershipToJourney()
                .enqueue(object : Callback<MemberShipToJourney> {
                    override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                        HideDialog()
                    }

                    override fun onResponse(
                        call: Call<MemberShipToJourney>,
                        response: Response<MemberShipToJourney>
                    ) {
                        // The dialog is hidden on every response; on success the repeated check
                        // shows a new one.
                        Log.e("BaseActivity", "on response")
                        HideDialog()
                        val journey = response.body()?.data?.firstOrNull()
                        if (response.code() == 200 && journey != null) {
                            SharedPref.get().save(
                                "journey_ID",
                                journey.journeyID
                            )
                            checkIsTodayFeelingHowAvailable()
                        }
                    }
                })
        } catch (ex: Exception) {
        }
    }

    /**
     * Replaces the contents of flFeelingHowView with a new FeelingHowFrag, which gets the
     * activity's extras, feelingHowType included, as its arguments.
     */
    private fun loadFeelingHowScreen() {
        try {
            val fragment = FeelingHowFrag()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.flFeelingHowView, fragment, "").addToBackStack(null).commit()
        } catch (ex: Exception) {
        }
    }
}
