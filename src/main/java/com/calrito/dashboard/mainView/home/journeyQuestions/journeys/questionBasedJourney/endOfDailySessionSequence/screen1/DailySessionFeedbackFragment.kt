/*
 * Collects a written takeaway at the end of a daily session, saves it with the session video to
 * the user's library, then reports the last answer and moves on to the thumbs-up feedback screen.
 * The fragment arguments supply the answer (ansData) and the current question id, and the answer's
 * video info is split into the id and hash key used by the rewatch button. Submit or skip starts a
 * chain: the library save, on HTTP 200, sends the last answer through JQRetrofitRequest. That
 * request's listener then opens the next screen, shows upgrade prompts, or sends a second
 * end-of-journey request when the journey has finished. One loader is shown when the chain starts
 * and is hidden by whichever callback ends it.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen1

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen2.DailySessionFeedbackThumbsUpFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.databinding.FragmentDailySessionFeedbackBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.QusLoader
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.retrofit.journeyQuestion.JQRetrofitRequest

import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailySessionFeedbackFragment : BaseFragment() {
    var TAG = "DailySessionFeedback"
    private lateinit var binding: FragmentDailySessionFeedbackBinding
    lateinit var banner: ImageView
    lateinit var quesBean: JourneyBean
    var qusLoader: QusLoader? = null
    /**
     * Never assigned in this class, so showThankYouGif passes 0 to JourneyDoneDialog.
     */
    private var journeyId = 0
    /**
     * Stays 0 when the arguments lack "extra_current_question_id". It is sent as an Int in
     * saveLastAnswer and as a String in saveLastAnswerForSession.
     */
    private var currentQuestionId = 0
    /**
     * Null when the arguments carry no answer. Every use goes through ?., so the requests then
     * send null fields instead of crashing.
     */
    var ansData: Answer? = null
    /**
     * Set only by setUpVideoUrl, and only when the URL has at least five parts.
     */
    lateinit var videoID: String
    var hashKey: String? = null
    var journeyName: String? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_daily_session_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDailySessionFeedbackBinding.bind(view)
        setTitle()
        binding.ivNext.setOnClickListener {
            // The scroll is posted to the view's queue so that it runs after the current layout
            // pass.
            binding.main.post { binding.main.fullScroll(View.FOCUS_DOWN) }
        }
        // Hides the down arrow once the user reaches the bottom and shows it again on any scroll
        // away from it.
        binding.main.setListener {
            if (binding.main.isReachedBottom()) {
                binding.ivNext.visibility = View.GONE
            } else {
                binding.ivNext.visibility = View.VISIBLE
            }
        }
        parseBundle()
        // This value is written every time the view is created, before either button can be
        // tapped.
        SharedPref.get().save("percentSession", 10);

        binding.btnSubmit.setOnClickListener {
            // Only the first takeaway field counts, and text made only of spaces is treated as
            // empty.
            if (checkAtLeastAnyJournalEntered()) {
                saveVideoToMyLibrary()
            } else {
                Toaster.shortToast("Enter Takeaways before Continuing.")
            }
        }
        binding.btnSkip.setOnClickListener {
            // Skip runs the same save chain as submit, but without the takeaway check, so an empty
            // takeaway is sent.
            saveVideoToMyLibrary()
        }
        ansData?.video_info?.let {
            Log.e("MEDIA FRAGMENT", it)
            setUpVideoUrl(it)
        }
        // videoID is lateinit and is only set when the video URL parsed. Without it, the rewatch
        // tap does nothing.
        binding.btRewatchLastVideo.setOnClickListener {
            if (!::videoID.isInitialized) return@setOnClickListener
            val intent = Intent(context, FullScreenVideo::class.java)
            intent.putExtra("VIDEO_ID", videoID)
            intent.putExtra("hashkey", hashKey)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume because the content height can change between pauses, so the
        // arrow shows only when the view can actually scroll.
        if (binding.main.canScroll()) {
            binding.ivNext.visibility = View.VISIBLE
        } else {
            binding.ivNext.visibility = View.GONE
        }
    }

    /**
     * Asks before leaving. "Homescreen" opens HomeScreenActivity with fromSoc = "Question" and
     * finishes the host activity, and any exception from that is ignored. "Stay Here" only closes
     * the dialog.
     */
    private fun onBackPressedAction() {
        AlertDialog.Builder(requireContext())
                .setMessage("Current answer won’t be saved. Do you want to continue to homescreen now?")
                .setNegativeButton("Homescreen") { dialog: DialogInterface, which: Int ->
                    try {
                        dialog.dismiss()
                        val intent = Intent(context, HomeScreenActivity::class.java)
                        intent.putExtra("fromSoc", "Question")
                        startActivity(intent)
                        activity?.finish()
                    } catch (e: Exception) {
                    }
                }
                .setPositiveButton("Stay Here") { dialog: DialogInterface, which: Int -> dialog.dismiss() }.create().show()
    }

    /**
     * Returns true when the first takeaway field holds non-blank text.
     */
    private fun checkAtLeastAnyJournalEntered(): Boolean {
        var bool = false
        if (!Utils.isEmptyString(binding.etSubAns1.text.toString().trim())) {
            bool = true
        }
        return bool
    }

    /**
     * Both keys are optional. A missing key leaves the field at its default (null answer, question
     * id 0).
     */
    private fun parseBundle() {
        if (arguments != null) {
            if (requireArguments().containsKey("extra_ans_details")) {
                ansData = requireArguments().getSerializable("extra_ans_details") as Answer?
            }

            if (requireArguments().containsKey("extra_current_question_id")) {
                currentQuestionId = requireArguments().getInt("extra_current_question_id")
            }
        }
    }

    // The video id and hash key are the fourth and fifth "/"-separated parts of the URL
    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            val parts: List<String> = videoUrl!!.split("/").toList()
            for (i in parts.indices) {
                videoID = parts[3]
                hashKey = parts[4]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun showQusLoader() {
        // The reference is cleared before a new loader is built, so only the newest loader can be
        // dismissed by hideQusLoader.
        qusLoader = null
        var percentGif: Int? = null
        // No loader is created when the fragment is detached or GetPercentGif returns null. Later
        // hide calls then do nothing.
        if (activity != null && context != null) {
            percentGif = GetPercentGif.getPercentGif(requireContext())
            if (percentGif != null) {
                qusLoader = QusLoader(requireActivity(), percentGif)
            }
        }
        if (qusLoader != null) {
            if (!qusLoader!!.isShowing) {
                qusLoader!!.show()
            }
        }
    }

    /**
     * Safe to call more than once: the second call finds qusLoader null and returns.
     */
    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) {
                qusLoader!!.dismiss()
            }
        }
        qusLoader = null
    }

    /**
     * Receives the results of getLastAnswerData. Success, server error, daily limit and an
     * empty-response message all lead to the same thumbs-up screen. A finished journey instead
     * triggers saveLastAnswer, and access or limit problems leave this flow entirely.
     */
    var listener: JQRetrofitRequest.Listener = object : JQRetrofitRequest.Listener {
        override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {
            homeLibraryNavigation()
        }

        override fun onRetrofitRequestError(error: String?, requestName: String?) {
            hideQusLoader()
            Toaster.somethingWentWrong()
        }

        override fun onRetrofitRequestServerError(error: String?) {
            homeLibraryNavigation()
        }

        override fun onJourneyFinished(status: String?) {
            // The loader stays up here, because saveLastAnswer shows its own loader and hides it
            // when its request ends.
            ansData?.let { saveLastAnswer(it) }
        }

        override fun onDailySessionLimitReached(isFirstQuestion: Boolean, isFreeTrailReached: Boolean) {
            homeLibraryNavigation()
        }

        override fun onGetCurrentPhaseInfo(phaseInfo: PhaseDataBean, isResponseFromFirstQuestion: Boolean) {}

        override fun onResponse() {
            hideQusLoader()
        }

        override fun onAccessDenied() {
            // A callback value of 1 opens GoPremiumActivity and finishes only this activity. Any
            // other value, or null, opens home with goto = GOTO_HOME and finishAffinity clears the
            // task.
            UpgradeToPremium(requireContext(), UpgradeToPremium.ShowMembershipInvalidate.MyJourney, object : CallBack<Int>() {
                override fun onSuccess(t: Int?) {
                    if (t != null) {
                        if (t == 1) {
                            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                            activity?.finish()
                        } else {
                            val args = Bundle()
                            args.putString("goto", "GOTO_HOME")
                            activity?.let { HomeScreenActivity.start(it, args) }
                            activity?.finishAffinity()
                        }
                    } else {
                        val args1 = Bundle()
                        args1.putString("goto", "GOTO_HOME")
                        activity?.let { HomeScreenActivity.start(it, args1) }
                        activity?.finishAffinity()
                    }
                }
            }).show()
        }

        override fun onFreeLimitReached() {
            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
            requireActivity().finishAffinity()
        }

        override fun somethingWentWrong(isNegativeValue: Boolean) {
            // Picks the negative-value message or the generic toast, then backs out of the host
            // activity if it is still attached.
            if (isNegativeValue) {
                Toaster.longToast(ResourceUtils.getString(R.string.negative_value_journey_questions))
            } else {
                Toaster.somethingWentWrong()
            }
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        }

        override fun showThankYouGif() {
            JourneyDoneDialog(requireActivity(), journeyId, object : CallBack<Int>() {
                override fun onSuccess(t: Int?) {
                    HomeScreenActivity.start(requireContext(), Bundle())
                    requireActivity().finishAffinity()
                }
            }).show()
        }

        override fun onNoResponseSuccessMessage(messageL: String) {
            // Resets the stored day count to 0 before going to the feedback screen.
            SharedPref.get().save("day_count",0)
            homeLibraryNavigation()
        }

        override fun showDecreeAssessment() {
        }

        override fun showSwitchRoute(show: Boolean) {
        }
    }

    /**
     * Sends the answer with type "end_of_journey", using the stored journey id (default 0) and
     * membership id (default -1).
     */
    private fun saveLastAnswer(ans: Answer) {
        showQusLoader()
        val params = HashMap<String, Any?>()
        params["journey_id"] = SharedPref.get().get("journey_ID",0)
        params["questions_id"] = ans.next_item_id
        params["currentAnswerID"] = ans.answerID
        params["type"] = "end_of_journey"
        params["currentQuestionID"] = currentQuestionId
        params["mediaID"] = ""
        params["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)
        RetrofitClient.getRequest().getNextJourneyQuestions(params).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
                    hideQusLoader()

                    if (activity != null) {
                        // Reuses this fragment's own arguments, so the keys below are added to
                        // that same bundle. If arguments is null, every put is skipped and
                        // newInstance receives null.
                        val bundle = arguments
                        // A non-empty flow video URL wins. Only the recommended-video branch also
                        // adds the video id.
                        if (ansData?.flow_video_url != null && ansData?.flow_video_url!!.isNotEmpty()) {
                            bundle?.putString("recommended_flow", ansData?.flow_video_url)
                        } else if (ansData?.recommended_video_url != null && ansData?.recommended_video_url!!.isNotEmpty()) {
                            bundle?.putString("recommended_flow", ansData?.recommended_video_url)
                            bundle?.putString("recommended_flow_id", ansData?.recommended_video_id.toString())
                        }
                        bundle?.putBoolean("if_journey_ended", true)
                        // The new fragment is added on top of this one in flEndOfDailySession,
                        // unlike homeLibraryNavigation, which replaces it. commitAllowingStateLoss
                        // lets the commit run even if the activity's state was already saved while
                        // the request was in flight.
                        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.flEndOfDailySession, DailySessionFeedbackThumbsUpFragment.newInstance(bundle))
                                ?.commitAllowingStateLoss()
                    }
                } else {
                    hideQusLoader()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideQusLoader()
            }
        })
    }


    /**
     * Builds a fresh bundle holding only the recommended video URL and id, when the URL is
     * non-empty, and swaps the thumbs-up screen in place of this one.
     */
    private fun homeLibraryNavigation() {
        val bundle = Bundle()
        if (ansData?.recommended_video_url != null && ansData?.recommended_video_url!!.isNotEmpty()) {
            bundle.putString("recommended_flow", ansData?.recommended_video_url)
            bundle.putString("recommended_flow_id", ansData?.recommended_video_id.toString())
        }
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.flEndOfDailySession, DailySessionFeedbackThumbsUpFragment.newInstance(bundle))?.commitAllowingStateLoss()
    }

    /**
     * Runs after the library save succeeds. Its type comes from the answer's next_item_type, and
     * JQRetrofitRequest reports the result to listener, which also hides the loader.
     */
    private fun saveLastAnswerForSession() {
        val params = HashMap<String, Any?>()
        params["journey_id"] = SharedPref.get().get("journey_ID",0)
        params["questions_id"] = ansData?.next_item_id
        params["currentAnswerID"] = ansData?.answerID
        params["type"] = ansData?.next_item_type
        params["currentQuestionID"] = currentQuestionId.toString()
        params["mediaID"] = ""
        params["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)
        JQRetrofitRequest(listener).getLastAnswerData(params)
    }


    private fun saveVideoToMyLibrary() {
        // The server receives three takeaway slots, and only the first is filled. Typing "  calm
        // " sends ["calm","",""].
        val anss = arrayOf(binding.etSubAns1.text.toString().trim(), "", "")
        val jsonArray = JSONArray(anss)
        showQusLoader()
        val params = HashMap<String, Any?>()
        params["videoID"] = ansData?.milestone_video_id.toString()
        params["videoURL"] = ansData?.video_info.toString()
        // Uses the device's default time zone and locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        params["last_viewed"] = sdf.format(Date(System.currentTimeMillis()))
        params["user_video_ans"] = jsonArray
        params["journey_id"] = SharedPref.get().get("journey_ID",0)
        val retrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        retrofitApi.saveVideoToMyLibrary(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.e("onResponse ", "onSave " + response.code())
                // Only a 200 moves on to saveLastAnswerForSession, which keeps the loader showing.
                // Any other code hides it and shows a toast, while a network failure hides it with
                // no toast.
                if (response.code() == HttpURLConnection.HTTP_OK && response.isSuccessful) {
                    saveLastAnswerForSession()
                } else {
                    hideQusLoader()
                    Toaster.somethingWentWrong()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                Log.e("onSave Video to Library", t.localizedMessage)
            }
        })
    }

    private fun setTitle(){
        // The title is set only when the fragment is hosted by EndOfDailySessionActivityCalrito.
        if (activity is EndOfDailySessionActivityCalrito){
        (activity as EndOfDailySessionActivityCalrito).setTitleEOS("My Reflections")
        }
    }

}
