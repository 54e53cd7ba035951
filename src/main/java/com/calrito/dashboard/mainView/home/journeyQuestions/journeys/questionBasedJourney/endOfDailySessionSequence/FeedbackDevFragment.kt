/*
 * Collects free-text feedback from the user, posts it to the backend together with a snapshot of
 * device details, and then moves the end-of-daily-session flow on to the next screen. A tap on the
 * send button checks the text, shows a progress loader and queues the request; the Retrofit
 * callback hides the loader and decides whether to show a thank-you dialog first or to go straight
 * to the next fragment. The loader is kept in one shared field, so each show replaces the previous
 * reference and each hide clears it. The bundle this fragment was created with is handed on
 * unchanged to the next fragment.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.databinding.FragmentFeedbackDevBinding
import com.calrito.others.CallBack
import com.calrito.others.MemoryStatus
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackDevFragment : Fragment() {
    companion object {
        /**
         * The bundle becomes this fragment's arguments, which goToEndOfDailySequence later
         * forwards to EndOfDailySequenceFragment.
         */
        fun newInstance(bundle: Bundle?): FeedbackDevFragment {
            val fragment = FeedbackDevFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentFeedbackDevBinding
    var qusLoader: QusLoader? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_dev, container, false)
    }

    /**
     * The loader is built only while the fragment is attached to a context; if it is not, the
     * field stays null and nothing is shown.
     */
    private fun showQusLoader() {
        qusLoader = null
        val qusLoaderBuilder = context?.let {
            QusLoader(
                it,
                GetPercentGif.getPercentGif(requireContext())
            )
        }

        qusLoader = qusLoaderBuilder
        qusLoader?.let {
            if (!it.isShowing) {
                qusLoader?.show()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFeedbackDevBinding.bind(view)
        setTitle()
        binding.btnSend.setOnClickListener {
            // Only the emptiness check uses the trimmed text; the untrimmed text is what gets
            // sent. For example, "   " sets the field error, while " ok " is sent as " ok ".
            if (Utils.isEmptyString(binding.etFeedback.text.toString().trim())) {
                binding.etFeedback.error = "Feedback Required"
            } else {
                binding.etFeedback.error = null
                sendFeedbackToCalrito(binding.etFeedback.text.toString())

            }
        }
    }

    /**
     * Dismisses the loader only if it is still showing, then clears the field so a later
     * showQusLoader starts from a fresh instance.
     */
    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) qusLoader?.dismiss()
        }
        qusLoader = null
    }

    /**
     * Adds the next fragment on top of this one in flEndOfDailySession rather than replacing it.
     * It commits allowing state loss because it can run from a network callback after the host has
     * saved its state. If the fragment is already detached, nothing happens.
     */
    fun goToEndOfDailySequence() {
        activity?.let {
            val frg: Fragment = EndOfDailySequenceFragment.newInstance(arguments)
            it.supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.flEndOfDailySession,
                    frg
                )
                .commitAllowingStateLoss()
        }
    }

    private fun sendFeedbackToCalrito(feedback: String) {
        try {
            showQusLoader()
            // The screen size is read from the host activity's default display; if there is no
            // activity, size stays at 0, so display_size is sent as "0 x 0".
            val wm: WindowManager? = activity?.windowManager
            val display: Display? = wm?.defaultDisplay
            val size = Point()
            display?.getSize(size)
            val width = size.x
            val height = size.y

            val hashMap = HashMap<String, Any>().apply {
                put("feedback_message", feedback)
                put("device_type", "android")
                put("device_model", Build.MODEL)
                put("device_manufacturer", Build.MANUFACTURER)
                put("ram_available", MemoryStatus.bytesToHuman(MemoryStatus.getFreeSystemMemory()))
                put(
                    "storage_available",
                    MemoryStatus.bytesToHuman(MemoryStatus.getFreeInternalMemory())
                )
                // This is sent as the numeric API level, for example 33, not as a version name.
                put("os_version", Build.VERSION.SDK_INT)
                // This builds a string such as "1080 x 2340" from the measured width and height.
                put("display_size", "$width x $height")
                put("hardware", Build.HARDWARE)
            }


            RetrofitClient.getRequest().sendFeedback(hashMap)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        hideQusLoader()
                        // On success, the thank-you dialog is shown only while an activity is
                        // attached. An unsuccessful HTTP response skips the dialog and goes
                        // straight to the next screen.
                        if (response.isSuccessful)
                           activity?.let {
                               FlowsDescriptionDialog(
                                   it,
                                   getString(R.string.thank_you_feedback),
                                   object : CallBack<Int>() {
                                       override fun onSuccess(t: Int?) {
                                           when (t) {
                                               // Only a result of 1 from the dialog moves the flow
                                               // on; any other value, including null, leaves this
                                               // screen in place.
                                               1 -> goToEndOfDailySequence()
                                           }

                                       }

                                   }).show()
                           }else{
                               goToEndOfDailySequence()
                           }
                    }

                    // A network failure hides the loader and continues the flow just as an error
                    // response does, so the user is not left on this screen.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        hideQusLoader()
                        goToEndOfDailySequence()
                    }
                })

        } catch (e: Exception) {

        }
    }



    private fun setTitle() {
        // This only applies when the host is EndOfDailySessionActivityCalrito; with any other
        // host, the title is left as it is.
        if (activity is EndOfDailySessionActivityCalrito) {
            (activity as EndOfDailySessionActivityCalrito).setTitleEOS("")
        }
    }


}
