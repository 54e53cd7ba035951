/*
 * Shows one question of a video-based journey, with its background image, audio prompt and answer
 * list, and routes the user onward once an answer is picked. The arguments built by newInstance
 * carry the question bean. onViewCreated reads that bean first, then uses it to fill the views and
 * prepare the audio. Sound starts only once two flags are set while the fragment is resumed: one
 * when the "BROADCAST_SHOW_QUESTION_VIEW" broadcast arrives, and one when asynchronous preparation
 * finishes. Picking an answer releases the audio, bumps a saved counter and, by the answer's next
 * item type, swaps in another fragment, opens the full-screen player or saves the answer.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question.adapter.AnswerAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBHelper
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo.VBJourneyVideo
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.remarkVideo.RemarkVideoUnlockedFragment
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.databinding.FragmentThroughTheVellQuestionsBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.retrofit.RetrofitClient

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBQuestions : VBHelper() {

    /**
     * Fifth "/"-separated part of the answer's video_info, set by setUpVideoUrl and sent to the
     * player under "hashkey".
     */
    var hashKey: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set to true only when the broadcast arrives and never reset here; onResume and the prepared
     * listener both check it before playing.
     */
    private var isAudioFilePlayable = false
    /**
     * Keeps playAudio from starting a player whose prepareAsync has not finished;
     * prepareQuestionAudio resets it to false each time it builds a new player.
     */
    private var isAudioPrepared = false
    lateinit var backgroundImage: ImageView
    private var switchRouteText: TextView? = null

    /**
     * Fires when the question view is shown again; it enables audio and tries to play it from the
     * start.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isAudioFilePlayable = true
            playAudio()
        }
    }

    private lateinit var binding: FragmentThroughTheVellQuestionsBinding
    lateinit var vbQuestionsViewModel: VBQuestionsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_through_the_vell_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentThroughTheVellQuestionsBinding.bind(view)
        backgroundImage = view.findViewById(R.id.ivViewBackground)
        vbQuestionsViewModel = ViewModelProviders.of(this)[VBQuestionsViewModel::class.java]
        switchRouteText = view.findViewById(R.id.tvSwitchRoute)
        // Must run before everything below, since each later line reads the quesBeanL it fills in;
        // without that argument the safe calls leave the views empty.
        parseBundleForQuestions()
        binding.tvCurrentSessionProgress.text = GetPercentGif.setPercentText()
        quesBeanL?.question?.questionBackgroundImage?.let { loadImageGif(it) }
        binding.textView8.text = quesBeanL?.question?.name
        binding.tvSessionLength.text =  resources.getString(R.string.session_length, quesBeanL?.question?.full_video_session_length.toString())
        // The adapter reports the tapped answer through selectedItem; with no answers the list
        // gets no adapter.
        binding.rvAnswers.adapter = quesBeanL?.answers?.let { AnswerAdapter(it, selectedItem) }
        // Without a question video there is nothing to rewatch, so the button is removed from the
        // layout.
        if (quesBeanL?.question?.questionVideoUrl == null) {
            Utils.viewGone(binding.btRewatchVideo)
        }
        binding.journeyName.text = SharedPref.get().getStringValue("journeName")
        // Not exported, so only broadcasts sent from within the app reach mMessageReceiver;
        // onDestroyView unregisters it.
        context?.let {
            it.registerReceiver(
                mMessageReceiver,
                IntentFilter("BROADCAST_SHOW_QUESTION_VIEW"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        // This only starts preparation; playback still waits for the broadcast flag.
        prepareQuestionAudio()
        setClicks()
    }

    private fun setClicks() {
        // Audio is paused first so it does not play under the video. The video fragment is added
        // over this one rather than replacing it, so the question stays underneath.
        binding.btRewatchVideo.setOnClickListener {
            val bundle = Bundle()
            pauseMediaPlayer()
            bundle.putString("REWATCH_VIDEO_BASED_VIDEO", quesBeanL?.question?.questionVideoUrl)
            activity?.supportFragmentManager?.beginTransaction()
                ?.add(R.id.framelayout, VBJourneyVideo.newInstance(bundle))
                ?.commit()
            hideQuestionViewShowVideoView()
        }
        binding.ivBack.setOnClickListener {
            backPressedAction()
        }
        // The "YES" button, set as the negative button, is the one that calls switchRouteApi; "NO"
        // only closes the dialog.
        switchRouteText?.setOnClickListener {
            context?.let { it1 ->
                MaterialAlertDialogBuilder(it1)
                    .setMessage(getString(R.string.really_want_to_switch_the_route))
                    .setNegativeButton("YES") { dialog, _ ->
                        switchRouteApi()
                        dialog.dismiss()
                    }
                    .setPositiveButton("NO") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Sends journeyId as a string to the switch-route endpoint. The loader is hidden before the
     * isAdded check so it never stays up, and every outcome returns home while the fragment is
     * attached. Only a 200 response adds the success toast; other responses show a generic error,
     * and a network failure goes home silently.
     */
    private fun switchRouteApi() {
        showQusLoader()
        RetrofitClient.getRequest().switchRoute(journeyId.toString())
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideQusLoader()
                    if (!isAdded) return
                    if (response.code() == 200 && response.isSuccessful) {
                        goToHome()
                        Toaster.shortToast(getString(R.string.route_vanished_successfully))
                    } else {
                        Toaster.somethingWentWrong()
                        goToHome()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                    if (!isAdded) return
                    goToHome()
                }
            })

    }

    /**
     * Starts the home activity with an empty Bundle. finishAffinity then closes this activity and
     * those below it with the same affinity, so back does not lead into the journey.
     */
    private fun goToHome() {
        HomeScreenActivity.start(requireContext(), Bundle())
        activity?.finishAffinity()
    }

    /**
     * playAudio seeks to 0, so returning to the screen restarts the prompt from the beginning, but
     * only once the broadcast has enabled audio.
     */
    override fun onResume() {
        super.onResume()
        if (isAudioFilePlayable) {
            playAudio()
        }
        activity?.let { setStatusBarColor(R.color.black, it) }
    }

    override fun onPause() {
        super.onPause()
        pauseMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(mMessageReceiver)
    }

    /**
     * Releasing here rather than in onPause keeps the prepared player for the next onResume.
     */
    override fun onDetach() {
        super.onDetach()
        closeAllAudioTask()
    }

    /**
     * pause throws IllegalStateException in some player states, such as after release; that is
     * swallowed, so pausing is best effort.
     */
    private fun pauseMediaPlayer() {
        try {
            mediaPlayer?.pause()
        } catch (ignored: Exception) {

        }
    }

    /**
     * Builds the player from BASE_URL plus the question's audio path; an empty path means the
     * question has no audio, and no player is made.
     */
    private fun prepareQuestionAudio() {
        try {
            val questionAudioFile: String? = quesBeanL?.question?.questionAudioFile
            if (Utils.isEmptyString(questionAudioFile)) return
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(RetrofitClient.BASE_URL + questionAudioFile)
            // Preparation is asynchronous; the prepared listener starts playback if it was
            // requested before preparation finished.
            isAudioPrepared = false
            mediaPlayer?.setOnPreparedListener {
                isAudioPrepared = true
                if (isAudioFilePlayable && isResumed) it.start()
            }
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns quietly when the question has no audio or preparation is still running; the prepared
     * listener covers the second case.
     */
    private fun playAudio() {
        Log.e(TAG, "playAudio: ")
        try {
            val questionAudioFile: String? = quesBeanL?.question?.questionAudioFile
            if (Utils.isEmptyString(questionAudioFile)) return
            if (!isAudioPrepared) return
            // playing from 0 position
            mediaPlayer?.seekTo(0)
            mediaPlayer?.start()
        } catch (e: Exception) {
            // The fallback recreates the player, which its prepared listener starts; it runs only
            // when the fragment is visible.
            if (isVisible) {
                prepareQuestionAudio()
            }
        }
    }

    /**
     * reset before release clears the data source first; the mediaPlayer reference itself is kept.
     */
    private fun closeAllAudioTask() {
        try {
            mediaPlayer?.reset()
            mediaPlayer?.release()
        } catch (ignored: Exception) {

        }
    }

    /**
     * Handles the answer tapped in the adapter; a null answer is ignored.
     */
    private val selectedItem: CallBack<Answer> = object : CallBack<Answer>() {
        override fun onSuccess(ans: Answer?) {
            ans ?: return
            closeAllAudioTask()
            val currentQuestionId = quesBeanL!!.question.id
            // Each answer adds one to "percentSession", read with a default of 0, so the first
            // answer stores 1.
            SharedPref.get().save("percentSession", SharedPref.get().get("percentSession", 0) + 1)
            // TextUtils.equals treats two nulls as equal, so this branch catches a missing next
            // item type.
            if (TextUtils.equals(ans.next_item_type, null)) {
                Toaster.somethingWentWrong()
            } else {
                // Another question follows: this fragment is removed, and VBJourneyVideo gets the
                // current question id, the next item id and the full answer.
                if (TextUtils.equals(ans.next_item_type, "question")) {
                    val bundle = Bundle()
                    quesBeanL?.question?.let { question ->
                        bundle.putInt(
                            "extra_current_question_id", question.id
                        )
                    }
                    bundle.putInt("extra_selected_question", ans.next_item_id)
                    bundle.putSerializable("extra_ans_details", ans)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.remove(this@VBQuestions)
                        ?.replace(R.id.framelayout, VBJourneyVideo.newInstance(bundle))
                        ?.commit()

                } else if (TextUtils.equals(ans.next_item_type, "video")) {
                    //Rewatching the video
                    reWatchVideoFragment(ans, currentQuestionId)
                    showVideoView()
                } else if (TextUtils.equals(
                        ans.next_item_type,
                        "end_of_daily_session"
                    )
                ) {
                    // setUpVideoUrl runs only when showNoInternetPopup's callback reports false.
                    showNoInternetPopup {
                        if (!it) {
                            setUpVideoUrl(ans, currentQuestionId)
                        }
                    }
                } else {
                    // For any other type, answers carrying a video go to the player the same way,
                    // and answers without one go to saveLastAnswer.
                    if (ans.video_info != null) {
                        showNoInternetPopup {
                            if (!it) {
                                setUpVideoUrl(ans, currentQuestionId)
                            }
                        }
                    } else {
                        saveLastAnswer(ans)
                    }
                }
            }
        }
    }

    /**
     * Removes this question and adds RemarkVideoUnlockedFragment with the answer and the id of the
     * question just answered.
     */
    private fun reWatchVideoFragment(ans: Answer, currentQuestionId: Int) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.remove(this@VBQuestions)
            ?.add(
                R.id.framelayout,
                RemarkVideoUnlockedFragment.newInstance(ans, currentQuestionId)
            )?.commit()
    }

    internal fun setUpVideoUrl(ans: Answer?, currentQuestionId: Int) {
        try {
            answerToEndOfJournay = ans
            currentQuestionIdToEndOfJourney = currentQuestionId
            val word = ans?.video_info?.split("/")
            val i1 = word?.size
            for (i in 0 until i1!!) {
                videoID = word!![3]
                hashKey = word[4]
            }

            //Open Local Playing activity
            val intent = Intent(context, FullScreenVideo::class.java)
            // FullScreenVideo is told it came from VBQuestions. It also gets the journey id saved
            // under "journey_ID" (-1 if absent), plus the question id and answer.
            intent.putExtra("VIDEO_ID", videoID)
            intent.putExtra("hashkey", hashKey)
            intent.putExtra("comingFrom", "VBQuestions")
            intent.putExtra("extra_selected_journey_id", SharedPref.get().get("journey_ID", -1))
            intent.putExtra("extra_current_question_id", currentQuestionIdToEndOfJourney)
            intent.putExtra("extra_ans_details", answerToEndOfJournay)
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
            Toaster.somethingWentWrong()
        }
    }

    /**
     * Reads the serialized JourneyBean from "QUESTION_EXTRA"; a failed cast or read is swallowed,
     * and quesBeanL keeps its previous value.
     */
    private fun parseBundleForQuestions() {
        try {
            val bundle = this.arguments
            if (bundle != null) {
                if (bundle.containsKey("QUESTION_EXTRA")) {
                    quesBeanL = requireArguments().getSerializable("QUESTION_EXTRA") as JourneyBean
                }
                if (bundle.containsKey("SWITCH_ROUTE")) {

                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Asks the view model to fetch the background and observes both its bitmap and its GIF result.
     * Whichever arrives is drawn into backgroundImage, and the observers end with the view's
     * lifecycle.
     */
    private fun loadImageGif(url: String) {
        context?.let { vbQuestionsViewModel.downloadImage(url, it) }
        vbQuestionsViewModel.imageLiveData.observe(viewLifecycleOwner) {
            backgroundImage.setImageBitmap(it)
        }
        vbQuestionsViewModel.gifDrawable.observe(viewLifecycleOwner) {
            loadGif(backgroundImage, it)
        }
    }

    companion object {
        /**
         * Copies the caller's entries into a fresh Bundle used as the arguments, so later changes
         * to param1 do not reach the fragment.
         */
        @JvmStatic
        fun newInstance(param1: Bundle): VBQuestions {
            val fragment = VBQuestions()
            val args = Bundle()
            args.putAll(param1)
            fragment.arguments = args
            return fragment
        }
    }
}
