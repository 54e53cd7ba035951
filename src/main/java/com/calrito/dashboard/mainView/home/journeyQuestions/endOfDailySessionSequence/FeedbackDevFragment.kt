/*
 * Collects free-text feedback, sends it to the server together with device details, and then moves
 * on to the end-of-daily-session sequence. Send first checks that the trimmed text is not blank.
 * It then shows a loader, builds a parameter map and enqueues sendFeedback. Every result hides the
 * loader. A successful response shows a thank-you FlowsDescriptionDialog whose code 1 opens the
 * next screen, while an unsuccessful response or a network failure opens it directly. The back
 * icon instead starts FeelingHowActivity and finishes the host.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.customview.ActionEditText
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen1.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.others.CallBack
import com.calrito.others.MemoryStatus
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackDevFragment: Fragment(){

    /**
     * Loader shown while the request is in flight; showQusLoader sets it and hideQusLoader clears
     * it to null.
     */
    var qusLoader: QusLoader?=null

    companion object{
        /**
         * The bundle may be null. It becomes the fragment's arguments and is later forwarded
         * unchanged by goToEndOfDailySequence.
         */
        fun newInstance(bundle: Bundle?): FeedbackDevFragment{
            val feedbackDevFragment = FeedbackDevFragment()
            feedbackDevFragment.arguments = bundle
            return feedbackDevFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback_dev, container, false)
    }

    private fun showQusLoader(){
        qusLoader = null

        // A loader is created only while the fragment has a context; otherwise qusLoader stays
        // null and nothing is shown.
        context?.let {
            qusLoader = QusLoader(it, GetPercentGif.getPercentGif(it))
        }

        qusLoader?.let {
            if (!it.isShowing)
                qusLoader?.show()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the feelingHowEnd and GOTO_HOME extras, then finishes the host activity so it
        // does not stay on the back stack.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            val intent = Intent(activity as Context, FeelingHowActivity::class.java)
            intent.putExtra("feelingHowType", "feelingHowEnd")
            intent.putExtra("goto", "GOTO_HOME")
            startActivity(intent)
            activity?.finish()
        }

        requireView().findViewById<Button>(R.id.btnSend).setOnClickListener {
            // The text is trimmed only for this check, so whitespace-only input is rejected, while
            // accepted text is sent untrimmed below.
            if (Utils.isEmptyString(requireView().findViewById<ActionEditText>(R.id.etFeedback).text.toString().trim())){
                requireView().findViewById<ActionEditText>(R.id.etFeedback).error = "Feedback Required"
            }
            else{
                requireView().findViewById<ActionEditText>(R.id.etFeedback).error = null
                sendFeedbackToCalrito(requireView().findViewById<ActionEditText>(R.id.etFeedback).text.toString())
            }
        }
    }

    /**
     * Can be called whether or not a loader exists; the reference always ends up null.
     */
    internal fun hideQusLoader(){
        if (qusLoader != null) {
            if (qusLoader!!.isShowing)
                qusLoader!!.dismiss()
        }
        qusLoader = null
    }

    internal fun goToEndOfDailySequence(){
        val bundle = arguments
        // Adds the fragment rather than replacing this one, and relies on the host activity having
        // the flEndOfDailySession container. commitAllowingStateLoss avoids an exception when this
        // runs from a network callback after the host's state is saved, although the transaction
        // can then be lost.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.flEndOfDailySession, EndOfDailySequenceFragment.newInstance(bundle))?.commitAllowingStateLoss()
    }

    private fun sendFeedbackToCalrito(feedback: String){
        try {
            showQusLoader()

            // If the fragment has no activity, the Point stays at 0,0 and display_size becomes "0
            // x 0".
            val wm = activity?.windowManager
            val display = wm?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            val weight = size.x
            val height = size.y

            val params: MutableMap<String, Any> = HashMap()

            params["feedback_message"] = feedback
            params["device_type"] = "android"
            params["device_model"] = Build.MODEL
            params["device_manufacturer"] = Build.MANUFACTURER
            // Free RAM and internal storage are sent as readable text produced by bytesToHuman,
            // not as raw byte counts.
            params["ram_available"] = MemoryStatus.bytesToHuman(MemoryStatus.getFreeSystemMemory())
            params["storage_available"] =
                MemoryStatus.bytesToHuman(MemoryStatus.getFreeInternalMemory())

            // The API level integer, for example 30, is sent rather than the release name.
            params["os_version"] = Build.VERSION.SDK_INT
            params["display_size"] = "$weight x $height"
            params["hardware"] = Build.HARDWARE

            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, where the dialog and fragment work happen.
            RetrofitClient.getRequest().sendFeedback(params).enqueue(object: Callback<JsonObject>{
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideQusLoader()

                    if (response.isSuccessful){
                        // If the fragment has lost its activity, a successful send ends here
                        // without the dialog or navigation.
                        activity?.let {
                            val cb = object : CallBack<Int>() {
                                override fun onSuccess(t: Int?) {
                                    // Any dialog result other than 1 leaves the user on the
                                    // feedback screen.
                                    if (t == 1) {
                                        goToEndOfDailySequence()
                                    }
                                }
                            }
                            val flowsDescriptionDialog = FlowsDescriptionDialog(
                                it,
                                getString(R.string.thank_you_feedback),
                                cb
                            )
                            flowsDescriptionDialog.show()
                        }
                    }
                    else{
                        // A non-2xx response skips the thank-you dialog and goes straight to the
                        // next screen.
                        goToEndOfDailySequence()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                    goToEndOfDailySequence()
                }
            })

        } catch (e: Exception) {
        }

    }
}
