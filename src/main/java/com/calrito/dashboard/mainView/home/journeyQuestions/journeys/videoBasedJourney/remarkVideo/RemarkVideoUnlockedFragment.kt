/*
 * Shows an unlocked remark video for a journey answer and moves on to the end-of-daily-session
 * screen after it is watched. newInstance stores the answer and question id as arguments, and
 * parseBundle reads them back in onViewCreated before any answer field is used. When online,
 * setUpVideoUrl takes the video id and hash key from the answer's video info, which enables play
 * and loads a thumbnail. On each resume, if the shared-preferences flag fromFullScreen is true, a
 * 2.5 second loader runs, the flag is cleared and the end-of-session activity starts with a bundle
 * built from the answer.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.remarkVideo

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.databinding.FragmentRemarkVideoUnlockedBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.getProgressDrawable
import com.calrito.others.loadImageWithLoader
import com.calrito.others.VimeoHelper

class RemarkVideoUnlockedFragment : JourneyBaseFragment() {

    private lateinit var binding: FragmentRemarkVideoUnlockedBinding
    /**
     * Set only by setUpVideoUrl, so it may never be initialised; openFullScreenVideo checks this
     * before reading it.
     */
    lateinit var videoID: String
    var hashKey: String? = null
    var answer: Answer? = null
    /**
     * Stays -1 when the arguments lack the key, as when newInstance gets a null id.
     */
    var currentQuestionId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_remark_video_unlocked,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRemarkVideoUnlockedBinding.bind(view)
        // Must run before the next line; with no arguments answer stays null and the title gets
        // null text.
        parseBundle()
        binding.tvDay.text = answer?.video_name
        binding.tvCurrentSessionProgress.text = GetPercentGif.setPercentText()

        binding.rvPlay.setOnClickListener {
            openFullScreenVideo()
        }

        binding.textView7.text = SharedPref.get().getStringValue("journeName")
        binding.ivBack.setOnClickListener {
            startActivity(Intent(context,HomeScreenActivity::class.java).apply {
                putExtra("fromSoc","Question")
            })
            activity?.finishAffinity()
        }
        // The video id and hash key are only parsed when online. Until then videoID stays
        // uninitialised and tapping play does nothing.
        showNoInternetPopup { isOffline ->
            if (!isOffline){
                setUpVideoUrl(answer?.video_info)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, including the first, but only a true value starts the redirect.
        val fromFullScreen = SharedPref(context).get("fromFullScreen", false)
        if (fromFullScreen) {
            SharedPref(context).save("percentSession", 9)
            showQusLoader()
            Handler().postDelayed({
                // The runnable can fire after the fragment is detached, when context is null and
                // startActivity would throw.
                if (!isAdded) return@postDelayed
                hideQusLoader()
                // Cleared so a later resume does not repeat the redirect.
                SharedPref(context).save("fromFullScreen", false)
                val bundle = addToBundle()
                val intent = Intent(context, EndOfDailySessionActivityCalrito::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                activity?.finishAffinity()
            }, 2500)

        }
    }

    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            // The video URL carries the video id and hash key as path segments 3 and 4
            val spliltedVideoUrl = videoUrl?.split("/")
            // With "a/b/c/123/xyz" the id is "123" and the key "xyz". A null URL throws at !! and
            // leaves videoID unset. With only four segments videoID is set before index 4 throws,
            // so play works with a null hash key and no thumbnail loads.
            spliltedVideoUrl!!.forEachIndexed { index, _ ->
                videoID = spliltedVideoUrl[3]
                hashKey = spliltedVideoUrl[4]
            }
            // Reached only when both segments were read.
            setUpVimeoThumbnail()
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun openFullScreenVideo() {
        // Returns silently until setUpVideoUrl has read an id, for example while offline.
        if (!::videoID.isInitialized) return
        val intent = Intent(context, FullScreenVideo::class.java)
        intent.putExtra("VIDEO_ID", videoID)
        intent.putExtra("hashkey", hashKey)
        startActivity(intent)
    }

    private fun addToBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("extra_current_question_id", currentQuestionId)
        // Falls back to -1 when no journey id has been saved.
        val journeyID: Int =
            SharedPref.get().get("journey_ID", -1)
        bundle.putInt(
            "extra_selected_journey_id",
            journeyID
        )
        // Requires a non-null answer with a non-null next_item_id, otherwise this throws inside
        // the delayed runnable.
        bundle.putInt("extra_selected_question", answer?.next_item_id!!)
        bundle.putSerializable("extra_ans_details", answer)
        return bundle
    }

    private fun setUpVimeoThumbnail() {
        // Local copies let the smart cast on hashKey hold and fix the values used in the callback.
        val videoID = this.videoID
        val hashKey = this.hashKey
        if (hashKey != null) {
            VimeoHelper.getVideoThumbnail(videoID, hashKey) { imgUrl: String ->
                try {
                    // The callback can arrive after detach, when requireContext would throw; any
                    // other failure while loading is swallowed.
                    if (context != null) {
                        val circularProgressDrawable =
                            getProgressDrawable(requireContext())
                        if (circularProgressDrawable != null) {
                            loadImageWithLoader(binding.ivImage, imgUrl, circularProgressDrawable)
                        }
                    }

                } catch (ignored: Exception) {
                }
            }
        }
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(ans: Answer, currentQuestionId: Int?): RemarkVideoUnlockedFragment {
            val fragment = RemarkVideoUnlockedFragment()
            val bundle = Bundle()
            // The id is left out when null, so parseBundle keeps the default -1.
            if (currentQuestionId != null) {
                bundle.putInt("extra_current_question_id", currentQuestionId)
            }
            bundle.putSerializable(PARAMS, ans)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun parseBundle() {
        try {
            val bundle = arguments
            if (bundle != null) {
                if (bundle.containsKey(PARAMS)) {
                    // A failed cast is swallowed by the empty catch below, leaving answer null.
                    answer = bundle.getSerializable(PARAMS) as Answer
                }
                if (bundle.containsKey("extra_current_question_id")) {
                    currentQuestionId = bundle.getInt("extra_current_question_id")
                }
            }
        } catch (ex: Exception) {
        }
    }
}
