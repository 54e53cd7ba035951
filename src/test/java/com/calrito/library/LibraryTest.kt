package com.calrito.library

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.library.adapter.FlowAdapter
import com.calrito.dashboard.mainView.library.audioPlayback.AudioPlayDialog
import com.calrito.dashboard.mainView.library.fragment.views.LibraryFragment
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.retrofit.RetrofitClient
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.localDb.sharedPref.SharedPref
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
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        // What signing in saves of the demo user's journey (Journey Within)
        SharedPref.get().save("journey_type", "Question_Based")
        SharedPref.get().save("journey_background_type", "Squares")
        SharedPref.get().save("journey_ID", 30)
    }

    private fun flows(): Pair<HomeScreenActivity, RecyclerView> {
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_LIBRARY")) as HomeScreenActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppHost.idle()
        return home to home.findViewById(R.id.rvMyLibrary)
    }

    private fun bound(list: RecyclerView, position: Int): View {
        val adapter = list.adapter as FlowAdapter
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun aFreeMemberSeesPremiumFlowsLockedAndIsOfferedTheUpgrade() {
        val (_, list) = flows()
        val flows = (list.adapter as FlowAdapter).flowData
        val premium = flows.indexOfFirst { it.availableForFreeMembers == 0 }
        val free = flows.indexOfFirst { it.availableForFreeMembers == 1 }
        assertEquals(View.GONE, bound(list, free).findViewById<View>(R.id.rlLockView).visibility)
        val locked = bound(list, premium)
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.rlLockView).visibility)
        locked.findViewById<View>(R.id.llVideo).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeToPremium)
    }

    @Test
    fun aFreeFlowPlaysFullScreenWithSubtitlesAndIsMarkedViewed() {
        val (home, list) = flows()
        val flow = (list.adapter as FlowAdapter).flowData.first { it.availableForFreeMembers == 1 }
        bound(list, (list.adapter as FlowAdapter).flowData.indexOf(flow)).findViewById<View>(R.id.llVideo).performClick()
        val video = AppHost.launch(shadowOf(home).nextStartedActivity) as FullScreenVideo
        AppHost.idle()
        val media = video.player!!.currentMediaItem!!.localConfiguration!!
        assertTrue(media.uri.toString().endsWith("uploads/placeholder.mp4"))
        assertTrue(media.subtitleConfigurations.single().uri.toString().endsWith("uploads/subtitles_en.vtt"))
        assertEquals(listOf(flow.videoID.toString()), StubServer.records("demo@calrito.test", "flow_logs").map { it["videoID"].asString })
    }

    @Test
    fun aFlowsAudioIsKeptForOfflineUseAndItsNotificationPausesIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.POST_NOTIFICATIONS)
        AppHost.freshDatabase()
        val (home, list) = flows()
        val flow = (list.adapter as FlowAdapter).flowData.first { it.audioFile != null }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RetrofitClient.BASE_URL + "audios/" + flow.audioFile),
            ShadowMediaPlayer.MediaInfo(60000, 0))
        home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single().flowClickCallBack!!.onSuccess(flow)
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as AudioPlayDialog
        assertEquals(listOf(flow.audioFile), DatabaseClient.getInstance(app).appDatabase.audioFilesDao().getAll().map { it.path })
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(flow.mediaName, shown.extras.getString(Notification.EXTRA_TITLE))
        shown.actions[1].actionIntent.send()
        AppHost.idle()
        assertFalse(dialog.isPlaying)
    }
}
