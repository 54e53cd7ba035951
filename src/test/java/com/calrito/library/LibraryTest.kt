/*
 * Exercises the library tab and the screens it leads to: locked premium flows, full-screen video
 * with subtitles, offline audio with a media notification, the glossary and downloaded audio
 * files, a flow's PDF and share menu, replaying the recap's last video, and a deep-linked flow.
 * flows() opens home on the library and waits for the list to load, bound() has the list's
 * FlowAdapter create and bind one row on its own, and started() searches the intents an activity
 * started for one screen. Tests choose flows by their fields in the adapter's data, not by fixed
 * positions, then check the player's media item, the dialogs, the local database or the server's
 * records.
 */
package com.calrito.library

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.adapter.FlowAdapter
import com.calrito.dashboard.mainView.library.audioPlayback.AudioPlayDialog
import com.calrito.dashboard.mainView.library.fragment.views.LibraryFragment
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.web.WebActivityCalrito
import com.calrito.others.DownloadFileFromUrl
import com.calrito.others.openPdf.OpenPdf
import com.google.android.exoplayer2.ExoPlayer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.retrofit.RetrofitClient
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.api
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // What signing in saves of the demo user's journey (Journey Within)
        AppHost.signedInOn(30)
    }

    /**
     * idleFor moves the main looper's clock 200 ms forward so delayed posts run, and AppHost.idle
     * then drains whatever they queued; it returns the activity together with the library list.
     */
    private fun flows(): Pair<HomeScreenActivity, RecyclerView> {
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_LIBRARY")) as HomeScreenActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppHost.idle()
        return home to home.findViewById(R.id.rvMyLibrary)
    }

    private fun bound(list: RecyclerView, position: Int): View {
        // Creates a fresh holder of view type 0 and binds it to the given position, so any
        // position can be checked without scrolling or laying out the list.
        val adapter = list.adapter as FlowAdapter
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun aFreeMemberSeesPremiumFlowsLockedAndIsOfferedTheUpgrade() {
        val (_, list) = flows()
        val flows = (list.adapter as FlowAdapter).flowData
        // A value of 0 marks a premium flow and 1 a free one; indexOfFirst gives -1 when none
        // matches, which would make bound fail.
        val premium = flows.indexOfFirst { it.availableForFreeMembers == 0 }
        val free = flows.indexOfFirst { it.availableForFreeMembers == 1 }
        assertEquals(View.GONE, bound(list, free).findViewById<View>(R.id.rlLockView).visibility)
        val locked = bound(list, premium)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.rlLockView).visibility)
        // On a locked row, the video click shows the UpgradeToPremium dialog instead of starting
        // the player.
        locked.findViewById<View>(R.id.llVideo).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeToPremium)
    }

    @Test
    fun aFreeFlowPlaysFullScreenWithSubtitlesAndIsMarkedViewed() {
        val (home, list) = flows()
        val flow = (list.adapter as FlowAdapter).flowData.first { it.availableForFreeMembers == 1 }
        bound(list, (list.adapter as FlowAdapter).flowData.indexOf(flow)).findViewById<View>(R.id.llVideo).performClick()
        // The activity started by the video click is launched here, since Robolectric only records
        // started intents.
        val video = AppHost.launch(shadowOf(home).nextStartedActivity) as FullScreenVideo
        AppHost.idle()
        // localConfiguration holds the media item's URI and its subtitle settings.
        val media = video.player!!.currentMediaItem!!.localConfiguration!!
        assertTrue(media.uri.toString().endsWith("uploads/placeholder.mp4"))
        assertTrue(media.subtitleConfigurations.single().uri.toString().endsWith("uploads/subtitles_en.vtt"))
        // Exactly one flow_logs record must exist, and it must carry this flow's videoID.
        assertEquals(listOf(flow.videoID.toString()), StubServer.records("demo@calrito.test", "flow_logs").map { it["videoID"].asString })
    }

    @Test
    fun aFlowsAudioIsKeptForOfflineUseAndItsNotificationPausesIt() {
        // Audio reading, storage writing and notification permissions are granted before anything
        // plays.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS)
        // A fresh database means the audio files table afterwards holds only this flow's file.
        AppHost.freshDatabase()
        val (home, list) = flows()
        val flow = (list.adapter as FlowAdapter).flowData.first { it.audioFile != null }
        // ShadowMediaPlayer only plays sources registered for the exact path; this registers
        // BASE_URL + "audios/" + the flow's audio file with a 60000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RetrofitClient.BASE_URL + "audios/" + flow.audioFile),
            ShadowMediaPlayer.MediaInfo(60000, 0))
        // Calls the fragment's flow-click callback directly, as a flow tap would, with this flow.
        home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().flowClickCallBack!!.onSuccess(flow)
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as AudioPlayDialog
        assertEquals(listOf(flow.audioFile), DatabaseClient.getInstance(app).appDatabase.audioFilesDao().getAll().map { it.path })
        // Exactly one notification is expected; its second action (index 1) is the one fired to
        // pause playback.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(flow.mediaName, shown.extras.getString(Notification.EXTRA_TITLE))
        shown.actions[1].actionIntent.send()
        AppHost.idle()
        assertFalse(dialog.isPlaying)
    }

    /** Checks that the player was handed the video file the stand-in's Vimeo serves, with its subtitles. */
    private fun assertPlaysTheServedVideo(player: ExoPlayer?) {
        val media = player!!.currentMediaItem!!.localConfiguration!!
        assertTrue(media.uri.toString().endsWith("uploads/placeholder.mp4"))
        assertTrue(media.subtitleConfigurations.single().uri.toString().endsWith("uploads/subtitles_en.vtt"))
    }

    /**
     * Returns the same activity after idling, so it can be used directly as the argument of
     * started().
     */
    private fun afterItLoads(home: android.app.Activity) = home.also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppHost.idle()
    }

    /** The intent of the given screen among those the activity started. */
    private fun started(by: android.app.Activity, screen: Class<*>): Intent =
        generateSequence { shadowOf(by).nextStartedActivity }.first { it.component?.className == screen.name }

    @Test
    fun theTopBarsGlossaryShowsItsPageAndItsAudioFilesPlayTheDownloadedOnesFromTheDevice() {
        // get() blocks until the download finishes, so the file and its "Release Flow" entry exist
        // before home opens.
        AppHost.freshDatabase()
        DownloadFileFromUrl().execute(RetrofitClient.BASE_URL + "audios/release_flow.wav", "release_flow.wav", "Release Flow").get()
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java))
        // Clears intents home started at launch, so the next read is the glossary screen.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.ivGlossary).performClick()
        val web = AppHost.launch(shadowOf(home).nextStartedActivity) as WebActivityCalrito
        assertTrue(AppHost.visibleTexts(web).contains(app.getString(R.string.calrito_glossary_text)))
        // The web view must have loaded exactly the calrito_glossary string as its URL.
        assertEquals(app.getString(R.string.calrito_glossary), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        home.findViewById<View>(R.id.ivMusic).performClick()
        val files = AppHost.launch(shadowOf(home).nextStartedActivity)
        assertTrue(AppHost.visibleTexts(files).contains("Release Flow"))

        // The downloaded file is expected under external storage at Android/media/<package
        // name>/release_flow.wav; registering that path with 45000 ms lets the player open it.
        val kept = File(Environment.getExternalStorageDirectory(), "Android/media/" + app.packageName + "/release_flow.wav")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.path), ShadowMediaPlayer.MediaInfo(45000, 0))
        files.findViewById<View>(R.id.cvAudioFiles).performClick()
        AppHost.idle(300)
        val dialog = ShadowDialog.getLatestDialog() as AudioPlayDialog
        // The seek bar's maximum is taken from the 45000 ms duration registered above.
        assertEquals(45000, dialog.findViewById<SeekBar>(R.id.bottom_sheet_seek_bar).max)
        dialog.findViewById<View>(R.id.bottom_sheet_play_pause).performClick()
        // A click on play-pause while the audio is playing pauses it.
        assertFalse(dialog.isPlaying)
    }

    @Test
    fun aFlowsMoreMenuOpensItsPdfAndSharesIt() {
        val (home, list) = flows()
        val flows = (list.adapter as FlowAdapter).flowData
        val flow = flows.first { it.pdfFile != null }
        val more = bound(list, flows.indexOf(flow)).findViewById<View>(R.id.ivMore)
        fun choose(title: String) {
            more.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            // Menu items are matched by their title, so the PDF and Share entries are found
            // whatever their order.
            val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
            // Calls the popup's listener directly, as a tap on that item would.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        }
        // Cleared so the next started intent is the PDF screen.
        shadowOf(home).clearNextStartedActivities()
        choose("PDF")
        val pdf = AppHost.launch(shadowOf(home).nextStartedActivity) as OpenPdf
        AppHost.idle()
        assertEquals(flow.mediaName, pdf.findViewById<android.widget.TextView>(R.id.tvPdf).text.toString())
        // The served bytes reach pdfium's in-memory open; its native part is not there under Robolectric.
        assertTrue(ShadowLog.getLogsForTag("OpenPdf").any { it.msg.contains("nativeOpenMemDocument") })

        choose("Share")
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the text that names the flow.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("I just listened to ${flow.mediaName} Heartfulness Flow"))
    }

    @Test
    fun theRecapsLastVideoReplaysInTheFlowPlayerOnceTheViewIsCounted() {
        AppHost.api("api/save_user_videos", "videoID=11&journey_id=30&user_video_ans=%5B%22I+sat+still%22%5D")
        val recap = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_JOURNAL"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)) // the recap asks after its loader
        AppHost.idle()
        // Clears the intents the recap screen started while loading, so the next one is the player
        // opened by the rewatch button.
        shadowOf(recap).clearNextStartedActivities()
        recap.findViewById<View>(R.id.btRewatchLastVideo).performClick()
        val player = AppHost.launch(shadowOf(recap).nextStartedActivity) as RecommendedFlow
        AppHost.idle()
        assertPlaysTheServedVideo(player.player)
        // The player's videoID is compared as a string.
        assertEquals("498016011", player.videoID)
        // Reads media 11 back from the server, where the replay must have brought the view count
        // to 2.
        val details = AppHost.api("api/get_media_details?media_id=11").getAsJsonArray("data")[0].asJsonObject
        assertEquals("2", details["video_view_count"].asString)
    }

    @Test
    fun aDeepLinkedMediaIsLookedUpAndPlayed() {
        // Home is launched with deep-link extras naming the library, the flows link type and the
        // video URL.
        val link = Intent(app, HomeScreenActivity::class.java).putExtra("GOTO_FROM_DEEPLINK", "GOTO_LIBRARY")
            .putExtra("dynamic_link_sgp", "flows").putExtra("VIDEO_URl", "https://applink.example/flows/21")
        // Opens home with the link, waits for it to load, then picks the DeepLinkActivityCalrito
        // intent from those home started; first throws if no started intent matches.
        val player = AppHost.launch(started(afterItLoads(AppHost.launch(link)), DeepLinkActivityCalrito::class.java)) as DeepLinkActivityCalrito
        AppHost.idle()
        assertPlaysTheServedVideo(player.player)
        assertEquals("498017021", player.videoID)
    }
}
