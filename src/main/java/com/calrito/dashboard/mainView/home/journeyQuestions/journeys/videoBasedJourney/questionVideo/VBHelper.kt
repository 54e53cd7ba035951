/*
 * Base fragment that holds shared state and helpers for a video-based journey screen, reading
 * launch arguments and the stored journey id into fields, switching the player between fullscreen
 * landscape and a fixed-height portrait layout, and swapping which of the framelayout and
 * questionContainer views is shown. The final answer is posted to the server with type
 * end_of_journey, and the reply decides between a download and the end-of-journey screen. Call
 * parseBundle before saveLastAnswer so journeyId is filled, and assign progressBar before
 * showProgress or hideProgress, since it is lateinit.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class VBHelper : JourneyBaseFragment() {

    var player: ExoPlayer? = null
    val TAG = "VideoBasedHelperFragmen"
    lateinit var videoID: String
    var journeyId: Int = 0
    var quesNumber: Int = 0
    var answerID: Int = 0
    var currentQuestionId: Int = 0
    var currentQuestionIdToEndOfJourney: Int = 0
    var quesBeanL: JourneyBean? = null
    var answerToEndOfJournay: Answer? = null
    var selectedJourneyName:String?=null


    lateinit var progressBar: ProgressBar
    var playerView: StyledPlayerView? = null
     var isNextQuestionData: Boolean = false

    var fullscreenButton: ImageView? = null


    var subtitlesLink: String = ""
    var reWatchVideoUrl: String? = null
    var calritoVideoUrl: String? = null
    /**
     * Tracks the current layout mode: setLandscapeView sets it to true and setPortraitView sets it
     * to false.
     */
    var fullscreen = true
    /**
     * Filled by parseBundle from the serialized extra_ans_details argument, and otherwise null.
     */
    var ansData: Answer? = null



    /**
     * Copies each argument that is present into its field and leaves fields whose key is absent at
     * their defaults. The whole body sits in one try with an empty catch, so if a step throws,
     * such as the Answer cast, the fields already assigned keep their values and the later keys
     * are skipped without any message.
     */
    fun parseBundle() {
        try{
            val bundle = arguments
            // Read before the bundle null check, so journeyId is set even when the fragment has no
            // arguments.
            this.journeyId = SharedPref.get().get("journey_ID", 0)
            if (bundle != null) {
                // Fall back to the stored journey id when the default lookup yields 0
                if (this.journeyId == 0) {
                    this.journeyId = SharedPref.get().get("journey_ID") as Int
                }
                if (bundle.containsKey("extra_selected_journey_name")) {
                    selectedJourneyName = bundle.getString("extra_selected_journey_name")
                }
                if (bundle.containsKey("extra_selected_question")) {
                    quesNumber = bundle.getInt("extra_selected_question")
                }
                if (bundle.containsKey("extra_selected_answer_id")) {
                    answerID = bundle.getInt("extra_selected_answer_id")
                }
                if (bundle.containsKey("extra_ans_details")) {
                    val dataObj = bundle.getSerializable("extra_ans_details")
                    ansData = dataObj as Answer
                }
                if (bundle.containsKey("extra_current_question_id")) {
                    currentQuestionId = bundle.getInt("extra_current_question_id")
                }
                if (bundle.containsKey("REWATCH_VIDEO_BASED_VIDEO")) {
                    reWatchVideoUrl = bundle.getString("REWATCH_VIDEO_BASED_VIDEO")
                }
            }
        }catch (e:Exception){}
    }






    /**
     * Shows the close-fullscreen icon, stretches the player to fill its parent in both directions,
     * and locks the activity to landscape.
     */
    fun setLandscapeView() {
        fullscreenButton?.setImageDrawable(context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.ic_fullscreen_close
            )
        })
        // The cast requires the player view's parent to be a RelativeLayout.
        val params: RelativeLayout.LayoutParams =
            playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params
        fullscreen = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun setPortraitView() {
        fullscreenButton?.setImageDrawable(context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.ic_fullscreen_open
            )
        })
        // Setting the flags to 0 clears every system UI visibility flag on the decor view, so the
        // status and navigation bars return in portrait.
        activity?.window?.decorView?.systemUiVisibility = 0
        val params: RelativeLayout.LayoutParams =
            playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 200 dp to pixels, so a screen density of 3.0 gives a player 600 px high.
        params.height = (200 * context?.resources?.displayMetrics?.density!!).toInt()
        playerView?.layoutParams = params
        fullscreen = false
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


   /**
    * First brings the question container back into view, then broadcasts
    * BROADCAST_SHOW_QUESTION_VIEW and removes the given video fragment. Any exception, including
    * requireActivity failing on a detached fragment, is swallowed after the view swap has already
    * happened.
    */
   fun closeIconListener(vbJourneyVideo: VBJourneyVideo){
        hideVideoViewViewShowQuestion()
        try {
            val intent = Intent("BROADCAST_SHOW_QUESTION_VIEW")
            requireActivity().sendBroadcast(intent)
            this.activity?.supportFragmentManager?.beginTransaction()?.remove(vbJourneyVideo)
                ?.commit()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the video container and removes the question container from layout, which is the
     * reverse of hideVideoViewViewShowQuestion.
     */
    fun hideQuestionViewShowVideoView() {
        activity?.findViewById<FrameLayout?>(R.id.framelayout)?.let { Utils.viewVisible(it) }
        activity?.findViewById<FrameLayout?>(R.id.questionContainer)?.let { Utils.viewGone(it) }
    }

    /**
     * Unlike hideQuestionViewShowVideoView, this leaves the question container's visibility
     * unchanged.
     */
    fun showVideoView() {
        activity?.findViewById<FrameLayout?>(R.id.framelayout)?.let { Utils.viewVisible(it) }
    }

    private fun hideVideoViewViewShowQuestion() {
        activity?.findViewById<FrameLayout?>(R.id.framelayout)?.let { Utils.viewGone(it) }
        activity?.findViewById<FrameLayout?>(R.id.questionContainer)?.let { Utils.viewVisible(it) }
    }

    fun showProgress(){
        Utils.viewVisible(progressBar)
    }

    fun hideProgress(){
        Utils.viewGone(progressBar)
    }


    /**
     * Posts the final answer with type end_of_journey. Both questions_id and currentQuestionID
     * come from quesBeanL, so both are sent as null when quesBeanL is null, and plan_id falls back
     * to -1 when no membership id is stored.
     */
    fun saveLastAnswer(ans: Answer) {
        val params = HashMap<String, Any?>()
        params["journey_id"] = journeyId.toString()
        params["questions_id"] = quesBeanL?.question?.id
        params["currentAnswerID"] = ans.answerID
        params["type"] = "end_of_journey"
        params["currentQuestionID"] = quesBeanL?.question?.id
        params["mediaID"] = ""
        params["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        val apiInterface = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        apiInterface.getNextJourneyQuestions(params).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // The loader is hidden on every response and on every failure before anything else
                // runs.
                hideQusLoader()
                // isSuccessful alone would accept any 2xx code, but the extra check narrows this
                // to 200 only, so a 201 reply shows the error toast.
                if (response.isSuccessful && response.code() == 200) {
                    JourneyHelperClass.saveUserJourneyStatus("Completed")
                    activity?.let {
                        JourneyHelperClass.showJourneyDoneDialog(it, journeyId, object : CallBack<Int>(){
                            override fun onSuccess(s: Int?) {
                               // A dialog result of 0 starts the download. Any other value,
                               // including null, opens the end-of-journey screen.
                               if(s!=null && s==0){
                                    downloadFile()
                               }else{
                                   activity?.let {
                                       JourneyHelperClass.gotToEndOfJourney(it)
                                   }
                               }
                            }
                        })
                    }
                } else {
                    Toaster.somethingWentWrong()
                }
            }

            // A network failure only hides the loader and shows no message to the user.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideQusLoader()
            }
        })
    }

}
