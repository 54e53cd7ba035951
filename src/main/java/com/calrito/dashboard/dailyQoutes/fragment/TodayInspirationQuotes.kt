/*
 * Shows a quote fetched from the server over a randomly picked background, lets the user share it,
 * and then leaves for another screen. onCreateView keeps the argument bundle and views, and
 * onViewCreated sets the background, wires the close and share buttons and starts the request. A
 * successful response fills the text and schedules navigateToScreen 15 seconds later, while an
 * unsuccessful response or a failure calls it at once. The close button calls the same method,
 * which chooses the destination from the kept arguments and the recommendedFlow value read from
 * them.
 */
package com.calrito.dashboard.dailyQoutes.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ShareCompat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.dailyQoutes.bean.InspirationQoutesBean
import com.calrito.dashboard.feelingHow.FeelingFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyStart
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import java.text.SimpleDateFormat
import java.util.Random

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Quote screen shown before handing off to Dashboard or JourneyStart.
 */
class TodayInspirationQuotes : FeelingFragment() {

    /**
     * Kept from onCreateView so navigateToScreen can read the "goto" key and forward the whole
     * bundle.
     */
    var args: Bundle? = null
    var mainView: View? = null
    var inspirationQuotes: TextView? = null
    /**
     * Stays null until a successful response is parsed, and shareQuote does nothing while it is
     * null.
     */
    var inspirationData: InspirationQoutesBean? = null
    /**
     * Only forwarded in the GOTO_LIBRARY case.
     */
    var recommendedFlow: String? = null

    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    private val TAG = "TodayInspirationQuotes"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(R.layout.fragment_today_inspiration_qoutes, container, false)
        args = arguments

        // args is tested first, so containsKey is only called on a real bundle.
        if (args != null && args?.containsKey("recommended_flow")!!) {
            recommendedFlow = args?.getString("recommended_flow")

        }

        inspirationQuotes = view.findViewById(R.id.textView6)
        mainView = view.findViewById(R.id.relativeLayoutMainView)
        return view
    }

    /**
     * Hides the quote layout while the loader is shown, so no empty quote appears during the
     * request.
     */
    private fun showProgress() {
        showLoader()
        mainView?.let { Utils.viewGone(it) }

    }

    /**
     * Reverses showProgress and is called on every response and failure, before any navigation.
     */
    private fun hideProgress() {
        hideLoader()
        mainView?.let { Utils.viewVisible(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index runs from 0 to size - 1; with 5 backgrounds it is 0 to 4. nextInt throws if the
        // list is empty.
        val randowm = Random().nextInt(Utils.inspirationBackground.size);
        view.findViewById<ImageView>(R.id.ivInspirationBackground)
            .setImageResource(Utils.inspirationBackground[randowm])
        view.findViewById<ImageView>(R.id.tvClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                navigateToScreen()
            }
        })

        view.findViewById<RelativeLayout>(R.id.rlShare).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View) {

                shareQuote()
            }
        })

        getTodayInspiration()

    }

    /**
     * Shared text is the first string resource, a spaced opening quote, the description, a closing
     * quote and the second resource. Any exception only shows the generic toast.
     */
    private fun shareQuote() {
        try {
            if (inspirationData == null) {
                return
            }
            val activity = activity
            if (activity != null) {
                val shareIntent = ShareCompat.IntentBuilder
                    .from(activity)
                    .setType("text/plain")
                    .setChooserTitle(("Share_on_Social_Media").replace("_", " "))
                    .setText(
                        ((ResourceUtils.getString(R.string.share_calrito_inspiration_qoutes) + " \" " + inspirationData?.data?.description + "\" " + ResourceUtils.getString(
                            R.string.share_calrito_inspiration_qoutes_next
                        )))
                    )
                shareIntent.startChooser()
            }
        } catch (e: Exception) {
            Toaster.somethingWentWrong()
        }
    }

    private fun getTodayInspiration() {
        // Started from onViewCreated, so the view and mainView already exist.
        showProgress()

        RetrofitClient.getRequest().getTodayInspirationQoutes().enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {

                    try {
                        // Runs before the success check so the layout comes back whether or not
                        // the quote loads.
                        hideProgress()
                        if (response.isSuccessful) {

                            // Parses the JSON body into the bean, whose data.description holds the
                            // quote text.
                            inspirationData = Gson().fromJson(
                                response.body(),
                                InspirationQoutesBean::class.java
                            )

                            // Html.fromHtml turns the &#x201C; entity into an opening curly quote,
                            // and the closing one is appended as a character.
                            inspirationQuotes?.text = Html.fromHtml("&#x201C; "+inspirationData?.data?.description + '\u201D')

                            // Leave the screen automatically after 15 seconds
                            val handler = Handler()
                            // The Handler is created in the response callback, so the runnable is
                            // posted to that thread's looper.
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    navigateToScreen()

                                }
                            }, 15000)

                        } else {
                            // A non-2xx response skips the quote and leaves the screen
                            // immediately.
                            navigateToScreen()
                        }
                    } catch (e: Exception) {
                    }
                }

                // Called on network errors or request failures, which also leave the screen at
                // once.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgress()
                    navigateToScreen()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            }
        )
    }

    /**
     * Any non-null argument bundle counts, whatever its keys: Dashboard gets the whole bundle and
     * the task's activities are finished. It returns false only when args is null, and then
     * nothing is started.
     */
    private fun checkIsComingFromNotification(): Boolean {
        args?.let {
            context?.let { it1 -> Dashboard.start(it1, it) }
            activity?.finishAffinity()
            return true
        }
        return false
    }

    private fun navigateToScreen() {
        try {
            // With arguments present, checkIsComingFromNotification has already started Dashboard
            // and returned true, so this inner block does not run; with a "goto" key it is not
            // called here, and the "goto" handling below starts the only screen.
            if (args != null && args?.containsKey("goto") != true && !checkIsComingFromNotification()) {
                context?.let { Dashboard.start(it, Bundle()) }
                activity?.finishAffinity()
            }
            // Each known "goto" value starts exactly one destination and finishes the task's
            // activities. A value that matches no branch starts nothing.
            if (args?.containsKey("goto") == true) {
                when (args?.getString("goto")) {
                    "GOTO_PROGRESS" -> {
                        // A fresh bundle carries only the "goto" key, so other arguments are not
                        // passed to Dashboard.
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_PROGRESS")
                        context?.let { Dashboard.start(it, bundle) }

                        activity?.finishAffinity()

                    }
                    "GOTO_JOURNEYSTART" -> {
                        // The fragment's arguments are copied whole into JourneyStart.
                        val intent = Intent(context, JourneyStart::class.java)
                        this.args?.let {
                            intent.putExtras(it)
                        }
                        startActivity(intent)
                        activity?.finishAffinity()

                    }
                    "GOTO_HOME" -> {
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_HOME")
                        context?.let { Dashboard.start(it, bundle) }

                        activity?.finishAffinity()

                    }

                    "GOTO_LIBRARY" -> {
                        // Adds recommended_flow only when onCreateView found it in the arguments.
                        val bundle = Bundle()
                        bundle.putString("goto", "GOTO_LIBRARY")
                        recommendedFlow?.let {
                            bundle.putString("recommended_flow", it)
                        }

                        context?.let { Dashboard.start(it, bundle) }

                        activity?.finishAffinity()

                    }
                }

            } else {
                // When args is null the check returns false, so Dashboard starts with an empty
                // bundle.
                if (!checkIsComingFromNotification()) {
                    context?.let { Dashboard.start(it, Bundle()) }
                    activity?.finishAffinity()
                }

            }
        } catch (e: Exception) {
        }

    }

}
