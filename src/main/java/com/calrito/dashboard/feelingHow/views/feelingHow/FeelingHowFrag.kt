/*
 * Asks the user how they feel at the start or end of a session. It fetches the emoji options,
 * shows them through FeelingHowAdapter and posts the tapped emoji's smileyValue to the server. The
 * arguments read in onCreateView choose the mode and the "goto" destination. A start answer stores
 * the returned feeling id and the start time in SharedPref, then swaps in a bad-feeling or
 * happy-feeling options fragment. An end answer sends the stored feelingId and restarts Dashboard
 * at the "goto" target. Each request shows the loader first and hides it in both of its callbacks.
 */
package com.calrito.dashboard.feelingHow.views.feelingHow

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.feelingHow.adapter.FeelingHowAdapter
import com.calrito.dashboard.feelingHow.bean.FeelingHowBean
import com.calrito.dashboard.feelingHow.bean.SessionStartFeelingHowBean
import com.calrito.dashboard.feelingHow.views.feelingHow.feelingBad.FeelingBadOptions
import com.calrito.dashboard.feelingHow.views.feelingHow.feelingHappy.FeelingHappyOptions
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeelingHowFrag : BaseFragment() {

    /**
     * Holds the last parsed emoji response and stays null until a 200 response parses.
     */
    var info: FeelingHowBean? = null
    var feelingHowRecyclerView: RecyclerView? = null
    lateinit var sharedPref: SharedPref

    var args: Bundle? = null
    /**
     * Filled from the "goto" argument, but navigateToScreen reads args directly rather than this
     * field.
     */
    private var GOTO: String? = null
    var recommendedFlow: String? = null
    /**
     * true sends the answer as session_start_response, and false sends it as session_end_response
     * with feel_id.
     */
    var isSessionStart: Boolean = true

    private val callback = object : CallBack<FeelingHowBean.Data>() {
        override fun onSuccess(t: FeelingHowBean.Data?) {
            // A null item or a null smileyValue returns before any request is made.
            saveFeelingHow(t?.smileyValue?.toInt() ?: return)
        }
    }

    fun getGOTO(): String? {
        return GOTO
    }

    fun setGOTO(GOTO: String?) {
        this.GOTO = GOTO
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feeling_how, container, false)
        // Created here because onViewCreated and saveFeelingHow read it later.
        sharedPref = SharedPref(context)
        context?.let { createDialogForFragmentWithLayout(it, R.layout.dialog_loading) }
        args = arguments
        if (arguments != null) {
            // Both keys are required: "feelingHowType" = "feelingHowStart" gives start mode, and
            // any other value gives end mode. If either key is missing, the mode stays start and
            // GOTO stays null.
            if (arguments?.containsKey("feelingHowType") == true && args?.containsKey("goto") == true) {
                isSessionStart =  args?.getString("feelingHowType")?.equals("feelingHowStart") == true
                GOTO = args?.getString("goto")

                if (args?.containsKey("recommended_flow") == true) {
                    recommendedFlow = args?.getString("recommended_flow")
                }
            } else {
                isSessionStart = true
            }
        }
        // The RecyclerView reference must exist before the request so that setEmojis can attach
        // the adapter.
        setReferences(view)
        getFeelingHowEmojis()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!Utils.isEmptyString(sharedPref.get("user_login") as String)) {
            // Upper-cases the first letter of the stored login, so "user" becomes "User, "
            // followed by the question string.
            val feelingHowQuestion = ((sharedPref.getStringValue("user_login").substring(0, 1).uppercase(Locale.getDefault())) +
                    (sharedPref.getStringValue("user_login").substring(1)))
            requireView().findViewById<TextView>(R.id.feelingHowQuestion).text = "$feelingHowQuestion" + ", " + ResourceUtils.getString(R.string.feelingHowQueation)
        } else {
            requireView().findViewById<TextView>(R.id.feelingHowQuestion).text = ResourceUtils.getString(R.string.feelingHowQueation)
        }
    }

    private fun setReferences(view: View) {
        feelingHowRecyclerView = view.findViewById(R.id.rvFeelingHow)
    }

    /**
     * The result arrives asynchronously. Only 200 bodies are parsed, and a parse error is
     * swallowed, which leaves the list empty.
     */
    private fun getFeelingHowEmojis() {
        showLoader()
        RetrofitClient.getRequest().getQuestionForHowFeeling().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideLoader()
                Log.e("OnResponse ", response.code().toString())
                if (response.code() == 200) {
                    try {
                        info = Gson().fromJson(response.body(), FeelingHowBean::class.java)
                        info?.let {
                            setEmojis(it)
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideLoader()
                Log.e("onfailure ", t.localizedMessage)
            }
        })
    }

    private fun setEmojis(info: FeelingHowBean) {
        // A new adapter is built for each response and wired to this fragment's callback.
        feelingHowRecyclerView?.adapter = FeelingHowAdapter(info.data, callback)
    }

    private fun navigateToScreen() {
        // Acts only on "GOTO_HOME" and "GOTO_LIBRARY". Any other value, or a missing "goto",
        // leaves the user on this screen.
        try {
            if (args?.containsKey("goto") == true) {
                val dest = args?.getString("goto")
                if (dest != null) {
                    when (dest) {
                        "GOTO_HOME" -> {
                            val homeIntent: Bundle = Bundle().apply {
                                putString("goto", "GOTO_HOME")
                            }
                            context?.let { Dashboard.start(it, homeIntent) }
                            // finishAffinity closes this activity and those below it in the task
                            // that share its affinity, so Dashboard is left on top.
                            activity?.finishAffinity()
                        }

                        "GOTO_LIBRARY" -> {
                            val libIntent: Bundle = Bundle().apply {
                                putString("goto", "GOTO_LIBRARY")
                                // recommended_flow is forwarded only when the arguments supplied
                                // it.
                                if (recommendedFlow != null) {
                                    putString("recommended_flow", recommendedFlow)
                                }
                            }
                            context?.let { Dashboard.start(it, libIntent) }
                            activity?.finishAffinity()
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The session id defaults to -1 and the journey id to 0 when nothing is stored. End mode also
     * sends the feel_id saved from the start response.
     */
    private fun saveFeelingHow(ans: Int) {
        showLoader()
        val map = HashMap<String, Any>()


        if (isSessionStart) { // For Start Response
            map["feel_session_id"] = SharedPref.get().get("current_session", -1)
            map["session_start_response"] = ans
            map["journey_id"] = SharedPref.get().get("journey_ID", 0)
        } else { // For End Response
            map["feel_session_id"] = SharedPref.get().get("current_session", -1)
            map["feel_id"] = sharedPref.get("feelingId", 0)
            map["journey_id"] = SharedPref.get().get("journey_ID", 0)
            map["session_end_response"] = ans
        }

        RetrofitClient.getRequest().saveFeelingHowResponse(map)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // The loader is hidden before routing, whatever the response code.
                    hideLoader()
                    try {
                        // The thank-you toast shows only for a 200 response; any other response goes
                        // on without it, as after an unreadable answer.
                        if (response.code() == 200) Toaster.shortToast("Thank You")
                        if (isSessionStart) {
                            // An earlier session's id is cleared, so an unsaved start leaves none.
                            sharedPref.save("feelingId", null)
                            val instance = Calendar.getInstance()
                            // If the body is null or lacks data, this line or the next throws, and
                            // the catch below still routes by mode.
                            val fHowBean = Gson().fromJson(response.body(), SessionStartFeelingHowBean::class.java)
                            sharedPref.save("feelingId", fHowBean.data.id)
                            // Stored as epoch milliseconds from the current Calendar time.
                            sharedPref.save("feelingHowStarttime", instance.timeInMillis)

                            goToFeelingBadORFeelingGood(ans)
                        } else {
                            navigateToScreen()
                        }
                    } catch (ex: Exception) {
                        // The exception path routes the same way as success, so a bad body never
                        // leaves the user on this screen.
                        if (isSessionStart) {
                            goToFeelingBadORFeelingGood(ans)
                        } else {
                            navigateToScreen()
                        }
                        Log.e("onException ", ex.localizedMessage)
                    }
                }

                // A network failure only hides the loader, so the user stays here and can tap an
                // emoji again.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e("OnFailure", t.localizedMessage)
                    hideLoader()
                }
            })
    }

    private fun goToFeelingBadORFeelingGood(ans: Int){
        // For example, 1 or 2 go to the bad options, while 3, 5 or 0 go to the happy options.
        when (ans) {
            1, 2 -> gotoFeelingBadOptions()
            else -> gotoFeelingGoodOptions()
        }
    }

    private fun gotoFeelingBadOptions() {
        val fb = FeelingBadOptions()
        // This fragment's arguments are passed on, so the next screen sees the same "goto" and
        // mode keys.
        fb.arguments = arguments
        // Replaces whatever fills flFeelingHowView, using an empty tag and no back-stack entry.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.flFeelingHowView, fb, "")?.commit()
    }

    private fun gotoFeelingGoodOptions() {
        val fb = FeelingHappyOptions()
        fb.arguments = arguments
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.flFeelingHowView, fb, "")?.commit()
    }

    /**
     * When args exist, restarts Dashboard with them, finishes the task's activities and returns
     * true; otherwise it returns false.
     */
    private fun checkIsComingFromNotification(): Boolean {
        val args = this.args
        return if (args != null) {
            context?.let { Dashboard.start(it, args) }
            activity?.finishAffinity()
            true
        } else false
    }

}
