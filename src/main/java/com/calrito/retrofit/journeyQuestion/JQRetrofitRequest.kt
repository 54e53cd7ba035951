/*
 * Fetches journey questions over Retrofit and turns each server reply into calls on a Listener.
 * getData picks the first-question or next-question endpoint depending on whether the map has a
 * questions_id key. On the first question it also starts separate requests for the day's question
 * count and the current phase; the phase reply then triggers the decree check. getLastAnswerData
 * and checkIfLimitReached each send one request and route the reply through a similar dispatch on
 * the reply's success string. Every reply arrives asynchronously, writes the shared quesBean
 * field, reads isResponseFromFirstQuestion, and several read or write SharedPref keys.
 */
package com.calrito.retrofit.journeyQuestion

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.dashboard.mainView.home.bean.JourneyCompletedResponse
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.checkDecree.ShowDecree
import com.calrito.dashboard.mainView.home.journeyQuestions.common.journeyStatus.JourneyStatusBean
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener passed in may be null; the listener property then supplies a do-nothing
 * implementation, so the callbacks below never need a null check.
 */
class JQRetrofitRequest(private var listenerField: Listener?) {
    companion object {
        /**
         * Used as the log tag when the question-count request fails.
         */
        private const val TAG = "JQRetrofitRequest"
    }

    /**
     * Overwritten by every successfully parsed reply in getData, getLastAnswerData and
     * checkIfLimitReached, so it holds whichever of those replies was handled last.
     */
    private var quesBean: JourneyBean? = null

    private var context : Context? = null
    fun getQuesBean(): JourneyBean? {
        return quesBean
    }

    fun setQuesBean(quesBean: JourneyBean?) {
        this.quesBean = quesBean
    }

    var phaseInfo: PhaseDataBean? = null

    /**
     * Set to true by getData when the map has no questions_id, and nothing in this class sets it
     * back to false. It decides whether a reply saves the journey as InProgress, and it is passed
     * on to onDailySessionLimitReached.
     */
    var isResponseFromFirstQuestion: Boolean = false

    /**
     * Creates the no-op listener on first access and stores it in listenerField, so later accesses
     * return that same object instead of building a new one each time.
     */
    val listener: Listener
        get() {
            if (null == listenerField) {
                listenerField = object : Listener {
                    override fun onResponse() {}
                    override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {}
                    override fun onRetrofitRequestError(error: String?, requestName: String?) {}
                    override fun onFreeLimitReached() {}
                    override fun onAccessDenied() {}
                    override fun onRetrofitRequestServerError(error: String?) {}
                    override fun onDailySessionLimitReached(isFirstQuestion : Boolean, isFreeTrailReached : Boolean) {}
                    override fun onNoResponseSuccessMessage(messageL: String) {}
                    override fun somethingWentWrong(isNegativeValue: Boolean) {}
                    override fun onJourneyFinished(status: String?) {}
                    override fun showThankYouGif() {}
                    override fun showSwitchRoute(show: Boolean) {}
                    override fun showDecreeAssessment(){}
                    override fun onGetCurrentPhaseInfo(
                        phaseInfo: PhaseDataBean,
                        isResponseFromFirstQuestion: Boolean
                    ) {
                    }
                }
            }
            // The !! cannot fail here, because the branch above assigns listenerField whenever it
            // was null.
            return listenerField!!
        }


