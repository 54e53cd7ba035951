/*
 * Shows the end-of-session reflection screen for a video journey, where the user types one
 * takeaway and can rewatch the last video. The arguments supply the answer being closed out and
 * the current question id. Submit needs a non-blank takeaway, while Skip does not; both first post
 * the takeaway to the video library. Only after an HTTP 200 does the screen send the session's
 * last answer through JQRetrofitRequest, whose listener then opens the thumbs-up screen, ends the
 * journey, or sends the user home or to premium. One loader, kept in qusLoader, stays up across
 * these chained requests until an error or response path hides it.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen1

import android.content.Context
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
import com.calrito.databinding.LayoutCommonWavesEodsBinding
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

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBDailySessionFeedbackFragment : BaseFragment() {

    var TAG = "DailySessionFeedback"

    /**
     * Stays unset when video_info is missing or too short to split, which is why the rewatch click
     * checks isInitialized before using it.
     */
    lateinit var videoID: String
    var hashKey: String? = null
    var journeyName: String? = null
    var ansData: Answer? = null
    var qusLoader: QusLoader? = null
    /**
     * Stays 0 when the arguments lack extra_current_question_id. saveLastAnswerForSession sends it
     * both as questions_id and as currentQuestionID.
     */
    private var currentQuestionId = 0
    lateinit var quesBean: JourneyBean
    private var freeLimitReached = false

    lateinit var banner: ImageView
    private var topBinding: LayoutCommonWavesEodsBinding? = null
    private lateinit var binding: FragmentDailySessionFeedbackBinding
    private var journeyId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_daily_session_feedback, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later method reads binding, so it must be bound here before setClicks runs and
        // before onResume.
        binding = FragmentDailySessionFeedbackBinding.bind(view)
        setTitle()
        setClicks()
        // This must run before the video_info check below, because ansData is only filled in here.
        parseBundle()
        SharedPref.get().save("percentSession", 10)
        // The video id and hash key are parsed only when video_info exists. Until videoID is set,
        // the rewatch button does nothing.
        if (ansData?.video_info != null) {
            Log.e("MEDIA FRAGMENT", ansData!!.video_info)
            setUpVideoUrl(ansData!!.video_info)
        }
    }

    private fun setTitle() {
        if (activity is EndOfDailySessionActivityCalrito) {
            (activity as EndOfDailySessionActivityCalrito?)?.setTitleEOS("My Reflections")
        }
    }

    private fun setClicks() {
        binding.ivNext.setOnClickListener {
            // Posting puts the scroll behind any pending layout, so fullScroll works against the
            // laid-out content height.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }

        // The arrow hides once the scroll view reports that it has reached the bottom, and shows
        // again otherwise. It is therefore visible only while content lies below.
        binding.main.setListener {
            if (binding.main.isReachedBottom()) {
                binding.ivNext.visibility = View.GONE
            } else {
                binding.ivNext.visibility = View.VISIBLE
            }
        }

        binding.btnSubmit.setOnClickListener {
                // Only etSubAns1 is checked, and it is trimmed first, so a field holding only
                // spaces counts as no entry.
                if (checkAtleastAnyJournalEntered()) {
                    saveVideoToMyLibrary()
                }
                else{
                    Toaster.shortToast("Enter Takeaways before Continuing.")
                }
        }

        // This sends the same library request without the takeaway check, so the saved answer can
        // be blank.
        binding.btnSkip.setOnClickListener {
            saveVideoToMyLibrary()
        }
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
        // The scroll listener only fires on scroll, so the arrow's first visibility is set here
        // from canScroll.
        val canScroll = canScroll(binding.main)
        if (canScroll) {
            binding.ivNext.visibility = (View.VISIBLE)
        } else {
            binding.ivNext.visibility = (View.GONE)
        }
    }

    private fun onBackPressAction() {
        // "Homescreen" is wired as the negative button. It opens HomeScreenActivity with fromSoc
        // set to "Question" and finishes this activity. Any exception during that is caught and
        // ignored. "Stay Here" only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage("Current answer won’t be saved. Do you want to continue to homescreen now?")
            .setNegativeButton("Homescreen") { dialog, i ->
                try {
                    dialog.dismiss()
                    val intent = Intent(context, HomeScreenActivity::class.java)
                    intent.putExtra("fromSoc", "Question")
                    startActivity(intent)
                    activity?.finish()
                } catch (e: Exception) {
                }
            }
            .setPositiveButton(
                "Stay Here"
            ) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun checkAtleastAnyJournalEntered(): Boolean {
        return !Utils.isEmptyString(
            binding.etSubAns1.text.toString().trim()
        )
    }

    private fun parseBundle() {
        // Missing keys leave ansData null and currentQuestionId at 0. A null ansData later turns
        // into "null" strings in the library request.
        arguments?.let {
            if (it.containsKey("extra_ans_details")) {
                ansData = it.getSerializable("extra_ans_details") as Answer?
            }
            if (it.containsKey("extra_current_question_id")) {
                currentQuestionId = it.getInt("extra_current_question_id")
            }
        }
    }

    // The video id and the hash key are the 4th and 5th "/"-separated parts of the url
    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            videoUrl?.split("/")?.forEach { id ->
                videoID = videoUrl.split("/")[3]
                hashKey = videoUrl.split("/")[4]

            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage)
        }
    }

    /**
     * A new loader is built only while the fragment is attached to an activity. Otherwise
     * qusLoader stays null, which makes hideQusLoader a no-op.
     */
    private fun showQusLoader() {
        qusLoader = null
        if (activity != null && context != null) {
            qusLoader = QusLoader(requireActivity(), GetPercentGif.getPercentGif(context as Context))
            if (qusLoader!!.isShowing.not()) {
                qusLoader!!.show()
            }
        } else {
            qusLoader = null
        }
    }

    /**
     * Nulling the field after dismissing means a second call does nothing. This matters because
     * several callbacks below hide the loader on the same path.
     */
    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) {
                qusLoader!!.dismiss()
            }
            qusLoader = null
        }
    }

    /**
     * This runs only from onJourneyFinished. Unlike saveLastAnswerForSession, it sends type
     * "end_of_journey" and takes questions_id from the answer's next_item_id rather than from
     * currentQuestionId. plan_id falls back to -1 and journey_id to 0 when the preferences lack
     * them.
     */
    private fun saveLastAnswer(ans: Answer) {
        showQusLoader()
        val paramsSave: MutableMap<String, Any?> = HashMap()
        paramsSave["journey_id"] = SharedPref.get().get("journey_ID", 0)
        paramsSave["questions_id"] = ans.next_item_id
        paramsSave["currentAnswerID"] = ans.answerID
        paramsSave["type"] = "end_of_journey"
        paramsSave["currentQuestionID"] = currentQuestionId
        paramsSave["mediaID"] = ""
        paramsSave["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        RetrofitClient.getRequest().getNextJourneyQuestions(paramsSave)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Both branches hide the loader, but only a 200 moves on. A failed or rejected
                    // request leaves the user on this screen with no message.
                    if (response.isSuccessful && response.code() == 200) {
                        hideQusLoader()
                        val bundle = Bundle()
                        // flow_video_url wins whenever it is non-empty. recommended_video_url is
                        // used only as a fallback, and only that branch adds recommended_flow_id.
                        // If the id is null, it is sent as the string "null".
                        if (ansData?.flow_video_url.isNullOrEmpty().not()) {
                            bundle.putString("recommended_flow", ansData?.flow_video_url)
                        } else if (ansData?.recommended_video_url.isNullOrEmpty().not()) {
                            bundle.putString("recommended_flow", ansData?.recommended_video_url)
                            bundle.putString("recommended_flow_id", ansData?.recommended_video_id.toString())
                        }
                        // This flag is what separates the end-of-journey route from the bundle
                        // that homeLibraryNavigation builds.
                        bundle.putBoolean("if_journey_ended", true)
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // has already saved its state when the response arrives. If the activity
                        // is gone, the safe calls skip the transaction entirely.
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.flEndOfDailySession, DailySessionFeedbackThumbsUpFragment.newInstance(bundle))
                            ?.commitAllowingStateLoss()
                    } else {
                        hideQusLoader()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                }
            })
    }

    private fun homeLibraryNavigation() {
        val bundle = Bundle()
        // This builds the same recommended-flow extras as the success path in saveLastAnswer; only
        // that end-of-journey route also marks the journey ended.
        if (ansData?.flow_video_url.isNullOrEmpty().not()) {
            bundle.putString("recommended_flow", ansData?.flow_video_url)
        } else if (ansData?.recommended_video_url.isNullOrEmpty().not()) {
            bundle.putString("recommended_flow", ansData?.recommended_video_url)
            bundle.putString("recommended_flow_id", ansData?.recommended_video_id.toString())
        }
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.flEndOfDailySession, DailySessionFeedbackThumbsUpFragment.newInstance(bundle))
            ?.commitAllowingStateLoss()
    }

    /**
     * This runs only after the library save returns 200, and the loader is still showing at that
     * point. The outcome comes back through listener, where the error and response callbacks hide
     * the loader. The request type comes from the answer's next_item_type.
     */
    private fun saveLastAnswerForSession() {
        val answerDetails: MutableMap<String, Any?> = HashMap()
        answerDetails["journey_id"] = SharedPref.get().get("journey_ID", 0)
        answerDetails["questions_id"] = currentQuestionId

        answerDetails["currentAnswerID"] = ansData?.answerID
        answerDetails["type"] = ansData?.next_item_type
        answerDetails["currentQuestionID"] = currentQuestionId.toString()
        answerDetails["mediaID"] = ""
        answerDetails["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)
        JQRetrofitRequest(listener).getLastAnswerData(answerDetails)
    }

    var listener: JQRetrofitRequest.Listener = object : JQRetrofitRequest.Listener {
        override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {
            // A success, a server error, the daily session limit and onNoResponseSuccessMessage
            // all lead to the same thumbs-up screen, without the journey-ended flag.
            homeLibraryNavigation()
        }

        override fun onRetrofitRequestError(error: String?, requestName: String?) {
            hideQusLoader()
            Toaster.somethingWentWrong()
        }

        override fun showThankYouGif() {
                val back = object : CallBack<Int>() {
                    override fun onSuccess(t: Int?) {
                        // Once the journey-done dialog reports success, home starts with an empty
                        // bundle and finishAffinity closes this task's activities beneath it.
                        HomeScreenActivity.start(requireContext(), Bundle())
                        requireActivity().finishAffinity()
                    }
                }
                JourneyDoneDialog(requireActivity(), journeyId, back).show()
        }

        override fun onRetrofitRequestServerError(error: String?) {
            homeLibraryNavigation()
        }

        override fun onJourneyFinished(status: String?) {
            // With ansData null, nothing is sent and the loader is left as it was.
            ansData?.let { saveLastAnswer(it) }
        }

        override fun onDailySessionLimitReached(isFirstQuestion: Boolean, isFreeTrailReached: Boolean) {
            homeLibraryNavigation()
        }

        override fun onAccessDenied() {
            UpgradeToPremium(requireContext(), UpgradeToPremium.ShowMembershipInvalidate.MyJourney,
                    object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {
                            // A result of 1 opens the premium screen and keeps this one. Any other
                            // value, null included, goes home with goto set to GOTO_HOME and
                            // closes this task's activities.
                            if (t != null && t == 1) {
                                startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                            } else {
                                val bundle = Bundle()
                                bundle.putString("goto", "GOTO_HOME")
                                activity?.let {
                                    HomeScreenActivity.start(it, bundle)
                                }
                                activity?.finishAffinity()
                            }
                        }
                    }).show()
        }

        override fun onNoResponseSuccessMessage(messageL: String) {
            // day_count is reset to 0 before navigating, so later reads of that preference start
            // again from zero.
            SharedPref.get().save("day_count", 0)
            homeLibraryNavigation()
        }

        override fun onResponse() {
            hideQusLoader()
        }

        override fun showSwitchRoute(show: Boolean) {}

        override fun onFreeLimitReached() {
            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
            requireActivity().finishAffinity()
        }

        override fun showDecreeAssessment() {
        }

        override fun somethingWentWrong(isNegativeValue: Boolean) {
            // The flag only picks which toast appears. Both cases then leave through the
            // activity's back press.
            if (isNegativeValue) {
                Toaster.longToast(ResourceUtils.getString(R.string.negative_value_journey_questions))
            } else {
                Toaster.somethingWentWrong()
            }
            activity?.onBackPressed()
        }

        override fun onGetCurrentPhaseInfo(
            phaseInfo: PhaseDataBean,
            isResponseFromFirstQuestion: Boolean
        ) {
        }
    }

    private fun saveVideoToMyLibrary() {
        // The single takeaway is sent as a one-element JSON array. For example, "Breathe slower"
        // becomes ["Breathe slower"].
        val tResArray: MutableList<String> = ArrayList()
        tResArray.add(binding.etSubAns1.text.toString().trim())

        val sObj = JSONArray(tResArray.toTypedArray())
        showQusLoader()
        val params = HashMap<String, Any>()
        // Because the safe call happens before toString, a missing answer or field is sent as the
        // text "null" and not omitted.
        params["videoID"] = ansData?.milestone_video_id.toString()
        params["videoURL"] = ansData?.video_info.toString()
        // The pattern uses the 24-hour clock, so 3:05:09 pm is written as 15:05:09. It uses the
        // device's default locale and time zone.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeStamp = System.currentTimeMillis()
        val currentDateandTime = df.format(Date(timeStamp))
        params["last_viewed"] = currentDateandTime
        params["user_video_ans"] = sObj
        params["journey_id"] = SharedPref.get().get("journey_ID", 0)

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
                .saveVideoToMyLibrary(params)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        Log.e("onResponse ", "onSave " + response.code())
                        // Only a 200 continues the chain, and the loader stays up for
                        // saveLastAnswerForSession. Any other code hides the loader and shows the
                        // generic error toast.
                        if (response.code() == 200 && response.isSuccessful) {
                            saveLastAnswerForSession()
                        } else {
                            hideQusLoader()
                            Toaster.somethingWentWrong()
                        }
                    }

                    // A transport failure hides the loader and logs the cause, but shows the user
                    // no message.
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        hideQusLoader()
                        Log.e("onSave Video to Library", t.localizedMessage)
                    }
                })
    }

}
