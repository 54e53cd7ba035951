package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.videoMileStone

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper

/**
 * Fragment that shows one video milestone of a journey. It reads its arguments, builds a Vimeo
 * thumbnail from the answer's video link and opens the full-screen player on tap. After returning
 * from full screen, it hands off to the end-of-daily-session screen.
 */
class JourneyMediaFragment : JourneyBaseFragment(), View.OnClickListener {
    var TAG: String = "JourneyMediaFragment"
    private var nextButton: MaterialButton? = null
    private var back: ImageView? = null
    private lateinit var phaseText: TextView
    /**
     * Sentinel for ids that are absent from the arguments; addToBundle forwards them unchanged, so
     * a missing id reaches the next screen as -1.
     */
    private val NULL = -1
    private var journeyId = NULL
    private var currentQuestionId = NULL
    public var journeyName: String? = null
    public var videoURL: String? = null
    var tex: TextView? = null

    /**
     * Assigned only in setUpVideoUrl; if parsing fails it stays uninitialized, and reading it in
     * onClick throws inside that method's try/catch.
     */
    lateinit var videoID: String
    var hashKey: String? = null
    var ansData: Answer? = null
    var play: ImageView? = null
    var playerView: ImageView? = null
    var viw: View? = null
    /**
     * Holds the single delayed hand-off posted in onResume, so onPause can cancel it.
     */
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Views must be bound before parseBundle, because parseBundle calls setCurrentPhaseData,
        // which writes to the lateinit phaseText.
        viw = inflater.inflate(R.layout.fragment_journey_video, container, false)
        setUpViews(viw)
        parseBundle()

        // Read only after parseBundle has restored ansData; before that it would be null.
        videoURL = ansData?.video_info
        val name = viw?.findViewById<TextView>(R.id.videoName)
        name?.text = ansData?.video_name