    /**
     * Asks the server about the decree reminder for the current journey, and shows the assessment
     * only when the popup day matches dayCount and the assessment is not done. Example: dayCount
     * 7, displayDecreePopup 7 and assessmentDone false calls showDecreeAssessment; a
     * displayDecreePopup of 6 does nothing.
     */
    private fun checkDecreeDisplay(dayCount: Int)
    {
        val request = RetrofitClient.getRequest()
        request.reminderToCompleteDecree(SharedPref().currentJourneyId).enqueue(object : Callback<ShowDecree?> {
            override fun onResponse(
                call: Call<ShowDecree?>,
                response: Response<ShowDecree?>
            ) {
                // isSuccessful accepts any 2xx code, and the extra check narrows this to exactly
                // 200, so a 204 reply does nothing.
                if(response.isSuccessful && response.code()==200)
                {
                    val responseBody = response.body()
                    if(responseBody?.data!=null && responseBody?.data?.displayDecreePopup == dayCount)
                    {
                        val responseBody = response.body()

                        // A null assessmentDone is not equal to false, so a missing flag shows no
                        // popup.
                        if(responseBody?.data!=null && responseBody?.data?.assessmentDone == false)
                        {
                            listener.showDecreeAssessment()
                        }
                    }

                }
            }

            // A network failure is dropped without any listener call, so the popup simply does not
            // appear.
            override fun onFailure(call: Call<ShowDecree?>, t: Throwable) {

            }

        })

    }

    /**
     * Reads the journey id from the journey_ID key, defaulting to -1, rather than from
     * currentJourneyId as the other requests do. It is reached only when a reply's success string
     * is Journey Finished.
     */
    private fun getCurrentJourneyStatus(){
        val request = RetrofitClient.getRequest()
        request.getJourneyStatus(SharedPref.get().get("journey_ID", -1)).enqueue(object : Callback<JourneyStatusBean> {
            override fun onResponse(
                call: Call<JourneyStatusBean>,
                response: Response<JourneyStatusBean>
            ) {
                when {
                    response.code() == 200 -> {
                        // Only the exact status Completed shows the thank-you animation. Any other
                        // status, including null, goes to onJourneyFinished.
                        if (response.body()?.data?.journeyStatus == "Completed") {
                            listener.showThankYouGif()
                        } else {
                            listener.onJourneyFinished(response.body()?.data?.journeyStatus)
                        }
                    }
                    else -> listener.onRetrofitRequestServerError("${response.errorBody()}")
                }
            }

            // A network failure here produces no callback, so the journey-finished screen is never
            // shown for it.
            override fun onFailure(call: Call<JourneyStatusBean>, t: Throwable) {

            }

        })
    }

