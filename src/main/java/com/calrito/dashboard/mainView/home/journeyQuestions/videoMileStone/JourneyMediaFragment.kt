/*
 * Shows one journey step's video. It reads the answer and ids from the arguments, splits the
 * answer's video URL into a video id and hash, fetches thumbnail sizes over Retrofit and loads the
 * widest one into the play image with Glide. Tapping the play area opens FullScreenVideo with that
 * id and hash. On a later resume, a saved "fromFullScreen" flag shows a loader and then opens
 * DailySessionFeedback with a bundle rebuilt from the same arguments. Build instances through
 * newInstance, which fills the static currentPhaseBean and the argument keys that parseBundle
 * reads.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.videoMileStone

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.TestVimeothumbnail
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.dailySession.DailySessionFeedback
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.bean.Data
import com.calrito.others.QusLoader
import com.calrito.others.ResourceUtils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JourneyMediaFragment: BaseFragment(), View.OnClickListener {
    /**
     * Sentinel for journeyId and currentQuestionId when their argument is absent; addToBundle
     * passes -1 on unchanged.
     */
    private val NULL = -1
    var TAG = "JourneyMediaFragment"
    var viw: View? = null
    private var back: ImageView? = null
    private var nextButton: MaterialButton? = null
    companion object {
         private const val PARAMS = "params"
        lateinit var sharedPref: SharedPref
        /**
         * Static and shared by every instance, so each newInstance call replaces the phase that
         * setCurrentPhaseData shows.
         */
        var currentPhaseBean: PhaseDataBean.Data? = null
        /**
         * The keys written here must match those read in parseBundle; the answer goes in with
         * putSerializable under "params".
         */
        fun newInstance(
                _ans: Answer,
                _current_question_id: Int,
                _journeyDetails_journeyId: Int,
                _selected_journey_name: String?,
                _bean: PhaseDataBean.Data?
        ): JourneyMediaFragment {
            currentPhaseBean = _bean
            val fragment = JourneyMediaFragment()
            val b = Bundle()
            b.putInt("extra_current_question_id", _current_question_id)
            b.putInt("extra_selected_journey_id", _journeyDetails_journeyId)
            b.putSerializable("params", _ans)
            b.putString("extra_selected_journey_name", _selected_journey_name)
            fragment.arguments = b
            return fragment
        }
 }

    var ansData: Answer? = null

    private var journeyId = NULL
    var hashKey: String? = null
    var maxImagePosition: Int = 0
    var maxWidth: Int = 0
    /**
     * Assigned only in setUpVideoUrl when the URL has at least five segments; until then, reading
     * it in onClick throws and the catch there skips the launch.
     */
    lateinit var videoID: String
    var videoURL: String? = null
    var journeyName: String? = null
    private var currentQuestionId = NULL
    var data = Data()

    var playerView: ImageView? = null
    var tex: TextView? = null
    var play: RelativeLayout? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viw = inflater.inflate(R.layout.fragment_journey_video, container, false)
        // Must run before parseBundle, because parseBundle calls setCurrentPhaseData, which writes
        // into phaseText found here.
        setUpViews(viw)

        sharedPref = SharedPref(context)
        parseBundle()
        // Set before getQuestionInfo, which hands this field to setUpVideoUrl.
        videoURL = ansData?.videoInfo
        viw?.findViewById<TextView>(R.id.videoName)?.text = ansData?.videoName
        getQuestionInfo()
        return viw
    }

    var qusLoader: QusLoader? = null
    private val feedbackHandler = Handler()


    private fun showQusLoader() {
        qusLoader = null
        // A new loader is built on each call; hideQusLoader dismisses it and drops the reference.
        qusLoader = context?.let { context -> QusLoader(context, GetPercentGif.getPercentGif(requireContext())) }
        if (qusLoader != null) {
            if (!qusLoader!!.isShowing) {
                qusLoader!!.show()
            }
        }
    }

    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) {
                qusLoader!!.dismiss()
            }
        }

        // Cleared so the next showQusLoader starts from a fresh loader.
        qusLoader = null


    }
    var phaseText: TextView? = null
    private fun setCurrentPhaseData() {
        phaseText?.apply {
            // With phaseName "Build" and phaseDescription "Habits" this gives the phase label,
            // then "\n Build : Habits ". A null bean turns each part into the text "null".
            text = ResourceUtils.getString(R.string.phase_text) +
                    "\n " +
                    currentPhaseBean?.phaseName +
                    " : " +
                    currentPhaseBean?.phaseDescription +
                    " "
        }
    }

    private fun setUpViews(view: View?) {
        nextButton = view?.findViewById(R.id.btnNext)
        back = view?.findViewById(R.id.ivBack)
        playerView = view?.findViewById(R.id.ivPlay)
        phaseText = view?.findViewById(R.id.phaseInfo)
        tex = view?.findViewById(R.id.progressBar)

        play = view?.findViewById(R.id.rvPlay)
        play?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        back?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The try covers only the flag check and the scheduling; the delayed block runs later,
        // outside it.
        try{
            // Returning from full-screen playback: continue to the session feedback screen
            if(SharedPref(context).get("fromFullScreen", false)){

                // Written before the wait, so it is stored even if onPause cancels the launch.
                SharedPref(context).save("percentSession", 9)
                showQusLoader()
                // The loader stays up for 2500 ms before the feedback screen opens. The flag is
                // cleared inside the delayed block, so a pause during that wait cancels the
                // launch and the next resume schedules it again.
                feedbackHandler.postDelayed({
                    hideQusLoader()
                    SharedPref(context).save("fromFullScreen", false)
                    val bundle = addToBundle()
                    val intent =  Intent(context, DailySessionFeedback::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // Closes this activity and those under it in the task, so going back from the
                    // feedback screen does not return here.
                    activity?.finishAffinity()
                }, 2500)
            }
        } catch(e:Exception){

        }


    }

    override fun onPause() {
        // Passing null removes every pending post on this handler, which includes the delayed
        // feedback launch.
        feedbackHandler.removeCallbacksAndMessages(null)
        hideQusLoader()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the ivBack listener set in setUpViews, so tapping back opens Dashboard with
        // "fromSoc" set to "Question" instead of going through onClick.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, Dashboard::class.java)
                intent.putExtra("fromSoc", "Question")
                startActivity(intent)
                activity?.finishAffinity()
            }
        })
    }

    private fun parseBundle(){
        val bundle: Bundle? = arguments

        if (bundle != null) {

            if (bundle.containsKey(PARAMS)) {
                // The nullable cast lets a stored null pass through without an exception.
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
            // Runs only when arguments exist, so without them phaseText keeps its layout text.
            setCurrentPhaseData()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.rvPlay -> {
                try {
                    // context!! throws once the fragment is detached; the empty catch then skips
                    // the launch, as it does when videoID is unset.
                    val intent1 = Intent(context!!, FullScreenVideo::class.java)
                    intent1.putExtra("VIDEO_ID", videoID)
                    intent1.putExtra("hashkey", hashKey)
                    startActivity(intent1)
                }catch (e:Exception){

                }
            }
            R.id.ivBack -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun setUpVideoUrl(videoUrl: String?) {
        try{
            // Path segments 3 and 4 of the video URL hold the Vimeo video id and hash
            val list =  videoUrl?.split("/")
            val max = list!!.size
            // Each pass assigns the same two values again; only the log line changes per segment.
            for(i in 0 until max){
                videoID = list[3]
                hashKey = list[4]
                Log.e("List of Video $i ", list[i])
            }
            setUpVimeoThumbnail()
        }catch (e: Exception){
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun getQuestionInfo() {
        ansData?.videoInfo?.let {
            Log.e("MEDIA FRAGMENT", it)
            setUpVideoUrl(videoURL)
        }
    }


    private fun setUpVimeoThumbnail() {
        // Inside apply, this is hashKey, which is sent as the second API argument; nothing is
        // requested while it is null.
        hashKey?.apply {
            val api = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN").create(RetrofitApi::class.java)

            api.getVimeoVideoThumbnail(videoID, this).enqueue(object: Callback<JsonObject?>{
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                   Log.e("Fetch Vimeo Thumbnail", t.localizedMessage)
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // Only a 200 response is parsed; other success codes are ignored.
                    if(response.isSuccessful && response.code() == 200){
                        val vimeoThumbnail = Gson().fromJson(response.body(), TestVimeothumbnail::class.java)
                        // Pick the widest available thumbnail
                        for(i in 0 until vimeoThumbnail.data[0].sizes.size){
                            if(i==0){
                                maxWidth = vimeoThumbnail.data[0].sizes[0].width
                            }
                            if(maxWidth < vimeoThumbnail.data[0].sizes[i].width){
                                maxWidth = vimeoThumbnail.data[0].sizes[i].width
                                maxImagePosition = i
                            }
                        }
                        try {
                            // Both !! throw if the response arrives after the view or context is
                            // gone; the catch drops the image load in that case.
                            Glide.with(context!!).asBitmap().load(vimeoThumbnail.data[0].sizes[maxImagePosition].link).into(playerView!!)
                        }catch (e: Exception){}
                    }
                }
            })
        }
    }



    /**
     * Carries the journey state to DailySessionFeedback; the answer goes under
     * "extra_ans_details", not the "params" key this fragment reads.
     */
    private fun addToBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("extra_selected_journey_id", journeyId)
        bundle.putInt("extra_current_question_id", currentQuestionId)
        bundle.putString("extra_selected_journey_name", journeyName)
        // The cast requires nextItemId to be a non-null Int.
        bundle.putInt("extra_selected_question", ansData?.nextItemId as Int)
        bundle.putSerializable("extra_ans_details", ansData)
        return bundle
    }
}
