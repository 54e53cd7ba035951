/*
 * Collects free-text feedback, posts it with device details through Retrofit, then moves on to the
 * end-of-daily-session fragment. The send button checks the text and calls sendFeedbackToCalrito.
 * That method shows a QusLoader, enqueues the request and, in both the response and failure
 * callbacks, hides the loader before continuing. A successful send first shows a thank-you dialog,
 * and only its path 1 leads on. A non-successful response or a network failure goes straight to
 * goToEndOfDailySequence, which passes this fragment's arguments to the next fragment.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen3.VBEndOfDailySequenceFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.databinding.FragmentFeedbackDevWithCircleBinding
import com.calrito.others.CallBack
import com.calrito.others.MemoryStatus
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBFeedbackDevFragment : Fragment() {

    companion object {
        /**
         * The bundle is stored unchanged as the arguments, and goToEndOfDailySequence later hands
         * the same bundle to VBEndOfDailySequenceFragment.
         */
        fun newInstance(bundle: Bundle?): VBFeedbackDevFragment {
            val fragment = VBFeedbackDevFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentFeedbackDevWithCircleBinding
    /**
     * Set only while a request is in flight, and cleared by hideQusLoader.
     */
    var qusLoader: QusLoader? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feedback_dev_with_circle, container, false)
    }

    /**
     * Builds a fresh loader on each call. When the fragment has no context, qusLoader stays null
     * and nothing is shown.
     */
    private fun showQusLoader() {
        if (qusLoader != null)
            qusLoader = null
        qusLoader = context?.let {
            QusLoader(
                it,
                    GetPercentGif.getPercentGif(requireContext()),
            )
        }
        if (qusLoader != null && !qusLoader!!.isShowing)
            qusLoader?.show()
    }

    /**
     * The view binding is attached here because onCreateView inflates the layout directly.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFeedbackDevWithCircleBinding.bind(view)
        setTitle()
        binding.btnSend.setOnClickListener {
            // The emptiness check uses the trimmed text, but the untrimmed text is sent. "  hi "
            // passes the check and is posted with its spaces.
            if (Utils.isEmptyString(binding.etFeedback.text.toString().trim()))
                binding.etFeedback.error = "Feedback Required"
            else {
                binding.etFeedback.error = null
                sendFeedbackToCalrito(binding.etFeedback.text.toString())
            }
        }
    }

    private fun hideQusLoader() {
        if (qusLoader != null && qusLoader!!.isShowing)
            qusLoader!!.dismiss()
        qusLoader = null
    }

    /**
     * The fragment is added over the current content of flEndOfDailySession.
     * commitAllowingStateLoss lets a network callback that arrives after the host saved its state
     * still commit.
     */
    fun goToEndOfDailySequence() {
        val bundle = arguments
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.flEndOfDailySession, VBEndOfDailySequenceFragment.newInstance(bundle))
            ?.commitAllowingStateLoss()
    }

    private fun sendFeedbackToCalrito(feedback: String) {
        try {
            showQusLoader()
            // The display size is read in pixels and sent as "width x height", for example "1080 x
            // 2340". With no activity, the Point stays 0 x 0.
            val display = activity?.windowManager?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            val width = size.x
            val height = size.y

            // Feedback text plus device details
            val request = HashMap<String, Any>()
            request["feedback_message"] = feedback
            request["device_type"] = "android"
            request["device_model"] = Build.MODEL
            request["device_manufacturer"] = Build.MANUFACTURER
            // Free RAM and internal storage are sent as human-readable strings from MemoryStatus,
            // not as raw byte counts.
            request["ram_available"] = MemoryStatus.bytesToHuman(MemoryStatus.getFreeSystemMemory())
            request["storage_available"] = MemoryStatus.bytesToHuman(MemoryStatus.getFreeInternalMemory())
            // Sent as the integer API level, not as a release name.
            request["os_version"] = Build.VERSION.SDK_INT
            request["display_size"] = "$width x $height"
            request["hardware"] = Build.HARDWARE
            RetrofitClient.getRequest().sendFeedback(request).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideQusLoader()
                    // Only a successful response shows the thank-you dialog. Its path 1 moves on,
                    // and any other path leaves the user on this screen.
                    if (response.isSuccessful)
                        activity?.let {
                            FlowsDescriptionDialog(it, getString(R.string.thank_you_feedback), object : CallBack<Int>() {
                                override fun onSuccess(path: Int?) {
                                    if (path == 1)
                                        goToEndOfDailySequence()
                                }
                            }).show()
                        }
                    else goToEndOfDailySequence()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                    goToEndOfDailySequence()
                }
            })
        } catch (exception: Exception) {
        }
    }

    /**
     * Clears the host's end-of-session title, and only when the host is
     * EndOfDailySessionActivityCalrito.
     */
    private fun setTitle() {
        val activity = activity
        if (activity is EndOfDailySessionActivityCalrito){
            (activity as EndOfDailySessionActivityCalrito).setTitleEOS("")
        }
    }
}