    /**
     * Builds its API from the getUserDetails client instead of getRequest. It caches the day's
     * figures in SharedPref: percentSession from data, CURRENT_DAY_COUNT from day_count, and
     * current_session as day_count plus one. Example: day_count 4 saves current_session 5; a null
     * day_count saves null.
     */
    private fun getJourneyQuestionCount() {
        val requestApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        requestApi.getQuestionsCountForDay(SharedPref().currentJourneyId).enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        var res: QuestionSessionCount =
                            Gson().fromJson(response.body(), QuestionSessionCount::class.java)
                        SharedPref.get().save("percentSession", res.data)
                        SharedPref.get().save("CURRENT_DAY_COUNT", res.day_count)
                        var currentSession = if( res != null && res.day_count!=null) res.day_count?.plus(1) else null
                        SharedPref.get().save("current_session", currentSession)

                        //checking for last session criteria
                        if (res.data in 2..8) {
                            if (res?.day_count != null && res?.day_count == 0) {
                                listener.showSwitchRoute(true)
                            } else {
                                listener.showSwitchRoute(false)
                            }
                        } else {
                            listener.showSwitchRoute(false)
                        }

                    } else {
                        // On an unsuccessful reply only a toast appears, and showSwitchRoute is
                        // not called at all.
                        Toaster.somethingWentWrong()
                    }
                }

                // A failure is only logged, so the cached counts keep their previous values.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.localizedMessage}")
                }

            })
    }

    /**
     * Makes the same switch-route decision without a network call, using the values last cached by
     * getJourneyQuestionCount. Here the lower bound is 3, not 2. If nothing is cached, both
     * defaults are 0, and 0 is outside 3..8, so the result is false.
     */
    private fun getCurrentDayCount(){
        val getCountForLastDay = SharedPref.get().get("percentSession", 0)
        val getDayCount = SharedPref.get().get("CURRENT_DAY_COUNT", 0)
        //checking for last session criteria
        if (getCountForLastDay in 3..8) {
            if (getDayCount != null && getDayCount == 0) {
               listener.showSwitchRoute(true)
            }
            else{
                listener.showSwitchRoute(false)
            }
        }
        else{
            listener.showSwitchRoute(false)
        }
    }

    /**
     * Gets the phase of the current journey, caches its day count under journey_day, reports it to
     * the listener, and then runs the decree check for that same day. The save happens first, so
     * the listener can read journey_day when it is called.
     */
    private fun getCurrentPhaseInfo(){
        val request = RetrofitClient.getRequest()
        request.getCurrentPhaseInfo("${SharedPref().currentJourneyId}").enqueue(object :
            Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Any exception thrown while parsing or reading the day count ends the handler
                // quietly. If it is thrown at the decree step, journey_day and the listener call
                // have already happened.
                try {
                    if (response.isSuccessful) {
                        var currentPhaseBean =
                            Gson().fromJson(response.body(), PhaseDataBean::class.java)
                        SharedPref.get().save("journey_day", currentPhaseBean?.data?.getDayCount?.toInt())
                        listener.onGetCurrentPhaseInfo(currentPhaseBean, true)
                        // Uses non-null access, so a reply without data throws at this point and
                        // is caught below.
                        checkDecreeDisplay(currentPhaseBean.data.getDayCount.toInt())
                    }
                }catch (e : Exception)
                {

                }
            }

            // A network failure gives no phase callback and no decree check.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }

        })
    }

    @Synchronized
    fun getData(hashMap: Map<String, Any?>) {
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
            SharedPref.get().save("isLastAnswerVB", false)
        } else {
            SharedPref.get().save("isLastAnswer", false)
        }
        val request = RetrofitClient.getRequest()

        val requestCall : Call<JsonObject>
        // With no questions_id this is the first question, so the count and phase requests go out
        // together with the main request. Their three replies can arrive in any order.
        if (!hashMap.containsKey("questions_id")) {
            getJourneyQuestionCount()
            // Set before the main request is enqueued, so its reply handler already sees true.
            isResponseFromFirstQuestion = true
            getCurrentPhaseInfo()
            requestCall = request.getJourneyQuestions(hashMap)
        } else {
            // For later questions the switch-route decision comes from the cached counts, not a
            // new count request.
            getCurrentDayCount()
            requestCall = request.getNextJourneyQuestions(hashMap)
        }

        requestCall.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Called for every HTTP reply, including error codes, before any parsing
                    // happens.
                    listener.onResponse()
                    try {
                        when {
                            response.isSuccessful -> {
                                // The body is turned back into JSON text. A null body becomes the
                                // text null, which Gson parses to null, so the handler returns
                                // after onResponse alone.
                                quesBean =
                                    Gson().fromJson("${response.body()}", JourneyBean::class.java) ?: return

                                // Dispatches on the server's success string. Any unrecognised
                                // string falls through to the normal question path at the end.
                                when (quesBean?.success) {
                                    "Journey Finished" -> {
                                        getCurrentJourneyStatus()
                                    }

                                    "Daily Session Limit Reached" -> {
                                        listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)
                                    }

                                    "access_denied" -> {
                                        // An access_denied reply whose reason is not listed here
                                        // produces no callback after onResponse.
                                        when (quesBean?.reason) {
                                            "Membership is Invalid" -> {
                                                listener.onAccessDenied()
                                            }

                                            "Daily Session Limit Reached" -> {
                                                listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)

                                            }

                                            "Invalid Data" -> {
                                                listener.somethingWentWrong(false)
                                            }

                                            "Free Trial Daily Session limit Reached" -> {
                                                // In this method the free-trial reason passes false
                                                // as the second argument. getLastAnswerData passes
                                                // true for the same reason.
                                                listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)
                                            }

                                            "Negative Value for Binge consumption Free Trial Days" -> {
                                                listener.somethingWentWrong(true)
                                            }
                                        }
                                    }

                                    else -> {
                                        // Only replies to a first-question fetch save the journey
                                        // status as InProgress.
                                        if(isResponseFromFirstQuestion){
                                            JourneyHelperClass.saveUserJourneyStatus("InProgress")
                                        }
                                        // A question is delivered only when it has at least one
                                        // answer. Otherwise the body is parsed again as a
                                        // completion response, and its success text is sent to the
                                        // listener.
                                        if (quesBean != null && quesBean?.answers != null && quesBean?.answers!!.isNotEmpty()) {
                                            listener.onRetrofitRequestSuccess(quesBean)
                                        } else {
                                            var res = Gson().fromJson(
                                                response.body(),
                                                JourneyCompletedResponse::class.java
                                            )
                                            listener.onNoResponseSuccessMessage(res.success)
                                        }
                                    }
                                }
                            }
                            // An unsuccessful reply with an error body is reported as a server
                            // error. Otherwise nothing happens after onResponse.
                            response.errorBody() != null -> {
                                listener.onRetrofitRequestServerError("${response.errorBody()}")
                            }
                            else -> {

                            }
                        }
                    } catch (e: Exception) {
                        // Any exception raised in the dispatch above, including one thrown from a
                        // listener callback, ends up here. The body is then read as a completion
                        // response instead.
                        var res = Gson().fromJson(
                            response.body(),
                            JourneyCompletedResponse::class.java
                        )
                        listener.onNoResponseSuccessMessage(res.success)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Transport or conversion failures pass an empty request name.
                    listener.onRetrofitRequestError(t.message, "")
                }

            })
    }

    /**
     * Sets the last-answer flag for the journey type and always posts to the next-question
     * endpoint. It starts no count or phase request and does not touch
     * isResponseFromFirstQuestion.
     */
    @Synchronized
    fun getLastAnswerData(hashMap: Map<String, Any?>) {
        if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
            SharedPref.get().save("isLastAnswerVB", true)
        } else {
            SharedPref.get().save("isLastAnswer", true)
        }
        val request = RetrofitClient.getRequest()
        request.getNextJourneyQuestions(hashMap).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                listener.onResponse()
                try {
                    when {
                        response.isSuccessful -> {
                            quesBean =
                                Gson().fromJson("${response.body()}", JourneyBean::class.java) ?: return

                            // There is no top-level Daily Session Limit Reached case here, so that
                            // success string falls through to the normal question path.
                            when (quesBean?.success) {
                                "Journey Finished" -> {
                                    getCurrentJourneyStatus()
                                }

                                "access_denied" -> {
                                    when (quesBean?.reason) {
                                        "Daily Session Limit Reached" -> {
                                            listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)

                                        }
                                        "Membership is Invalid" -> {
                                            listener.onAccessDenied()
                                        }

                                        "Free Trial Daily Session limit Reached" -> {
                                            // Unlike getData and checkIfLimitReached, this passes
                                            // true as the second argument for the free-trial
                                            // reason.
                                            listener.onDailySessionLimitReached(isResponseFromFirstQuestion, true)
                                        }

                                        "Invalid Data" -> {
                                            listener.somethingWentWrong(false)
                                        }

                                        "Negative Value for Binge consumption Free Trial Days" -> {
                                            listener.somethingWentWrong(true)
                                        }
                                    }
                                }

                                else -> {
                                    if(isResponseFromFirstQuestion){
                                        JourneyHelperClass.saveUserJourneyStatus("InProgress")
                                    }
                                    if (quesBean != null && quesBean?.answers != null && quesBean?.answers!!.isNotEmpty()) {
                                        listener.onRetrofitRequestSuccess(quesBean)
                                    } else {
                                        val res = Gson().fromJson(
                                            response.body(),
                                            JourneyCompletedResponse::class.java
                                        )
                                        listener.onNoResponseSuccessMessage(res.success)
                                    }
                                }
                            }
                        }
                        response.errorBody() != null -> {
                            listener.onRetrofitRequestServerError("${response.errorBody()}")
                        }
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                    val res = Gson().fromJson(
                        response.body(),
                        JourneyCompletedResponse::class.java
                    )
                    // Same fallback as in getData: the body is read as a completion response, and
                    // its success text goes to the listener.
                    listener.onNoResponseSuccessMessage(res.success)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Network or conversion failures are reported with an empty request name, as in
                // getData.
                listener.onRetrofitRequestError(t.message, "")
            }

        })
    }

    /**
     * Sends the first-question request without changing the last-answer flags or
     * isResponseFromFirstQuestion, and without starting the count or phase requests. Its reply is
     * dispatched much like the one in getData.
     */
    @Synchronized
    fun checkIfLimitReached(hashMap: Map<String, Any?>) {
        val request = RetrofitClient.getRequest()
        request.getJourneyQuestions(hashMap).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                listener.onResponse()
                try {
                    when {
                        response.isSuccessful -> {
                            quesBean =
                                Gson().fromJson("${response.body()}", JourneyBean::class.java) ?: return

                            when (quesBean?.success) {
                                "Journey Finished" -> {
                                    // For Video_Based journeys the finished state is reported
                                    // directly with the success string. Other journey types first
                                    // fetch the journey status.
                                    if(SharedPref.get().getStringValue("journey_type") == "Video_Based"){
                                        listener.onJourneyFinished(quesBean?.success)
                                    } else {
                                        getCurrentJourneyStatus()
                                    }
                                }

                                "Daily Session Limit Reached" -> {
                                    listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)

                                }

                                "access_denied" -> {
                                    when (quesBean?.reason) {
                                        "Membership is Invalid" -> {
                                            listener.onAccessDenied()
                                        }

                                        "Daily Session Limit Reached" -> {
                                            listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)

                                        }

                                        "Invalid Data" -> {
                                            listener.somethingWentWrong(false)
                                        }

                                        "Free Trial Daily Session limit Reached" -> {
                                            // The free-trial reason passes false as the second
                                            // argument here, as it does in getData.
                                            listener.onDailySessionLimitReached(isResponseFromFirstQuestion, false)
                                        }

                                        "Negative Value for Binge consumption Free Trial Days" -> {
                                            listener.somethingWentWrong(true)
                                        }
                                    }

                                }

                                else -> {
                                    if(isResponseFromFirstQuestion){
                                        JourneyHelperClass.saveUserJourneyStatus("InProgress")
                                    }
                                    if (quesBean != null && quesBean?.answers != null && quesBean?.answers!!.isNotEmpty()) {
                                        listener.onRetrofitRequestSuccess(quesBean)
                                    } else {
                                        val res = Gson().fromJson(
                                            response.body(),
                                            JourneyCompletedResponse::class.java
                                        )
                                        listener.onNoResponseSuccessMessage(res.success)
                                    }
                                }
                            }
                        }
                        response.errorBody() != null -> {
                            listener.onRetrofitRequestServerError("${response.errorBody()}")
                        }
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                    // Same fallback as the other two request methods: the body is reread as a
                    // completion response.
                    val res = Gson().fromJson(
                        response.body(),
                        JourneyCompletedResponse::class.java
                    )
                    listener.onNoResponseSuccessMessage(res.success)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Network or conversion failures are reported with an empty request name.
                listener.onRetrofitRequestError(t.message, "")
            }

        })
    }

    /**
     * Callbacks through which the request methods report each outcome. The no-op listener
     * implements all of them, so a caller may leave any of them empty.
     */
    interface Listener{
        fun onResponse()
        fun onRetrofitRequestSuccess(quesBean: JourneyBean?)
        fun onRetrofitRequestError(error: String?, requestName: String?)
        fun onFreeLimitReached()
        fun onAccessDenied()
        fun onRetrofitRequestServerError(error: String?)
        fun onDailySessionLimitReached(isFirstQuestion : Boolean, isFreeTrailReached :Boolean)
        fun onNoResponseSuccessMessage(messageL: String)
        fun onJourneyFinished(status: String?)
        fun showThankYouGif()
        fun somethingWentWrong(isNegativeValue: Boolean)
        fun showSwitchRoute(show: Boolean)
        fun showDecreeAssessment()
        fun onGetCurrentPhaseInfo(phaseInfo: PhaseDataBean, isResponseFromFirstQuestion : Boolean)
    }



}
