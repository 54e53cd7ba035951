package com.calrito.dashboard.mainView.home.journeyQuestions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo

/**
 * Entry of the older journey screens to the end-of-journey video: hands its extras to
 * FullScreenVideo in its END_OF_JOURNEY_VIDEO mode, which plays the journey's video and then
 * opens the end of the journey, and closes itself.
 */
class EndOfJourneyFullScreenVideo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = Intent(this, FullScreenVideo::class.java)
        intent.extras?.let { video.putExtras(it) }
        // Set after the copied extras, so it overrides any VIDEO_TYPE the caller sent.
        video.putExtra("VIDEO_TYPE", "END_OF_JOURNEY_VIDEO")
        startActivity(video)
        // Closed at once so back from the video does not land on this empty screen.
        finish()
    }
}
