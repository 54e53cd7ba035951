/*
 * Plays one video full screen in landscape with ExoPlayer, choosing how to find its source from
 * the intent extras. A VIDEO_ID extra either posts a last-viewed timestamp to a flow or library
 * endpoint and, on a 200 reply, goes on to playVideo, or calls playVideo straight away. A
 * VIDEO_TYPE of END_OF_JOURNEY_VIDEO instead fetches a URL from the API, turns it into videoID and
 * calls getPlayableLink. Both routes then fill calritoVideoUrl, then subtitlesLink, then call
 * configureVideoPlayer, which reads both fields, so that order must hold. videoType decides where
 * back navigation and the end of playback lead.
 */
package com.calrito.dashboard.mainView.library.fullScreenVideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.endOfJourney.EndofJourneyVideo
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullScreenVideo : CalritoBaseActivity() {

    /**
     * Id passed to the Vimeo lookups when vimeoVideoId is null; the end-of-journey route
     * overwrites it with the value returned by VimeoHelper.setUpVideoUrl.
     */
    lateinit var videoID:String
    /**
     * Set to SIMPLE_VIDEO by the VIDEO_ID extra and to END_OF_JOURNEY_VIDEO by the VIDEO_TYPE
     * extra; when both extras are present the later assignment in onCreate wins.
     */
    lateinit var videoType: VIDEO_TYPE
    lateinit var relativeLayout: RelativeLayout
    /**
     * Stays -1 when the userid_video extra is missing and is sent as uservideo_id.
     */
    var userVideoId=-1
    /**
     * Takes precedence over videoID in playVideo and getSubtitles whenever it is non-null.
     */
    var vimeoVideoId:String?=null
    var videoURl:String?=null
    lateinit var sharedPref: SharedPref
    var player: ExoPlayer?= null
    var playerView: StyledPlayerView? = null
    lateinit var progressBar: ProgressBar
    lateinit var tvClose: ImageView

    /**
     * Playable link from VimeoHelper, set before getSubtitles and read by configureVideoPlayer.
     */
    private var calritoVideoUrl: String? = null
    /**
     * An empty value means the media item is built with no subtitle track.
     */
    private var subtitlesLink = ""
    private var fullscreenButton: ImageView? = null
    /**
     * Tracks the current layout so the fullscreen button knows which view to switch to.
     */
    var fullscreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)

        sharedPref = SharedPref(this)
        sharedPref.save("fromFullScreen", true)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // bind player
        player = ExoPlayer.Builder(this).build()
        playerView = findViewById(R.id.player)
        progressBar = findViewById(R.id.progressBar)
        tvClose = findViewById(R.id.tvClose)
        relativeLayout = findViewById(R.id.relativeLayout)

        Utils.viewGone(tvClose)

        // The icon is looked up inside the player view's controls and may be null, which is why
        // later calls on it use ?.
        fullscreenButton = playerView?.findViewById(R.id.exo_fullscreen_icon)
        // Applied before the extras are read, so the screen is already landscape while the network
        // calls run.
        setLandscapeView() // start in full screen


        // get intent extras
        if(intent.hasExtra("VIDEO_ID")){
            videoType = VIDEO_TYPE.SIMPLE_VIDEO
            videoID = intent.getStringExtra("VIDEO_ID").toString()
            //if checking for flows
            if(intent.hasExtra("flows") && intent.hasExtra("VIMEO_VIDEO_ID")){
                vimeoVideoId = intent.getStringExtra("VIMEO_VIDEO_ID")
                saveFlowsCount()
            }
           //if checking for library
            else if(intent.hasExtra("VIDEO_URl") && intent.hasExtra("userid_video") && intent.hasExtra("VIMEO_VIDEO_ID")){
                videoURl = intent.getStringExtra("VIDEO_URl").toString()
                userVideoId = intent.getIntExtra("userid_video", -1)
                vimeoVideoId = intent.getStringExtra("VIMEO_VIDEO_ID")
                saveLibraryVideoCount()
            }else{
                playVideo()
            }
        }



        // Only END_OF_JOURNEY_VIDEO is matched; any other value leaves videoType as the VIDEO_ID
        // branch set it.
        if (intent.hasExtra("VIDEO_TYPE")) {
            val videoType = intent.getStringExtra("VIDEO_TYPE")
            when (videoType) {
                "END_OF_JOURNEY_VIDEO" -> {
                    this.videoType = VIDEO_TYPE.END_OF_JOURNEY_VIDEO
                    getEndOfVideoUrl()
                }
            }
        }

        // The close button starts hidden and is shown once playback is ready or a save call fails;
        // the player also clicks it when the video ends.
        tvClose.setOnClickListener {
            onBackPressed()
        }


    }

    override fun onBackPressed() {
        // The superclass handling runs first, then navigation is chosen by videoType.
        super.onBackPressed()
        when(videoType){
            VIDEO_TYPE.END_OF_JOURNEY_VIDEO -> {
                // Clears the task, so EndOfJourney becomes the only screen left.
                val intent = Intent(this, EndOfJourney::class.java)
                intent.putExtra("fromSoc", "Questions")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(intent)
                finish()
            }
            VIDEO_TYPE.SIMPLE_VIDEO -> {
                // The original extras, comingFrom included, are forwarded unchanged to the
                // end-of-daily-session screen.
                if(intent.hasExtra("comingFrom")){
                    val extras = intent.extras
                    val intent = Intent(this@FullScreenVideo, EndOfDailySessionActivityCalrito::class.java)
                    if(extras!=null){
                        intent.putExtras(extras)
                    }
                    startActivity(intent)
                }
                finish()
            }
        }
    }



    /** records when this video was last viewed */
    private fun saveFlowsCount() {
        // The content layout is hidden until the reply arrives and playback setup hides the
        // progress bar again.
        showProgress()
        val map = HashMap<String, Any>()
        // The timestamp uses the device's default time zone and a 24-hour clock.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
        map["last_viewed"] = currentDateandTime
        map["videoID"] = videoID
        // journey_id falls back to 0 when no journey_ID is stored.
        map["journey_id"] = sharedPref.get("journey_ID", 0)

        val request = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = request.saveFlowVideoLastViewed(map)
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                // Only a 200 reply leads to playback; any other status hides the progress bar and
                // nothing is played.
                if(response.code()==200 && response.isSuccessful){
                    playVideo()
                }else{
                    hideProgress()
                }
            }

            // On a network failure the close button is shown so the user can still leave the
            // screen.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideProgress()
                Toaster.somethingWentWrong()
                Utils.viewVisible(tvClose)
                if(t.localizedMessage!=null) Log.e("onFlow Videos ", t.localizedMessage!!)
            }
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape and portrait are ignored.
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            setLandscapeView()
        }else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            setPortraitView()
        }
    }

    /**
     * Swaps the button icon, hides the system bars, stretches the player over its parent and locks
     * the orientation to landscape.
     */
    private fun setLandscapeView(){
        fullscreenButton?.setImageDrawable(ContextCompat.getDrawable(this@FullScreenVideo, R.drawable.ic_fullscreen_close))

        // hide navigation bar fullscreen mode
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            this@FullScreenVideo.window.setDecorFitsSystemWindows(false)
        }else{
            this@FullScreenVideo.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // Assumes the player view's parent is a RelativeLayout.
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params


        fullscreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortraitView(){
        fullscreenButton?.setImageDrawable(ContextCompat.getDrawable(this@FullScreenVideo, R.drawable.ic_fullscreen_open))

        // show navigation bar for portrait mode
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            this@FullScreenVideo.window.setDecorFitsSystemWindows(true)
        }else{
            this@FullScreenVideo.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // 200 dp converted to pixels; on a density of 2.75 this gives 550 px.
        params.height =
            (200 * applicationContext.resources.displayMetrics.density).toInt()
        playerView?.layoutParams = params


        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * showProgress and hideProgress always set relativeLayout and progressBar to opposite
     * visibilities.
     */
    private fun showProgress() {
        Utils.viewGone(relativeLayout)
        Utils.viewVisible(progressBar)
    }

    private fun hideProgress() {
        Utils.viewVisible(relativeLayout)
        Utils.viewGone(progressBar)
    }




    private fun playVideo(){
        // When the returned link is empty the chain stops here, and the progress indicator stays
        // as it was.
        VimeoHelper.getVideoPlayableLink(vimeoVideoId?:videoID){
            if(!Utils.isEmptyString(it)){
                calritoVideoUrl = it
                getSubtitles()
            }
        }
    }

    private fun getSubtitles(){
        // The progress bar is hidden and the player configured whether or not subtitles were
        // found.
        VimeoHelper.getSubtitles(vimeoVideoId?:videoID){
            hideProgress()
            if(!Utils.isEmptyString(it)){
                subtitlesLink = it
            }
            configureVideoPlayer()
        }
    }

    private fun configureVideoPlayer() {
        // The toggle listener is attached only once a video is ready to be configured.
        fullscreenButton?.setOnClickListener {
            if (fullscreen) {
                setPortraitView()
            } else {
                setLandscapeView()
            }
        }

        playerView?.setPlayer(player)


        // The subtitle track is attached as English WebVTT and selected by default, only when
        // subtitlesLink was filled in.
        val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitlesLink))
            .setMimeType(MimeTypes.TEXT_VTT)
            .setLanguage("en")
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()


        val myMediaItem = MediaItem.Builder()
            .setUri(Uri.parse(calritoVideoUrl))
            .setSubtitleConfigurations(if (Utils.isEmptyString(subtitlesLink)) ImmutableList.of<MediaItem.SubtitleConfiguration>() else ImmutableList.of(subtitleConfiguration))
            .build()





        // The media item is set and prepared before playWhenReady, so playback starts as soon as
        // the player is ready.
        player?.setMediaItem(myMediaItem)
        player?.prepare()
        player?.playWhenReady = true
        // Player.Listener
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The numbers are the Player state constants: 1 idle, 2 buffering, 3 ready, 4
                // ended.
                if (playWhenReady && playbackState == 3) {
                    Utils.viewVisible(tvClose)
                }
                // The progress bar shows while buffering or idle and is hidden in the ready state.
                if (playbackState == 2) {
                    Utils.viewVisible(progressBar)
                } else if (playbackState == 1) {
                    Utils.viewVisible(progressBar)
                } else if (playbackState == 4) {
                    // when video ends
                    tvClose.performClick()
                } else if (!playWhenReady) {
                    Utils.viewGone(progressBar)
                } else {
                    Utils.viewGone(progressBar)
                }
            }

            // Loading changes also toggle the progress bar, independently of the state callback
            // above.
            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    Utils.viewVisible(progressBar)
                } else {
                    Utils.viewGone(progressBar)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                error.printStackTrace()
                Toaster.somethingWentWrong()
                // On a playback error the home screen is opened with an empty bundle.
                HomeScreenActivity.start(this@FullScreenVideo, Bundle())
            }
        })
    }





    /** records when this library video was last viewed */
    private fun saveLibraryVideoCount() {
        // Follows the same steps as saveFlowsCount but posts to the library endpoint with the user
        // video id and URL.
        showProgress()
        val map = HashMap<String, Any>()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDateandTime = sdf.format(Date(System.currentTimeMillis()))
        map["last_viewed"] = currentDateandTime
        map["uservideo_id"] = userVideoId
        map["videoID"] = videoID
        // videoURl is non-null here because the library branch sets it through toString() before
        // calling this method.
        map["video_url"] = videoURl!!

        val request = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = request.saveMyLibraryCount(map)
        call.enqueue(object : Callback<JsonObject> {

            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                if(response.code()==200 && response.isSuccessful){
                    playVideo()
                }else{
                    hideProgress()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideProgress()
                Toaster.somethingWentWrong()
                Utils.viewVisible(tvClose)
                if(t.localizedMessage!=null) Log.e("onUpdatevideo ", t.localizedMessage!!)
            }
        })
    }



    override fun onPause() {
        super.onPause()
        // Only playback is paused; the media item and position stay in the player.
        player?.playWhenReady = false
    }


    override fun onDestroy() {
        // The player is released before the superclass teardown.
        player?.release()
        super.onDestroy()
    }


    // Retrieve the video_id from the response of api and play the video
    private fun getEndOfVideoUrl() {
        Log.e("BaseActivity", "getEndOfVideoUrl: ")
        val request = RetrofitClient.getRequest()
        // The stored current journey id is converted to an Int for the request.
        val mJourneyId = SharedPref.get().currentJourneyId.toInt()

        request.getEndOfJourneyVideo(mJourneyId)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        // The body is mapped onto EndofJourneyVideo, and its data.url is resolved
                        // by VimeoHelper into the id used for playback.
                        val videoUrl = Gson().fromJson(response.body(), EndofJourneyVideo::class.java)
                        VimeoHelper.setUpVideoUrl(videoUrl.data.url){
                            if(!Utils.isEmptyString(it)){
                                videoID = it
                                getPlayableLink()
                            }
                        }
                    }else{
                        // An unsuccessful reply clicks close, which goes through onBackPressed to
                        // EndOfJourney.
                        tvClose.performClick()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e("BaseActivity", "onFailure: " + t.localizedMessage)
                }
            })
    }

    /**
     * Selects the back-navigation target in onBackPressed.
     */
    enum class VIDEO_TYPE{
        END_OF_JOURNEY_VIDEO,
        SIMPLE_VIDEO
    }

    /**
     * Unlike playVideo, this shows the progress bar first and always looks up videoID, ignoring
     * vimeoVideoId; an empty link ends the chain.
     */
    fun getPlayableLink(){
        Log.e("BaseActivity", "getPlayableLink: ")
        showProgress()
        VimeoHelper.getVideoPlayableLink(videoID){
            if(Utils.isEmptyString(it)) return@getVideoPlayableLink
            calritoVideoUrl = it
            getSubtitles()

        }
    }
}
