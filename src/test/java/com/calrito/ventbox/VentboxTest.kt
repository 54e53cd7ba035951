/*
 * Robolectric tests of the ventbox, each run on a fresh database with a user signed in on journey
 * 30. Recording a vent must store one Room row, report a "record" event and enqueue the reminder
 * work. Playing a vent to its end and confirming must delete its file and row and report "play"
 * then "destroy". A vent under a day old is locked, and EgoThickleService deletes vents played
 * over a day ago. A lapsed membership shows an upgrade dialog that leads to GoPremiumActivity.
 * vents() reads the Room table and events() reads the server's recordings, so checks cover both
 * sides.
 */
package com.calrito.ventbox

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.ventbox.VentboxFragment
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.dashboard.mainView.ventbox.list.VentboxActivityCalrito
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.service.EgoThickleService
import com.calrito.api
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VentboxTest {
    /**
     * A getter, not a stored value, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun vents() = DatabaseClient.getInstance(app).appDatabase.thickleDao()
    private fun events() = StubServer.records("demo@calrito.test", "recordings")
        .map { it["recording_action"].asString + " " + it["file_name"].asString }

    @Before
    fun signIn() {
        AppHost.freshDatabase()
        // What signing in saves of the demo user's journey (Journey Within)
        AppHost.signedInOn(30)
    }

    @Test
    fun aRecordedVentIsKeptReportedAndItsReminderScheduled() {
        // Granted up front so that a check for the microphone permission passes when record is
        // tapped.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_VENTBOX"))
        // single() fails unless exactly one VentboxFragment is attached; requireView() throws if
        // its view is not created yet.
        val record = (home as HomeScreenActivity).supportFragmentManager.fragments
            .filterIsInstance<VentboxFragment>().single().requireView().findViewById<View>(R.id.ivRecord)
        record.performClick()
        AppHost.idle()
        // single() also asserts that the first tap stored exactly one vent; the "record" event
        // must name that vent's file.
        val vent = vents().all.single()
        assertEquals(listOf("record ${vent.audioFileName}"), events())
        // The second tap is the one that brings up the dialog confirmed below.
        record.performClick()
        val saved = ShadowDialog.getLatestDialog() as AlertDialog
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        // get() blocks on the future; ENQUEUED means the reminder is scheduled but has not run.
        val reminder = WorkManager.getInstance(app).getWorkInfosForUniqueWork("appName_notification_work").get()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.single().state)
    }

    @Test
    fun aPlayedVentSelfDestructsWhenTheUserSaysNow() {
        // A real file with 8 bytes, so the exists() check at the end shows whether the vent
        // deleted it.
        val file = File(app.getExternalFilesDir("/"), "Ventbox_1_20240101000000.3gp").apply { writeBytes(ByteArray(8)) }
        // Every source is given a duration of 1000 ms and a preparation delay of 0, so the player
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        vents().insert(EgoThickleBean().apply {
            // A creation date long past keeps the vent clear of the day-long lock tested below.
            audioFileName = file.name; filePath = file.absolutePath; createdAt = "2024_01_01_00_00_00"
        })
        val screen = AppHost.launch(Intent(app, VentboxActivityCalrito::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.audio_list_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The player refreshes its seek bar on every pass of the main loop while it plays, so the
        // loop is stepped task by task until the recording has played to its end.
        runTasks(50)
        // 1500 ms passes the 1000 ms duration, and the second run of tasks lets the end of
        // playback and its dialog come through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        runTasks(50)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertFalse(file.exists())
        assertTrue(vents().all.isEmpty())
        // Order matters: playing is reported before destroying.
        assertEquals(listOf("play ${file.name}", "destroy ${file.name}"), events())
    }

    @Test
    fun aVentStaysLockedForADayAfterItIsRecorded() {
        // Same pattern as the fixed dates elsewhere, e.g. "2024_01_01_00_00_00".
        val made = java.text.SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        // filePath is just the name, with no file behind it, which is enough since only the lock
        // and navigation are checked.
        fun vent(name: String, recordedAgo: Duration) = vents().insert(EgoThickleBean().apply {
            audioFileName = name; filePath = name
            createdAt = made.format(java.util.Date(System.currentTimeMillis() - recordedAgo.toMillis()))
        })
        // 25 hours is an hour past the one-day lock; Duration.ZERO is inside it.
        vent("Ventbox_1_yesterday.3gp", Duration.ofHours(25))
        vent("Ventbox_1_now.3gp", Duration.ZERO)
        val screen = AppHost.launch(Intent(app, VentboxActivityCalrito::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.audio_list_view)
        // The lock is checked through navigation: a locked tap must leave the list as the
        // destination, and an open one must move to the player.
        val navigation = androidx.navigation.Navigation.findNavController(screen, R.id.ventbox_nav_host_fragment)
        // Newest first: the vent recorded now is locked, and a tap on it opens no player
        val locked = list.findViewHolderForAdapterPosition(0)!!.itemView
        // isShown is true only if the lock view and all its ancestors are visible.
        assertTrue(locked.findViewById<View>(R.id.rlLockView).isShown)
        locked.performClick()
        AppHost.idle()
        assertEquals(R.id.ventboxListFragment, navigation.currentDestination!!.id)
        // Position 1 holds the 25-hour-old vent, since the list is newest first.
        val available = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertFalse(available.findViewById<View>(R.id.rlLockView).isShown)
        available.performClick()
        assertEquals(R.id.ventboxBoxPlayerFragment, navigation.currentDestination!!.id)
    }

    @Test
    fun theVentboxListHasVentsPlayedADayAgoSelfDestruct() {
        val played = java.text.SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        fun vent(name: String, playedAgo: Duration?) = vents().insert(EgoThickleBean().apply {
            audioFileName = name; filePath = name; createdAt = "2024_01_01_00_00_00"
            // A null playedAgo leaves playedTime null, i.e. a vent never played.
            playedTime = playedAgo?.let { played.format(java.util.Date(System.currentTimeMillis() - it.toMillis())) }
        })
        // 25 hours is past a day and must be destroyed; the 1-hour and unplayed vents must stay.
        vent("Ventbox_1_old.3gp", Duration.ofHours(25))
        vent("Ventbox_1_later.3gp", Duration.ofHours(1))
        vent("Ventbox_1_unplayed.3gp", null)
        AppHost.launch(Intent(app, VentboxActivityCalrito::class.java))
        // Robolectric records but does not run a started service, so the intent is resolved
        // against the manifest to prove it targets EgoThickleService, then the service is built
        // and run with flags 0 and start id 1.
        val started = shadowOf(app).nextStartedService
        assertEquals(EgoThickleService::class.java.name, app.packageManager.resolveService(started, 0)!!.serviceInfo.name)
        Robolectric.buildService(EgoThickleService::class.java, started).create().startCommand(0, 1)
        AppHost.idle()
        // Rows remaining are compared in insertion order.
        assertEquals(listOf("Ventbox_1_later.3gp", "Ventbox_1_unplayed.3gp"), vents().all.map { it.audioFileName })
        assertEquals(listOf("destroy Ventbox_1_old.3gp"), events())
    }

    @Test
    fun aLapsedMembershipOffersTheUpgradeInFrontOfTheVentbox() {
        // lapsedMember moves the server 31 days ahead; the finally block moves it back even when
        // an assertion fails, so later tests see the clock unchanged.
        lapsedMember()
        try {
            val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_VENTBOX"))
            // The upgrade dialog is taken as the most recent one still showing.
            ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.btnUpgrade).performClick()
            assertEquals(GoPremiumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        } finally {
            AppHost.server().advanceDays(-31)
        }
    }

    /**
     * runTasks runs the next main-looper task, one at a time, unlike idling; 50 rounds also sleep
     * 50 × 20 = 1000 ms of real time.
     */
    private fun runTasks(count: Int) = repeat(count) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).runOneTask()
    }
}

/** Signs in a verified account whose only membership, a monthly plan bought by the test, lapsed a day ago. */
fun lapsedMember() {
    val server = AppHost.server()
    // The shown register handler needs a valid email, a password of at least 6 characters and a
    // matching c_password, so "lapsed1234" passes.
    AppHost.api("api/register", "name=Lapsed&email=lapsed@calrito.test&password=lapsed1234&c_password=lapsed1234")
    // Fetching the link sets the account's emailVerifiedAt on the server.
    java.net.URL(StubServer.verificationLink("lapsed@calrito.test")).readBytes()
    // Signing in only after verification makes api/login answer with "token" instead of
    // "partial_token".
    SharedPref.get().save("token", AppHost.signIn("lapsed@calrito.test", "lapsed1234"))
    // buyMembership answers 400 unless amountPaid covers plan 3's price; with no journey_id the
    // membership is tied to no journey.
    AppHost.api("api/buyMembership", "membershipID=3&amountPaid=4.99&transactionNo=test-1")
    server.advanceDays(31)
}
