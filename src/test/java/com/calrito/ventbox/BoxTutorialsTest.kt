/*
 * For the ventbox and then the heartbox, opens HomeScreenActivity on that box and clicks the one
 * clickable span in the box's tutorial text. It then launches the video screen that the click
 * asked for and checks the video id it shows. It also checks that its player's current item ends
 * in uploads/placeholder.mp4.
 */
package com.calrito.ventbox

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoxTutorialsTest {

    @Test
    fun eachBoxsTutorialLinkPlaysItsOwnVideo() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        // The stand-in's Vimeo ids of the ventbox and heartbox tutorials (stubs/server/data/media.json)
        mapOf("GOTO_VENTBOX" to (R.id.tvVentBoxTutorialText to "498015403"),
            "GOTO_HEARTBOX" to (R.id.tvHeartBoxTutorialText to "498015504")).forEach { (box, tutorial) ->
            val home = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity::class.java).putExtra("goto", box))
            // tutorial.first is the text view's id and tutorial.second the video id expected for
            // it; single() below fails unless the text holds exactly one ClickableSpan.
            val link = home.findViewById<TextView>(tutorial.first)
            (link.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(link)
            // Robolectric only records an activity started from another one, so the recorded
            // intent is taken from the shadow and launched by hand.
            val video = AppHost.launch(shadowOf(home).nextStartedActivity) as DeepLinkActivityCalrito
            // Idling lets work queued by the launch run before videoID and the player are read.
            AppHost.idle()
            assertEquals(tutorial.second, video.videoID)
            assertTrue(video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("uploads/placeholder.mp4"))
        }
    }
}
