/*
 * Plays one video full screen in an ExoPlayer, opened either with a "VIDEO_URl" extra or with a
 * "PLAY" tutorial type. The URL path runs getMediaId, then the media details request, then
 * setUpVideoUrl. The tutorial path fetches tutorial links and also ends in setUpVideoUrl. From
 * there each stage hands off in a callback: playVideo resolves a playable link, getSubtitles
 * fetches a subtitle link, and configureVideoPlayer builds the media item. The stages fill the
 * shared fields videoID, CalritoVideoUrl and subtitlesLink in that order, and each later stage
 * reads what an earlier one stored.
 */
package com.calrito.dashboard.mainView.library.fragment.deeplink

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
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
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.HeartBoxVentboxBean
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.MediaDetailsBean
import com.calrito.databinding.ActivityFullScreenVideoBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeepLinkActivityCalrito : CalritoBaseActivity() {

    var player: ExoPlayer? = null
    var playerView: StyledPlayerView? = null
    var fullscreenButton: ImageView? = null
    /**
     * Filled by the playVideo callback and force-unwrapped in configureVideoPlayer, so it must be
     * set before the player is configured.
     */
    var CalritoVideoUrl: String? = null
    var thumbnail: String? = null
    private val binding: ActivityFullScreenVideoBinding by lazy {ActivityFullScreenVideoBinding.inflate(layoutInflater)}
    var userVideoId :Int = -1
    /**
     * Starts empty, and getSubtitles replaces it only with a non-empty link; an empty or null
     * value means the media item gets no subtitle track.
     */
    var subtitlesLink : String? = ""
    /**
     * True while the landscape layout is shown. The fullscreen button reads it to pick which
     * layout to switch to.
     */
    var fullscreen: Boolean = true
    lateinit var userVideo :String
    lateinit var videoURl : String
    /**
     * Taken from the launch URL, and getVideoDetails parses it with toInt, so a non-numeric
     * segment throws there.
     */
    lateinit var mediaID: String
    var vimeoVideoId :String? = null
    /**
     * Set by setUpVideoUrl and read by playVideo and getSubtitles; reading it before it is set
     * throws for a lateinit property.
     */
    lateinit var videoID : String
    lateinit var sharedPref : SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sharedPref = SharedPref(this)
        sharedPref.save("video.info",null)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        player = ExoPlayer.Builder(this).build()
        playerView = findViewById<StyledPlayerView>(com.calrito.R.id.player)
        fullscreenButton = playerView?.findViewById<ImageView>(com.calrito.R.id.exo_fullscreen_icon)
        // Runs before any video loads, so the screen opens in landscape. The cast inside needs the
        // player view to sit in a RelativeLayout.
        setLandscapeView()
        if (intent.hasExtra("VIDEO_URl")){
            videoURl = intent.getStringExtra("VIDEO_URl").toString()
            getMediaId(videoURl)
        }else if (intent.hasExtra("PLAY")){
            playTutorial(intent.getStringExtra("PLAY").toString())
        }

        // Launches with "userid_video" or "PLAY" simply go back. Any other launch also opens the
        // home screen with the library target, and the activity finishes in every case.
        binding.tvClose.setOnClickListener{
            if (intent.hasExtra("userid_video")){
                onBackPressed()
            }else if (intent.hasExtra("PLAY")){
                onBackPressed()
            } else{
                goToLibrary()
            }
            finish()
        }
    }

    private fun playTutorial(playTutorialType : String) {
        RetrofitClient.getRequest().getHeartBoxVentBoxTutorial().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Only a 200 response is parsed. A parse error, or a type other than the two
                // tutorial names, leaves the screen without starting playback or hiding the
                // progress view.
                if (response.code() == 200) {
                    try {
                        val heartBoxTutorialResponse: HeartBoxVentboxBean = Gson().fromJson<HeartBoxVentboxBean>(
                            response.body(),
                            HeartBoxVentboxBean::class.java
                        )
                        when (playTutorialType) {
                            "PLAY_HEARTBOX_TUTORIAL" -> {
                                setUpVideoUrl(heartBoxTutorialResponse.data.heartboxTutorial)

                            }
                            "PLAY_VENTBOX_TUTORIAL" -> {
                                setUpVideoUrl(heartBoxTutorialResponse.data.ventboxTutorial)
                            }
                            else ->{

                            }
                        }
                    } catch (_: Exception) {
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

    private fun goToLibrary() {
        val i = Intent(applicationContext, HomeScreenActivity::class.java)
        i.putExtra("goto", "GOTO_LIBRARY")
        startActivity(i)
    }

    /**
     * Shows the progress view, then asks for the details of mediaID. On success only the first
     * entry's videoUrl is used.
     */
    private fun getVideoDetails() {
        showProgress()
        RetrofitClient.getRequest().getMediaDetails(mediaID.toInt())
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.code() == 200 && response.isSuccessful()) {
                    val mediaDetailsBean =
                        Gson().fromJson(response.body(), MediaDetailsBean::class.java)
                    // An empty or missing data list hides the progress view and stops here, so
                    // nothing plays.
                    if (mediaDetailsBean.data.isNullOrEmpty()) {
                        hideProgress()
                        return
                    }
                    setUpVideoUrl(mediaDetailsBean.data[0].videoUrl)
                } else {
                    hideProgress()
                }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideProgress()
                    // A network failure is only logged under this tag; no message is shown to the
                    // user.
                    t.localizedMessage?.let { Log.e("onUpdatevideo ", it) }
                }
            })
    }

    /**
     * Switches the layout to match the new orientation; other orientation values leave it
     * unchanged.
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
                com.calrito.R.drawable.ic_fullscreen_close
            )
        )
        // The sticky immersive flag lets a swipe reveal the bars for a short time, after which
        // they hide again.
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = flags

        //Set the width and height of the Player
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params
        fullscreen = true
        // Locks the orientation to landscape, so rotating the device does not bring back portrait
        // until setPortraitView runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortraitView() {
        fullscreenButton?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                com.calrito.R.drawable.ic_fullscreen_open
            )
        )
        val flags = View.SYSTEM_UI_FLAG_VISIBLE
        window.decorView.systemUiVisibility = flags

        //Set the width and height of the player
        val scale: Float = applicationContext.getResources().displayMetrics.density
        val pixels = (200 * scale).toInt()
        val params = playerView?.layoutParams as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = pixels
        playerView?.layoutParams = params
        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }


    /**
     * Hides the content layout while the spinner shows; hideProgress reverses both views.
     */
    private fun showProgress() {
        Utils.viewGone(binding.relativeLayout)
        Utils.viewVisible(binding.progressBar)
    }

    fun hideProgress() {
        Utils.viewVisible(binding.relativeLayout)
        Utils.viewGone(binding.progressBar)
    }

     /**
      * Resolves a playable link for videoID asynchronously, stores it, and only then moves on to
      * subtitles, so the player is never built before the link arrives.
      */
     private fun playVideo() {
        VimeoHelper.getVideoPlayableLink(videoID) {
           CalritoVideoUrl = it
            getSubtitles()
        }
    }

    private fun configureVideoPlayer() {
            // Buttons to expand or collapse the layout
            fullscreenButton?.setOnClickListener {
                if (fullscreen) {
                    setPortraitView()
                } else {
                    setLandscapeView()
                }
            }

            // Attaches the shared player created in onCreate to the view before the media item is
            // set.
            playerView?.player = player


            playerView?.player = player

            // The subtitle track is attached only when a link exists; it is marked as the
            // default, and declared as English WebVTT.
            val subtitle : Uri = Uri.parse(subtitlesLink)
                val subtitles = MediaItem.SubtitleConfiguration.Builder(subtitle)
                    .setMimeType(MimeTypes.TEXT_VTT)
                    .setLanguage("en")
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
            // Throws if the helper returned a null link, because of the force unwrap.
            val videoUri = Uri.parse(CalritoVideoUrl!!)
            val videoItem = MediaItem.Builder()
                .setUri(videoUri)
                .setSubtitleConfigurations(
                    if (subtitlesLink.isNullOrEmpty()) ImmutableList.of<MediaItem.SubtitleConfiguration>()
                    else ImmutableList.of(subtitles)
                )
                .build()
            player?.setMediaItem(videoItem)
        // Prepares and autoplays immediately. The listener added below sees only the state changes
        // that come after this point.
        player?.prepare()
            player?.playWhenReady = true
            player?.addListener(object : Player.Listener {
                // Buffering and idle states show the spinner. The ended state clicks the close
                // button, so the close rules decide where the user goes next, and any other state
                // hides the spinner.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_BUFFERING) {
                        Utils.viewVisible(binding.progressBar)
                    } else if (playbackState == Player.STATE_IDLE) {
                        Utils.viewVisible(binding.progressBar)
                    } else if (playbackState == Player.STATE_ENDED) {
                        binding.tvClose.performClick()
                    } else if (!playWhenReady) {
                        Utils.viewGone(binding.progressBar)
                    } else {
                        Utils.viewGone(binding.progressBar)
                    }
                }
                override fun onLoadingChanged(isLoading: Boolean) {
                    if (isLoading) {
                        Utils.viewVisible(binding.progressBar)
                    } else {
                        Utils.viewGone(binding.progressBar)
                    }
                }

                // A playback error shows a toast and opens the home screen, but does not finish
                // this activity.
                override fun onPlayerError(error: PlaybackException) {
                    Toaster.somethingWentWrong()
                    HomeScreenActivity.start(this@DeepLinkActivityCalrito, Bundle())
                }
            })
    }

    private fun getSubtitles() {
       // The callback hides the progress view, keeps the earlier subtitlesLink when the returned
       // link is empty, and then builds the player.
       videoID.let {
             VimeoHelper.getSubtitles(it){
                 hideProgress()
                 if (!Utils.isEmptyString(it))
                     subtitlesLink = it
                 configureVideoPlayer()
             }
        }
    }

    fun setUpVideoUrl(videoUrl: String?) {
        try {
            val vimeoMediaLink: List<String>? = videoUrl?.split("/")
            // Every pass stores the same element. A null URL or fewer than four parts throws, the
            // catch logs it, and playback never starts.
            for (j in 0 until vimeoMediaLink!!.size) {
                videoID = vimeoMediaLink[3]
            }
            playVideo()
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun getMediaId(videoUrl :String?) {
        try {
            val vimeoMediaLink: List<String>? = videoUrl?.split("/")
            for (j in 0 until vimeoMediaLink!!.size) {
                mediaID = vimeoMediaLink[4]
            }

            // Runs inside the try block, so a NumberFormatException from mediaID.toInt is caught
            // and logged here.
            getVideoDetails()

        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }


    /**
     * Only pauses playback; the player is kept so it can resume, and it is released in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        // Releases the player before the base class teardown; the player must not be used after
        // this call.
        player?.release()
        super.onDestroy()
    }
}