        // The callback's boolean decides the path: only when it is false does the thumbnail setup
        // start.
        showNoInternetPopup { if (!it) getQuestionInfo() }
        return viw
    }


    companion object {
        fun newInstance(
            ansdata: Answer,
            currentQuestionId: Int,
            journeyID: Int,
            journeyName: String?,
            currentDay: PhaseDataBean.Data?
        ): JourneyMediaFragment {
            // Kept in the companion rather than in the bundle, so every instance shares it and the
            // most recent newInstance call decides which phase all of them show.
            currentPhaseBean = currentDay
            val fragment = JourneyMediaFragment()
            val bundle = Bundle()
            bundle.putInt("extra_current_question_id", currentQuestionId)
            bundle.putInt("extra_selected_journey_id", journeyID)
            bundle.putSerializable(PARAMS, ansdata)
            bundle.putString("extra_selected_journey_name", journeyName)
            fragment.arguments = bundle
            return fragment
        }

        var currentPhaseBean: PhaseDataBean.Data? = null
        private const val PARAMS = "params"
    }

    private fun setCurrentPhaseData() {
        val phase = currentPhaseBean
        // The phase line is hidden when the name or description is empty or the literal text
        // "null". For example, name "Focus" and description "Calm" produce the phase_text string,
        // then "\n Focus : Calm ".
        if (Utils.isEmptyString(phase?.phaseName) || phase?.phaseName == "null") {
            Utils.viewGone(phaseText)
        } else {
            if (Utils.isEmptyString(phase?.phaseDescription) || phase?.phaseDescription == "null") {
                Utils.viewGone(phaseText)
            } else {
                Utils.viewVisible(phaseText)
                val phaseTextMessage =
                    ResourceUtils.getString(R.string.phase_text) + "\n " + phase?.phaseName + " : " + phase?.phaseDescription + " "
                phaseText.text = phaseTextMessage
            }
        }
    }

    private fun setUpViews(view: View?) {
        nextButton = view?.findViewById(R.id.btnNext)
        back = view?.findViewById(R.id.ivBack)
        playerView = view?.findViewById(R.id.ivPlay)
        // The !! makes a layout without phaseInfo fail here at creation.
        phaseText = view?.findViewById<TextView>(R.id.phaseInfo)!!
        tex = view?.findViewById(R.id.progressBar)
        // Tapping this view opens the full-screen player through onClick.
        play = view?.findViewById(R.id.rvPlay) as ImageView?
        play?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        back?.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // This flag is read from shared preferences. When it is true, the user is treated as back
        // from the full-screen video, and the session is handed off after 2500 ms.
        val fromFullScreen = SharedPref.get().get("fromFullScreen", false)
        if (fromFullScreen) {
            SharedPref.get().save("percentSession", 9)
            showQusLoader()
            // Clears any earlier pending hand-off, so a repeated onResume leaves only one runnable
            // queued and the activity starts once.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                hideQusLoader()
                // The flag is cleared only when the runnable actually runs. If the fragment pauses
                // first, onPause cancels the runnable and the next onResume restarts the
                // countdown.
                SharedPref.get().save("fromFullScreen", false)
                val bundle = addToBundle()
                val homeIntent: Intent = Intent(context, EndOfDailySessionActivityCalrito::class.java)
                homeIntent.putExtras(bundle)
                startActivity(homeIntent)
                // finishAffinity closes this task's activities, so going back cannot return to the
                // finished session.
                activity?.finishAffinity()
            }, 2500)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the delayed launch, so no activity is started from a fragment that is no longer
        // in the foreground.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView, so this listener replaces the one set in
        // setUpViews. Back therefore goes to the home screen with fromSoc set to "Question" and
        // clears the task.
        back?.setOnClickListener {
            val homeIntent: Intent = Intent(context, HomeScreenActivity::class.java)
            homeIntent.putExtra("fromSoc", "Question")
            startActivity(homeIntent)
            activity?.finishAffinity()
        }
    }

    private fun parseBundle() {
        val bundle = arguments
        if (bundle != null) {
            // Each key is checked on its own, so a missing key keeps the field's default of null
            // or -1.
            if (bundle.containsKey(PARAMS)) {
                ansData = bundle.getSerializable(PARAMS) as Answer?
            }
            if (bundle.containsKey("extra_current_question_id")) {
                currentQuestionId = bundle.getInt("extra_current_question_id")
            }
            if (bundle.containsKey("extra_selected_journey_id")) {
                journeyId = bundle.getInt("extra_selected_journey_id")
            }
            if (bundle.containsKey("extra_selected_journey_name")) {
                journeyName = bundle.getString("extra_selected_journey_name")
            }
            // Runs only when arguments exist; without them the phase view keeps its layout state.
            setCurrentPhaseData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rvPlay -> {
                try {
                    val intent = Intent(requireContext(), FullScreenVideo::class.java)
                    intent.putExtra("VIDEO_ID", videoID)
                    intent.putExtra("hashkey", hashKey)
                    startActivity(intent)

                } catch (e: Exception) {
                }
            }
            R.id.back -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun setUpVideoUrl(url: String?) {
        try {
            val st: List<String>? = url?.split("/")
            //        st[0] -> https:
            //        st[1] -> (empty)
            //        st[2] -> vimeo.com
            //        st[3] -> (video id)
            //        st[4] -> (hash key)
            val length = st?.size!!
            for (i in 0 until length) {
                videoID = st[3]
                hashKey = st[4]
            }
            setUpVimeoThumbnail()
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }


    private fun getQuestionInfo() {
        // Continues only when the answer carries a video link; that link is the value copied into
        // videoURL in onCreateView.
        ansData?.video_info?.let {
            Log.e("MEDIA FRAGMENT", it)
            setUpVideoUrl(videoURL)
        }
    }

    private fun setUpVimeoThumbnail() {

        if (hashKey != null) {
            // The thumbnail address arrives through a callback, and Glide loads it as a bitmap
            // into the ivPlay view.
            VimeoHelper.getVideoThumbnail(videoID,
                hashKey!!) { thumbnail ->
                Glide.with(requireContext()).asBitmap().load(thumbnail).into(playerView!!)
            }
        } else Toaster.shortToast(getString(R.string.media_not_found))

    }

    /**
     * Repeats the ids and name received in newInstance. It adds the answer's next item id and the
     * answer itself for the end-of-session screen; the !! throws if ansData or next_item_id is
     * null.
     */
    private fun addToBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("extra_selected_journey_id", journeyId)
        bundle.putInt("extra_current_question_id", currentQuestionId)
        bundle.putString("extra_selected_journey_name", journeyName)
        bundle.putInt("extra_selected_question", ansData?.next_item_id!!)
        bundle.putSerializable("extra_ans_details", ansData)
        return bundle
    }
}
