/*
 * Plays the current journey's tutorial video in landscape and then sends the user on to the
 * inspiration quotes screen. onCreate builds the player, forces landscape and asks the backend for
 * the tutorial record. The record's URL yields a Vimeo id. playVideo then picks the widest Vimeo
 * file, getSubtitles looks up a caption track, and configureVideoPlayer prepares and starts
 * playback. These steps hand data along through the fields videoID, CalritoVideoUrl and
 * subtitlesLink, so they must run in that order. The close button, the back button and the end of
 * playback all lead to goTotAssessment.
 */
package com.calrito.userAction.apptutorial

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppEventsLogger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.dashboard.dailyQoutes.activity.InspirationQoutesActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.vimeoData.VimeoBean
import com.calrito.others.vimeoData.VimeoVideoSubtitles
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.apptutorial.bean.AppTutorialBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppTutorialVideo : BaseActivity() {

    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    var fullscreenButton: ImageView? = null
    var close: ImageView? = null
    /**
     * Tracks which layout is showing so the fullscreen button knows which way to toggle; it starts
     * true because onCreate applies the landscape view.
     */
    var fullscreen = true
    /**
     * Set by setUpVideoUrl and read by playVideo and getSubtitles.
     */
    var videoID: String? = null
    /**
     * maxWidth and maxImagePosition are fields, so a second playVideo response starts from their
     * old values; maxImagePosition changes only when a later file is strictly wider.
     */
    var maxWidth = 0
    var maxImagePosition = 0
    var videohashkey: String? = null
    /**
     * Set from the chosen Vimeo file in playVideo and parsed into the video source in
     * configureVideoPlayer.
     */
    var CalritoVideoUrl: String? = null
    var thumbnail: String? = null

    /**
     * Stays null when Vimeo returns no caption track, and configureVideoPlayer then prepares the
     * video alone.
     */
    var subtitlesLink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_tutorial)

        // The player exists before any network call returns; it is attached to playerView only in
        // configureVideoPlayer.
        player = SimpleExoPlayer.Builder(applicationContext).build()

        playerView = findViewById(R.id.player)
        fullscreenButton = playerView?.findViewById(R.id.exo_fullscreen_icon)
        close = playerView?.findViewById(R.id.exo_close_icon)

        close?.let { Utils.viewVisible(it) }
        close?.setOnClickListener { goTotAssessment() }

        // Applied before the fetch so the first frame already shows in landscape, matching
        // fullscreen = true.
        setLandscapeView()

        getAppTutorialVideos()

        player?.addListener(object : Player.Listener{
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Reaching the end of playback leaves the screen the same way the close button
                // does.
                if (playbackState == Player.STATE_ENDED) goTotAssessment()
            }
        })

    }

    override fun onBackPressed() {
        // Back never returns to the previous screen; it always goes on to the quotes screen.
        goTotAssessment()
    }

    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            val str: List<String?>? = videoUrl?.split("/")
            val arraySize: Int = str!!.size
            for (i in 0 until arraySize) {
                // the video id is the fourth "/"-separated part of the URL
                videoID = str[3]
                Log.e("List of Video $i ", str[i]!!)
            }
            // Reached only if index 3 exists; a shorter or null URL throws, and the catch logs it
            // without starting playback.
            playVideo()
        } catch (ex: Exception) {
            Log.e("Tag", ex.localizedMessage ?: ex.toString())
        }
    }

    private fun goTotAssessment() {
        // Close, back and end-of-playback can all fire, so this check lets only the first call
        // start the quotes activity.
        if (isFinishing) return
        val intent = Intent(this, InspirationQoutesActivity::class.java)
        intent.putExtra("goto", "GOTO_HOME")
        intent.putExtra("FROMASSESMENT", "FROMASSESMENT")
        startActivity(intent)
        finish()
    }

    /**
     * Sends the "finish_watching_tutorial_video" app event through the Facebook SDK, with the
     * given email as its only parameter.
     */
    fun logFinish_watching_tutorial_videoEvent(user_email: String?) {

        val params = Bundle()

        params.putString("user_email", user_email)

        val logger: AppEventsLogger = AppEventsLogger.newLogger(this)

        logger.logEvent("finish_watching_tutorial_video", params)
    }

    private fun getAppTutorialVideos() {
        // The progress bar shown here is hidden by the Vimeo callbacks in playVideo and
        // getSubtitles, not by this request's callbacks.
        showProgress()
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
                .getAppTutorialVideo(SharedPref.get().getCurrentJourneyId().toString()).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (response.code() == 200) {
                            try {
                                // If the body is null or lacks data, the exception is caught below
                                // and nothing further runs.
                                val appTutorialBean = Gson().fromJson(response.body(), AppTutorialBean::class.java)
                                setUpVideoUrl(appTutorialBean.data.videoUrl)
                            }catch (ex: java.lang.Exception) {
                            }
                        } else {
                            response.errorBody()?.let {
                                // The error body can be read only once, so it is copied to a
                                // string before it is logged.
                                val string = it.string()
                                Log.e("on non 200", string)
                            }
                        }
                    }
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // On a transport failure the user sees a generic toast.
                        Toaster.somethingWentWrong()
                    }
                })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeView()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView()
        }
    }


    private fun setLandscapeView() {
        fullscreenButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_close))
        var decorView: View = window.decorView
        // Sticky immersive mode hides both the status bar and the navigation bar; a swipe reveals
        // them only for a moment.
        val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        // The cast assumes playerView sits in a RelativeLayout.
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params
        fullscreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }


    private fun setPortraitView() {
        fullscreenButton?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_open))
        var decorView: View = window.decorView
        val uiOptions: Int = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = uiOptions
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Converts 200 dp to pixels; at a density of 2.0 the player is 400 px tall.
        params.height = (200 * applicationContext.resources.displayMetrics.density).toInt()
        playerView?.layoutParams = params
        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    private fun showProgress() {
        // showProgress and hideProgress swap the same two views, so exactly one of the content and
        // the spinner is visible.
        Utils.viewGone(findViewById(R.id.relativeLayout))
        Utils.viewVisible(findViewById(R.id.progressBar))
    }

    private fun hideProgress() {
        Utils.viewVisible(findViewById(R.id.relativeLayout))
        Utils.viewGone(findViewById(R.id.progressBar))
    }


    private fun playVideo() {
        val retrofitApi = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN").create(RetrofitApi::class.java)
        videoID?.let {
            val call = retrofitApi.getVimeoVideoDetails(it)
            call?.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // The spinner is hidden as soon as any response arrives, before its status is
                    // checked.
                    hideProgress()
                    if (response.isSuccessful && response.code() == 200) {
                        val vimeoData = Gson().fromJson(response.body(), VimeoBean::class.java)
                        // pick the widest video file
                        for (i in 0 until vimeoData.files.size)
                        {
                            // Example: widths 640, 1920 and 1280 set maxWidth to 640, then 1920 at
                            // index 1, and 1280 is skipped, so index 1 is chosen; equal widths
                            // keep the earlier index.
                            if (i == 0) maxWidth = vimeoData.files[i].width
                            if (maxWidth < vimeoData.files[i].width) {
                                maxWidth = vimeoData.files[i].width
                                maxImagePosition = i
                            }
                        }
                        // An empty files list skips the loop and leaves nothing to play.
                        if (vimeoData.files.isEmpty()) return
                        CalritoVideoUrl = vimeoData.files[maxImagePosition].link
                        // Subtitles are fetched only after the video link is set, because
                        // configureVideoPlayer builds its source from CalritoVideoUrl.
                        getSubtitles()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // On failure the spinner is hidden and no source is prepared, so nothing
                    // plays.
                    Log.e("Fetch Vimeo Thumbnail", t.localizedMessage!!)
                    hideProgress()
                }
            })
        }
    }

    private fun getSubtitles() {
        val retrofitApi = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN").create(RetrofitApi::class.java)
        // videoID is always set by setUpVideoUrl before playVideo can reach this call.
        val videoSubtitles = retrofitApi.getVideoSubtitles(videoID!!)
        videoSubtitles?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                hideProgress()
                if (response.isSuccessful) {
                    val vimeoVideoSubtitles = Gson().fromJson(response.body(), VimeoVideoSubtitles::class.java)
                    // Only the first caption track is used, whatever its language.
                    if (vimeoVideoSubtitles.data != null && vimeoVideoSubtitles.data.isNotEmpty()) {
                        subtitlesLink = vimeoVideoSubtitles.data.get(0).link
                    }
                    // Every outcome of the subtitle request calls configureVideoPlayer, so the
                    // video plays with or without captions.
                    configureVideoPlayer()
                } else {
                    configureVideoPlayer()
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideProgress()
                configureVideoPlayer()
                Log.e("onFailure: ", t.localizedMessage!!)
            }
        })
    }


    private fun configureVideoPlayer() {

        // The button switches to the other layout, and each layout sets fullscreen to match.
        fullscreenButton?.setOnClickListener {
            if (fullscreen) {
                setPortraitView()
            } else {
                setLandscapeView()
            }
        }

        playerView?.let {
            it.player = player
        }

        // One factory serves both the video and the subtitle source, so both are fetched with the
        // same user agent.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(applicationContext, Util.getUserAgent(applicationContext, applicationContext.getString(R.string.app_name)))

        val videoMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(CalritoVideoUrl)))

        if (subtitlesLink != null) {

            // The caption file is loaded as WebVTT labelled "en", with its duration left unset.
            val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitlesLink)).setMimeType(MimeTypes.TEXT_VTT).setLanguage("en").build(), C.TIME_UNSET)

            // Merging exposes the video and the caption track as one source, so the player can
            // show them in sync.
            val mediaSource: MediaSource = MergingMediaSource(videoMediaSource, subtitleSource)

            player?.prepare(mediaSource)

            // Playback starts on its own as soon as the player is ready.
            player?.playWhenReady = true

        } else {

            player?.prepare(videoMediaSource)

            player?.playWhenReady = true
        }


        // This second listener is added on each configure call, alongside the one from onCreate;
        // on end only the first to run sends the user to the quotes screen.
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // The spinner shows while buffering or idle and hides once the player is ready.
                if (playbackState == Player.STATE_BUFFERING) {
                    Utils.viewVisible(findViewById(R.id.progressBar))
                } else if (playbackState == Player.STATE_IDLE) {
                    Utils.viewVisible(findViewById(R.id.progressBar))
                } else if (playbackState == Player.STATE_ENDED) {
                    // Clicking close runs its listener from onCreate, which calls goTotAssessment.
                    close?.performClick()
                } else if (!playWhenReady) {
                    Utils.viewGone(findViewById(R.id.progressBar))
                } else {
                    Utils.viewGone(findViewById(R.id.progressBar))
                }
            }

            // Loading events can show or hide the spinner independently of the playback state.
            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                if (isLoading) {
                    Utils.viewVisible(findViewById(R.id.progressBar))
                } else {
                    Utils.viewGone(findViewById(R.id.progressBar))
                }
            }

        })

    }

    override fun onPause() {
        super.onPause()
        // Only stops playback; the player keeps its position and stays prepared.
        player!!.playWhenReady = false
    }

    override fun onDestroy() {
        // The player's resources are released before the activity finishes tearing down.
        player!!.release()
        super.onDestroy()
    }
}
