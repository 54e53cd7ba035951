/*
 * Plays one video full screen, found either from a link passed in the launching intent or from a
 * tutorial type. The link path takes a media id from the link, asks the app server for that
 * media's details and takes the first item's video URL. The tutorial path takes the URL from the
 * tutorial response instead. Both paths then parse a video id from the URL, fetch the Vimeo file
 * list and subtitle list, and only then build the player. Each step runs in the callback of the
 * step before, and the fields it sets are read by the next step.
 */
package com.calrito.dashboard.mainView.library.fragment.deeplink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.HeartBoxVentboxBean
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.MediaDetailsBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.vimeoData.VimeoBean
import com.calrito.others.vimeoData.VimeoVideoSubtitles
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkActivity : AppCompatActivity() {

    /**
     * Only videoURl, mediaID and videoID among the lateinit fields are assigned here, each just
     * before the step that reads it.
     */
    lateinit var userVideo: String
    lateinit var videoURl: String
    lateinit var mediaID: String
    /**
     * Created in onCreate, paused in onPause and released in onDestroy; it is prepared only once
     * the Vimeo responses have arrived.
     */
    var player: SimpleExoPlayer? = null
    var playerView: PlayerView? = null
    /**
     * Link of the widest Vimeo file, set by playVideo and read by configureVideoPlayer.
     */
    var CalritoVideoUrl: String? = null
    var fullscreenButton: ImageView? = null
    /**
     * True while the landscape, full-size layout is shown; the fullscreen button uses it to pick
     * which layout to switch to.
     */
    var fullscreen: Boolean = true
    /**
     * When null, the Vimeo requests use videoID parsed from the URL instead.
     */
    var vimeoVideoId: String? = null
    lateinit var videoID: String
    var userVideoId: Int = -1
    /**
     * maxWidth and maxImagePosition hold the running best while playVideo scans the file list; the
     * position starts at 0, so the first file wins unless a later one is strictly wider.
     */
    var maxWidth: Int = 0
    var maxImagePosition: Int = 0
    /**
     * Stays null when Vimeo reports no subtitles, and then the player gets the video alone.
     */
    var subtitlesLink: String? = null
    var thumbnail: String? = null
    lateinit var sharedPref: SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        sharedPref = SharedPref(this)
        sharedPref.save("video.info", null)
        //full screen mode
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The player exists before any URL is known, so onPause and onDestroy always have one to
        // act on.
        player = ExoPlayerFactory.newSimpleInstance(applicationContext)
        playerView = findViewById(R.id.player)
        fullscreenButton = playerView?.findViewById(R.id.exo_fullscreen_icon)

        // Landscape is forced before any request is made, so the first frame is already shown full
        // size.
        setLandscapeView()


        // A link takes priority over a tutorial request; with neither extra nothing is loaded and
        // only the close button works.
        if (intent.hasExtra("VIDEO_URl")) {
            videoURl = intent.getStringExtra("VIDEO_URl").toString()

            getMediaId(videoURl)
        } else if (intent.hasExtra("PLAY")) {
            val playTutorialType = intent.getStringExtra("PLAY").toString()
            playTutorial(playTutorialType)

        }

        // Launches carrying "userid_video" or "PLAY" return to the caller; any other launch opens
        // the library in Dashboard. finish() runs in every case. Playback reaching its end
        // triggers this same click.
        findViewById<ImageView>(R.id.tvClose).setOnClickListener {
            if (intent.hasExtra("userid_video")) {
                onBackPressed()
            } else if (intent.hasExtra("PLAY")) {
                onBackPressed()
            } else
                goToLibrary()
            finish()

        }
    }

    /**
     * Both tutorial URLs come from one request; the type string only picks which one to play. A
     * type matching neither branch plays nothing and leaves the screen as it is.
     */
    private fun playTutorial(playTutorialType: String) {
        RetrofitClient.getRequest().getHeartBoxVentBoxTutorial()
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        try {
                            // Shadows the Retrofit response. A parse failure is caught and
                            // dropped, so the screen stays without a video and without a message.
                            val response = Gson().fromJson(
                                response.body(),
                                HeartBoxVentboxBean::class.java
                            )
                            when (playTutorialType) {
                                "PLAY_HEARTBOX_TUTORIAL" -> {
                                    setUpVideoUrl(response.data.heartboxTutorial)
                                }
                                "PLAY_VENTBOX_TUTORIAL" -> {
                                    setUpVideoUrl(response.data.ventboxTutorial)
                                }
                            }


                        } catch (e: Exception) {

                        }
                    } else {
                        hideProgress()
                        Toaster.somethingWentWrong()

                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgress()
                    Toaster.somethingWentWrong()

                }

            })
    }

    /**
     * Passes "goto" = "GOTO_LIBRARY" so that Dashboard can open its library view.
     */
    private fun goToLibrary() {
        val intent = Intent(applicationContext, Dashboard::class.java)
        intent.putExtra("goto", "GOTO_LIBRARY")
        startActivity(intent)

    }

    /**
     * The progress bar shown here stays up through setUpVideoUrl and playVideo; the next request's
     * callback is what hides it on the success path.
     */
    private fun getVideoDetails() {
        showProgress()
        val requestInterface = RetrofitClient.getRequest()
        // toInt() runs synchronously inside getMediaId's try block, so a non-numeric id such as
        // "abc" throws NumberFormatException there, is logged, and no request is sent.
        requestInterface.getMediaDetails(this.mediaID.toInt())
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgress()
                    t.localizedMessage?.let {
                        Log.e("onUpdatevideo ", it)
                    }
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.code() == 200 && response.isSuccessful) {
                        val videoDetails: MediaDetailsBean =
                            Gson().fromJson(response.body(), MediaDetailsBean::class.java)
                        // An empty or missing data list ends the flow with a toast. Otherwise only
                        // the first item's URL is used.
                        if (videoDetails.data == null || videoDetails.data!!.isEmpty()) {
                            hideProgress()
                            Toaster.somethingWentWrong()
                            return
                        }
                        setUpVideoUrl(videoDetails.data[0].videoUrl)


                    } else {
                        hideProgress()
                    }
                }
            })


    }

    /**
     * Keeps the layout, system bars and fullscreen flag in step with the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeView()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView()
        }
    }

    private fun setLandscapeView() {

        fullscreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_fullscreen_close
            )
        )

        // Hides the navigation and status bars; sticky immersive mode lets them reappear briefly
        // on swipe and then hide again.
        val decorView = window.decorView
        val uiOptions =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions

        // The cast requires the player's parent to be a RelativeLayout.
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params

        fullscreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortraitView() {
        fullscreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_fullscreen_open
            )
        )

        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = uiOptions

        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 200 dp turned into pixels, for example density 2.0 gives 400 px.
        params.height = (200 * applicationContext.resources.displayMetrics.density).toInt()
        playerView?.layoutParams = params

        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * The content layout and the progress bar are swapped, so only one of them is visible at a
     * time.
     */
    private fun showProgress() {
        Utils.viewGone(findViewById(R.id.relativeLayout))
        Utils.viewVisible(findViewById(R.id.progressBar))
    }

    private fun hideProgress() {
        Utils.viewVisible(findViewById(R.id.relativeLayout))
        Utils.viewGone(findViewById(R.id.progressBar))
    }

    /**
     * Fetches the video's Vimeo details with the same id choice as getSubtitles, stores the widest
     * file's link and then moves on to subtitles. A network failure only logs and hides the
     * progress bar, so nothing plays.
     */
    private fun playVideo() {
        val jsonObjectVimeo: Call<JsonObject>
        val vimeoId = vimeoVideoId
        jsonObjectVimeo = vimeoId?.let {
            val service = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN")
                .create(RetrofitApi::class.java)
            service.getVimeoVideoDetails(it)
        } ?: run {
            val service = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN")
                .create(RetrofitApi::class.java)
            service.getVimeoVideoDetails(videoID)
        }


        jsonObjectVimeo.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("Fetch Vimeo Thumbnail", t.localizedMessage)
                hideProgress()
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideProgress()
                if (response.isSuccessful && response.code() == 200) {
                    try {
                        val details = Gson().fromJson(response.body(), VimeoBean::class.java)
                        // pick the widest available video file
                        val range = 0 until details.files.size
                        // Example: widths [640, 1920, 1280] give 640 at i=0, then 1920 at position
                        // 1; 1280 is not wider, so file 1 is chosen. Ties keep the earlier file.
                        for (i in range) {
                            if (i == 0) {
                                maxWidth = details.files[i].width
                            }
                            if (maxWidth < details.files[i].width) {
                                maxWidth = details.files[i].width
                                maxImagePosition = i
                            }
                        }
                        // An empty file list makes this index throw; the catch below drops it and
                        // playback never starts.
                        CalritoVideoUrl = details.files[maxImagePosition].link
                        getSubtitles()


                    } catch (e: java.lang.Exception) {
                    }
                }
            }

        })

    }

    /**
     * Runs only after both Vimeo requests have finished, once CalritoVideoUrl and, when there is
     * one, subtitlesLink are set.
     */
    private fun configureVideoPlayer() {
        fullscreenButton?.setOnClickListener {
            if (fullscreen)
                setPortraitView()
            else
                setLandscapeView()
        }
        playerView?.player = player
        //data source factory
        val videoSource = DefaultDataSourceFactory(
            applicationContext,
            Util.getUserAgent(applicationContext, applicationContext.getString(R.string.app_name))
        )
        // Returns a new extractor factory for regular MP4 and other supported formats.
        val videoExtractorFactory =
            ProgressiveMediaSource.Factory(videoSource)

        // Progressive source, so the link is read as one plain media file rather than an adaptive
        // stream.
        val mainSource: MediaSource =
            videoExtractorFactory.createMediaSource(Uri.parse(CalritoVideoUrl))

        if (subtitlesLink != null) {
            // The subtitle file is loaded as a single WebVTT sample tagged "en" and merged with
            // the video. The player then sees both as tracks of one source and shows the text in
            // step with the video.
            val sonSource: MediaSource =
                SingleSampleMediaSource(
                    Uri.parse(subtitlesLink),
                    videoSource,
                    Format.createTextSampleFormat(
                        null, MimeTypes.TEXT_VTT,
                        Format.NO_VALUE, "en", null
                    ),
                    C.TIME_UNSET
                )

            val mergedSource = MergingMediaSource(mainSource, sonSource)
            player?.prepare(mergedSource)
            player?.playWhenReady = true
        } else {
            player?.prepare(mainSource)
            player?.playWhenReady = true
        }

        // Added after prepare(), so it only sees state changes from that point on.
        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // Buffering and idle show the spinner. Ended closes the screen through the close
                // button's logic. Any other state hides the spinner.
                when {
                    playbackState == Player.STATE_BUFFERING -> {
                        Utils.viewVisible(findViewById(R.id.progressBar))

                    }
                    playbackState == Player.STATE_IDLE -> {
                        Utils.viewVisible(findViewById(R.id.progressBar))

                    }
                    playbackState == Player.STATE_ENDED -> {
                        findViewById<ImageView>(R.id.tvClose).performClick()
                    }
                    !playWhenReady -> {
                        Utils.viewGone(findViewById(R.id.progressBar))
                    }
                    else -> Utils.viewGone(findViewById(R.id.progressBar))
                }
            }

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

    /**
     * The subtitle result never blocks playback: a non-success response or a network failure still
     * configures the player, just without a subtitle track.
     */
    private fun getSubtitles() {
        val jsonObjectVimeo: Call<JsonObject>
        val vimeoId = vimeoVideoId
        jsonObjectVimeo = vimeoId?.let {
            val service = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN")
                .create(RetrofitApi::class.java)
            service.getVideoSubtitles(it)
        } ?: run {
            val service = RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN")
                .create(RetrofitApi::class.java)
            service.getVideoSubtitles(videoID)
        }


        jsonObjectVimeo.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideProgress()
                if (response.isSuccessful) {
                    try {
                        val details =
                            Gson().fromJson(response.body(), VimeoVideoSubtitles::class.java)
                        // Only the first subtitle entry is used.
                        if (details.data != null && !details.data.isNullOrEmpty())
                            subtitlesLink = details.data[0].link
                        configureVideoPlayer()

                    } catch (e: Exception) {
                        Log.e("onException: ", e.localizedMessage)
                    }

                } else
                    configureVideoPlayer()

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideProgress()
                configureVideoPlayer()
                Log.e("onFailure: ", t.localizedMessage)
            }

        })

    }

    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            // the video id is the fourth "/"-separated part of the url
            val separated: List<String>? = videoUrl?.split("/")

            val arraySize = separated?.size
            for (i in 0 until arraySize!!) {
                videoID = separated!![3]
                Log.e("List of Video " + i + " ", separated[i])
            }

            playVideo()
        } catch (ex: Exception) {
            Log.e("Tag", ex.localizedMessage ?: ex.toString())
        }//end try catch
    }

    private fun getMediaId(videoUrl: String?) {
        try {
            // the media id is the fifth "/"-separated part of the url
            val separated: List<String>? = videoUrl?.split("/")
            val arraySize = separated?.size
            for (i in 0 until arraySize!!) {
                mediaID = separated!![4]
                Log.e("List of Video " + i + " ", separated[i])
            }

            getVideoDetails()
        } catch (ex: Exception) {
            Log.e("Tag", ex.localizedMessage ?: ex.toString())
        }//end try catch
    }

    /**
     * Only pauses; the player and its prepared source are kept, so playback can go on from the
     * same position.
     */
    override fun onPause() {
        super.onPause()
        player!!.playWhenReady = false
    }

    override fun onDestroy() {
        // Frees the player's decoders and network resources before the activity goes away.
        player!!.release()
        super.onDestroy()
    }
}
