/*
 * A full-screen activity that plays one video with ExoPlayer and then hands control back through
 * its close button. onCreate reads the "VIDEO_URl" extra and asks VimeoHelper for a video id. With
 * both the "userid_video" and "VIDEO_ID" extras, it first records the view on the server and plays
 * only after a 200 reply. Without them, it plays as soon as the id arrives. Playback goes
 * playVideo, then getSubtitles, then configureVideoPlayer, and each step runs from the previous
 * step's callback. The fullscreen flag and the two view setters keep the layout, system bars and
 * requested orientation in step.
 */
package com.calrito.dashboard.mainView.library.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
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
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendedFlow : CalritoBaseActivity() {
    /**
     * Stays -1 unless the intent carries "userid_video".
     */
    var userVideoId = -1

    lateinit var progressBar: ProgressBar
    lateinit var sharedPref: SharedPref
    lateinit var tvClose: ImageView
    var playerView: StyledPlayerView? = null
    var player: ExoPlayer? = null
    var CalritoVideoUrl: String? = null
    var fullscreenButton: ImageView? = null
    lateinit var videoID: String
    lateinit var videoURl: String
    var fromLibrary: Boolean = false
    var subtitlesLink: String? = ""
    /**
     * Starts true because onCreate applies the landscape layout straight away.
     */
    var fullscreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_video)
        sharedPref = SharedPref(this)
        // Stores null under "video.info" each time this screen is created.
        sharedPref.save("video.info", null)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        player = ExoPlayer.Builder(this).build()
        playerView = findViewById(R.id.player)
        progressBar = findViewById(R.id.progressBar)
        tvClose = findViewById(R.id.tvClose)
        // The close button stays hidden until playback is ready or the view-count request fails.
        Utils.viewGone(tvClose)

        fullscreenButton = playerView?.findViewById(R.id.exo_fullscreen_icon)
        // Starts in landscape. This needs fullscreenButton to be looked up first, or the icon is
        // not set.
        setLandscapeView()

        if (intent.hasExtra("VIDEO_URl")) {
            videoURl = intent.getStringExtra("VIDEO_URl").toString()
            if (intent.hasExtra("userid_video") && intent.hasExtra("VIDEO_ID")) {
                userVideoId = intent.getIntExtra("userid_video", -1)
                // Writes the same id through the shared SharedPref.get() instance rather than this
                // activity's sharedPref.
                SharedPref.get().save("USER_ID_VIDEO", intent.getIntExtra("userid_video", -1))
                // Runs at the same time as setUpVideoUrl below. playVideo, which it calls on
                // success, reads videoID, so it depends on that callback having already set it.
                saveLibraryVideoCount()
            } else {
                // The library path skips the server call, and playback starts from the id callback
                // instead.
                fromLibrary = true
            }
            VimeoHelper.setUpVideoUrl(videoURl) {
                videoID = it
                if (fromLibrary) {
                    playVideo()
                }
            }
        }

        // Playback end triggers this click too. With "userid_video" it pops back; otherwise it
        // rebuilds home at the library.
        tvClose.setOnClickListener {
            if (intent.hasExtra("userid_video")) {
                onBackPressed()
            } else {
                goToLibrary()
            }
        }
    }

    private fun goToLibrary() {
        val bundle = Bundle()
        bundle.putString("goto", "GOTO_LIBRARY")
        // Only the presence of this extra is checked; its value is replaced by "yes".
        if (intent.hasExtra("SHOW_POP_FOR_DAILY_SESSION"))
            bundle.putString("SHOW_POP_FOR_DAILY_SESSION", "yes")

        if (intent.hasExtra("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED"))
            bundle.putBoolean("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED", true)

        if (intent.hasExtra("if_journey_ended"))
            bundle.putBoolean("if_journey_ended", intent.getBooleanExtra("if_journey_ended", false))

        HomeScreenActivity.start(this, bundle)
        // Clears the whole task, so back from the home screen does not return here.
        finishAffinity()
    }

    private fun saveLibraryVideoCount() {
        showProgress()
        val map = HashMap<String, Any>()
        // Formats in the device's default time zone and locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = dateFormat.format(Date(System.currentTimeMillis()))

        map["last_viewed"] = dateString
        map["uservideo_id"] = userVideoId
        // Defaults to -1, although onCreate only calls this when "VIDEO_ID" is present.
        map["videoID"] = intent.getIntExtra("VIDEO_ID", -1)
        map["video_url"] = videoURl

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveMyLibraryCount(map)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgress()
                    Toaster.somethingWentWrong()
                    // Shows the close button so the user can leave, since no video will start.
                    Utils.viewVisible(tvClose)
                }

                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {
                    // Needs exactly status 200. Any other reply only hides the spinner and does
                    // not start playback.
                    if (response.code() == 200 && response.isSuccessful) {
                        playVideo()
                    } else {
                        hideProgress()
                    }
                }
            })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Orientations other than landscape and portrait leave the layout unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscapeView()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                setPortraitView()
            }
        }
    }

    /*
    *  Sets the view when the video is in landscape mode and hides the Status bar and Navigation bar
   *  */
    private fun setLandscapeView() {
        fullscreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this@RecommendedFlow, R.drawable.ic_fullscreen_close
            )
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // The cast needs the player view to sit in a RelativeLayout. A null playerView also throws
        // here.
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams

        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params

        fullscreen = true
        // Locks the screen to landscape until setPortraitView changes it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /*
      *  Sets the view when the video is in portrait mode and displays the Status bar and Navigation bar
     *  */
    private fun setPortraitView() {
        fullscreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this@RecommendedFlow, R.drawable.ic_fullscreen_open
            )
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // 200 dp converted to pixels, e.g. density 2.0 gives 400 px, 3.0 gives 600 px.
        params.height =
            (200 * applicationContext.resources.displayMetrics.density).toInt()

        playerView?.layoutParams = params
        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    private fun showProgress() {
        Utils.viewVisible(progressBar)
    }

    private fun hideProgress() {
        Utils.viewGone(progressBar)
    }

    private fun playVideo() {
        // If the playable link comes back empty, the chain stops here and nothing plays.
        VimeoHelper.getVideoPlayableLink(videoID) {
            if (!Utils.isEmptyString(it)) {
                CalritoVideoUrl = it
                getSubtitles()
            }
        }
    }

    private fun configureVideoPlayer() {

        // Uses the fullscreen flag to switch to whichever layout is not showing now.
        fullscreenButton?.setOnClickListener {
            if (fullscreen) {
                setPortraitView()
            } else {
                setLandscapeView()
            }
        }

        playerView?.player = player
        // subtitlesLink may still be the initial empty string here, in which case no subtitle is
        // attached to the media item.
        val subTitles: Uri = Uri.parse(subtitlesLink)
        val subtitle =
            MediaItem.SubtitleConfiguration.Builder(subTitles).setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage("en").setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()
        val uri = Uri.parse(CalritoVideoUrl)
        // The subtitle track is attached only when a non-empty link was fetched.
        val mediaItem = if (subtitlesLink.isNullOrEmpty()) MediaItem.Builder().setUri(uri).build()
        else MediaItem.Builder().setUri(uri)
            .setSubtitleConfigurations(ImmutableList.of(subtitle)).build()
        // Set the media item to be played.
        player?.setMediaItem(mediaItem)
        // Prepare the player.
        player?.prepare()
        // Start the playback.
        player?.playWhenReady = true

        // Added after prepare, once for each call of this method.
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Shows the close button once the video is ready and set to play.
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    Utils.viewVisible(tvClose)
                }

                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        Utils.viewVisible(progressBar)
                    }
                    Player.STATE_IDLE -> {
                        Utils.viewVisible(progressBar)
                    }
                    Player.STATE_ENDED -> {
                        // Reuses the close button's routing so that a finished video leaves the
                        // same way as a manual close.
                        tvClose.performClick()
                    }
                    else -> {
                        // Both branches hide the spinner, so for STATE_READY it is hidden whatever
                        // playWhenReady is.
                        if (!playWhenReady) {
                            Utils.viewGone(progressBar)
                        } else Utils.viewGone(progressBar)
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                // Ties the spinner to loading as well, so this can override the visibility set by
                // the state callback.
                if (isLoading) Utils.viewVisible(progressBar)
                else Utils.viewGone(progressBar)
            }

            override fun onPlayerError(error: PlaybackException) {
                Toaster.somethingWentWrong()
                // Starts the home screen with an empty bundle. This activity is not finished here.
                HomeScreenActivity.start(this@RecommendedFlow, Bundle())
            }
        })
    }

    private fun getSubtitles() {
        VimeoHelper.getSubtitles(videoID) {
            // An empty subtitle result keeps the current link, and the player is configured either
            // way.
            if (!Utils.isEmptyString(it)) {
                subtitlesLink = it
            }
            configureVideoPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses. Nothing here sets playWhenReady back to true when the activity returns.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        // Frees the player before the activity is torn down. The player is not rebuilt after this.
        player?.release()
        super.onDestroy()
    }
}
