/*
 * Fetches the next question of a video-based journey from the server and plays its question video
 * full screen in ExoPlayer, with subtitles when they exist. When the view is created, it hides the
 * host's views, builds the player and reads the arguments. Unless the no-internet check reports
 * true, it then either replays a rewatch URL or requests question data after a delay. The listener
 * sorts the server outcomes: a result with answers stacks VBQuestions and starts the video chain,
 * while limits, denied access and a finished journey lead to other screens. The video chain runs
 * in a fixed order through asynchronous callbacks: URL path segment, then playable link, then
 * subtitles, then player setup.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.questionVideo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.ImmutableList
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.question.VBQuestions
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.databinding.FragmentVideoBasedJourneyVideoBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.journeyQuestion.JQRetrofitRequest

class VBJourneyVideo : VBHelper() {

    /**
     * Stays null until the server calls showSwitchRoute; the SWITCH_ROUTE extra is added to the
     * question bundle only when it is non-null.
     */
    var showSwitchRoute: Boolean? = null

    /**
     * Inflated on first access from the fragment's own layoutInflater; onCreateView hands back its
     * root.
     */
    private val binding: FragmentVideoBasedJourneyVideoBinding by lazy {
        FragmentVideoBasedJourneyVideoBinding.inflate(layoutInflater)
    }

    val listener = object : JQRetrofitRequest.Listener {
        override fun onResponse() {}
        override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {
            hideLoader()
            // Re-enables the close button, which ignores clicks while getQuestions has this flag
            // set to false.
            isNextQuestionData = true
            // A result with no question video skips playback: it restores the status bar colour,
            // runs the close-icon action and returns to portrait.
            if (quesBean?.question?.questionVideoUrl == null) {
                activity?.window?.statusBarColor =
                    ContextCompat.getColor(activity!!, R.color.colorPrimary);
                closeIconListener(this@VBJourneyVideo)
                setPortraitView()
            }
            // The question fragment is stacked only when answers is a non-empty list; a null bean
            // or an empty list leaves the screen as it is.
            if (quesBean == null || quesBean.answers == null || quesBean.answers.size == 0) {
            } else {
                if (quesBean.answers == null) {
                } else {
                    // Carries the journey id, the question id, the optional switch-route flag and
                    // the whole bean to the new question fragment.
                    val b = Bundle()
                    b.putInt("extra_selected_journey_id", journeyId)
                    b.putInt("extra_current_question_id", quesBean.question.id)
                    showSwitchRoute?.let { b.putBoolean("SWITCH_ROUTE", it) }
                    b.putSerializable("QUESTION_EXTRA", quesBean)
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.add(R.id.questionContainer, VBQuestions.newInstance(b))
                        ?.commit()
                    // Video setup starts only after the question fragment is committed, and only
                    // if a URL exists.
                    quesBean?.question?.questionVideoUrl?.let {
                        setUpVideoUrl(quesBean.question.questionVideoUrl)
                    }
                }
            }

        }

        // The flag picks the toast text; in both cases the fragment then leaves through the
        // activity's back press.
        override fun somethingWentWrong(isNegativeValue: Boolean) {
            if (isNegativeValue)
                Toaster.longToast(ResourceUtils.getString(R.string.negative_value_journey_questions))
            else
                Toaster.somethingWentWrong()
            activity?.onBackPressed()
        }

        // On the first question the session-limit screen replaces this one. Otherwise the
        // end-of-session activity opens with a recommended flow and this activity finishes.
        override fun onDailySessionLimitReached(
            isFirstQuestion: Boolean,
            isFreeTrailReached: Boolean
        ) {
            setPortraitView()
            if (isFirstQuestion) {
                removeAndAddSessionLimit(this@VBJourneyVideo)
            } else {

                val intent =
                    Intent(context, EndOfDailySessionActivityCalrito::class.java)

                // flow_video_url wins. recommended_video_url and its id are sent only when
                // flow_video_url is null or empty. If both URLs are empty, no extras are sent.
                if (!ansData?.flow_video_url.isNullOrEmpty()) {
                    intent.putExtra(
                        "recommended_flow",
                        ansData?.flow_video_url
                    )
                } else {
                    if (!ansData?.recommended_video_url.isNullOrEmpty()) {
                        intent.putExtra(
                            "recommended_flow",
                            ansData?.recommended_video_url
                        )
                        intent.putExtra(
                            "recommended_flow_id",
                            ansData?.recommended_video_id
                        )
                    }
                }

                startActivity(intent)
                activity?.finish()
            }
        }

        // finishAffinity closes every activity of the task, so leaving the premium screen doesn't
        // return into the journey.
        override fun onFreeLimitReached() {
            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
            requireActivity().finishAffinity()
        }

        override fun onAccessDenied() {
            setPortraitView()
            // A dialog result of 1 opens the premium screen. Any other value, null included, goes
            // home with goto set to GOTO_HOME and closes the task.
            UpgradeToPremium(
                requireContext(),
                UpgradeToPremium.ShowMembershipInvalidate.MyJourney,
                object : CallBack<Int>() {
                    override fun onSuccess(t: Int?) {
                        if (t == 1)
                            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                        else {
                            val bundle = Bundle()
                            bundle.putString("goto", "GOTO_HOME")
                            activity?.let { act -> HomeScreenActivity.start(act, bundle) }
                            activity?.finishAffinity()
                        }
                    }
                }).show()
        }

        override fun onNoResponseSuccessMessage(messageL: String) {

        }

        override fun onGetCurrentPhaseInfo(
            phaseInfo: PhaseDataBean,
            isResponseFromFirstQuestion: Boolean
        ) {

        }

        // Only stored, so it affects a question bundle only if it arrives before
        // onRetrofitRequestSuccess builds that bundle.
        override fun showSwitchRoute(show: Boolean) {
            showSwitchRoute = show
        }

        override fun showThankYouGif() {
            setPortraitView()
            // Once the done dialog reports back, the user lands on the home screen and the task's
            // other activities finish.
            JourneyDoneDialog(
                requireActivity(),
                journeyId,
                object : CallBack<Int>() {
                    override fun onSuccess(t: Int?) {
                        HomeScreenActivity.start(requireContext(), Bundle())
                        requireActivity().finishAffinity()
                    }
                }).show()
        }

        override fun onJourneyFinished(status: String?) {
            setPortraitView()
            actionJourneyFinished()
        }

        override fun onRetrofitRequestError(error: String?, requestName: String?) {

        }

        override fun onRetrofitRequestServerError(error: String?) {

        }

        override fun showDecreeAssessment() {

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be an AppCompatActivity, or this cast throws.
        Utils.viewGone((activity as AppCompatActivity).findViewById<View>(R.id.topView))
        activity?.findViewById<FrameLayout>(R.id.questionContainer)?.let { Utils.viewGone(it) }
        showVideoView()
        // A new player is built for each created view and released in onDestroy.
        player = ExoPlayer.Builder(requireActivity()).build()
        progressBar = view.findViewById(R.id.progressBar)
        playerView = view.findViewById(R.id.player)
        // The fullscreen icon is looked up inside the player view's controller layout, not in the
        // fragment root.
        fullscreenButton = playerView?.findViewById(R.id.exo_fullscreen_icon)
        // Called before setUpBundleData, which reads reWatchVideoUrl and the other helper fields.
        parseBundle()
        // Sticky immersive mode hides the status and navigation bars while the video screen is
        // shown.
        activity?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        showNoInternetPopup {
            if (!it) {
                setUpBundleData()
            }
        }


        // Hidden until the player reports it is ready and playing.
        Utils.viewGone(binding.tvClose)
        binding.tvClose.setOnClickListener {
            if (isNextQuestionData) {
                closeIconListener(this@VBJourneyVideo)
                setPortraitView()
            }
        }
    }

    private fun setUpBundleData() {
        // A rewatch URL plays at once with no network request, and the close button is enabled
        // straight away.
        if (reWatchVideoUrl != null) {
            isNextQuestionData = true
            setUpVideoUrl(reWatchVideoUrl)
        } else {
            getQuestionInfo()
        }
    }

    private fun getQuestionInfo() {
        // The request waits 1500 ms on the view's handler. If the view is already gone, view is
        // null and no request is posted.
        view?.postDelayed(
            {
                getQuestions()
            }, 1500L
        )
    }

    private fun getQuestions() {
        // Disables the close button until a success response arrives.
        isNextQuestionData = false
        val requestJson = HashMap<String, Any?>()

        requestJson["journey_id"] = journeyId.toString()
        // The stored membership id is sent, or -1 when none is saved.
        requestJson["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        // A quesNumber of 0 marks the first request, which sends only the journey and plan ids.
        // Later requests add the question number and the current answer, type and question.
        if (quesNumber != 0) {
            requestJson["questions_id"] = quesNumber.toString()

            requestJson["currentAnswerID"] = ansData?.answerID
            requestJson["type"] = ansData?.next_item_type
            requestJson["currentQuestionID"] = currentQuestionId.toString()
            requestJson["mediaID"] = ""
        }

        JQRetrofitRequest(listener).getData(requestJson)
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops playback but keeps the player and its position; release happens in
        // onDestroy.
        player?.playWhenReady = false
    }

    fun setUpVideoUrl(videoUrl: String?) {
        Utils.viewVisible(binding.relativeLayout)
        setLandscapeView()
        try {
            // the video id is the fourth path segment of the url
            val videopath = videoUrl?.split("/")
            for (i in 0 until videopath!!.size) {
                videoID = videopath[3]
            }
            playVideo()
        } catch (e: Exception) {
            e.message?.let { Log.e("Tag", it) }
        }
    }

    private fun playVideo() {
        // An empty link ends the chain quietly, with no subtitles fetched and no player set up.
        VimeoHelper.getVideoPlayableLink(videoID) {
            if (Utils.isEmptyString(it)) return@getVideoPlayableLink
            calritoVideoUrl = it
            getSubtitles()
        }
    }

    private fun getSubtitles() {
        // The player is configured whether or not a subtitle link comes back; an empty result
        // keeps the earlier subtitlesLink.
        VimeoHelper.getSubtitles(videoID) {
            hideProgress()
            if (!Utils.isEmptyString(it))
                subtitlesLink = it
            configureVideoPlayer()
        }
    }

    private fun configureVideoPlayer() {
        try {
            // Each click switches between portrait and landscape based on the current fullscreen
            // flag.
            fullscreenButton?.setOnClickListener {
                if (fullscreen)
                    setPortraitView()
                else
                    setLandscapeView()
            }

            playerView?.player = player

            // When subtitlesLink holds a link, the media item carries one English VTT subtitle
            // track marked as the default, built from that link.
            val mediaItemBuilder = MediaItem.Builder()
                .setUri(Uri.parse(calritoVideoUrl))
            if (!subtitlesLink.isNullOrEmpty()) {
                val subtitle = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitlesLink))
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage("en").setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
                mediaItemBuilder.setSubtitleConfigurations(ImmutableList.of(subtitle))
            }
            val mediaItem = mediaItemBuilder.build()

            // The item is set and prepared before playWhenReady, so playback starts as soon as
            // buffering allows.
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.playWhenReady = true
            player?.addListener(playerListener)
        } catch (e: Exception) {
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            try {
                // 3 is Player.STATE_READY; the close button appears once the media is ready and
                // set to play.
                if (playWhenReady && playbackState == 3) {
                    Utils.viewVisible(binding.tvClose)
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    Utils.viewVisible(progressBar)
                } else if (playbackState == Player.STATE_IDLE) {
                    Utils.viewVisible(progressBar)
                } else if (playbackState == Player.STATE_ENDED) {
                    // When the video ends, the player stops and the close button's handler runs,
                    // which acts only if isNextQuestionData is true.
                    player?.stop()
                    binding.tvClose.performClick()
                } else if (!playWhenReady) {
                    Utils.viewGone(progressBar)
                } else {
                    Utils.viewGone(progressBar)
                }
            } catch (e: Exception) {

            }
        }

        // The loading flag shows or hides the same progress bar that the state callback drives, so
        // the last callback decides what is seen.
        override fun onLoadingChanged(isLoading: Boolean) {
            try {
                if (isLoading) {
                    Utils.viewVisible(progressBar)
                } else {
                    Utils.viewGone(progressBar)
                }
            } catch (e: Exception) {

            }
        }

        // Any playback error sends the user home and closes the task's activities instead of
        // retrying.
        override fun onPlayerError(error: PlaybackException) {
            Log.e(TAG, "onPlayerError: ${error.localizedMessage}")
            Toaster.somethingWentWrong()

            HomeScreenActivity.start(requireContext(), Bundle())
            activity?.finishAffinity()
        }
    }

    override fun onDestroy() {
        try {
            // Exceptions from release and listener removal are swallowed, so super.onDestroy
            // always runs.
            player?.release()
            player?.removeListener(playerListener)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Bundle): VBJourneyVideo {
            // The caller's bundle is copied into new arguments, so later changes to param1 don't
            // reach the fragment.
            return VBJourneyVideo().apply {
                this.arguments = Bundle().apply {
                    this.putAll(param1)
                }
            }
        }
    }
}
