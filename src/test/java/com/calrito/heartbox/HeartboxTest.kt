/*
 * Tests the heartbox: recording a voice note, writing a short paragraph, opening and deleting a
 * listed paragraph, and the lapsed-membership gate. notes() reads the Room table the heartbox
 * screens write, events() turns the server's recordings records for the demo user into "action
 * medium file" strings, and row() lays out a list so one of its rows can be read. Each test starts
 * from a fresh database signed in on journey 30, acts through the screens, then checks that the
 * database, the server's records and the on-screen list all agree.
 */
package com.calrito.heartbox

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.signedInOn
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.heartbox.HeartboxFragment
import com.calrito.dashboard.mainView.heartbox.HeartboxRecordActivityCalrito
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.signIn
import com.calrito.stubserver.StubServer
import com.calrito.ventbox.lapsedMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HeartboxTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun notes() = DatabaseClient.getInstance(app).appDatabase.heartboxDao()
    /**
     * Joins three fields with spaces; a record with action record, medium audio and file name X
     * becomes "record audio X", which is the form the assertions compare.
     */
    private fun events() = StubServer.records("demo@calrito.test", "recordings")
        .map { it["recording_action"].asString + " " + it["recording_medium"].asString + " " + it["file_name"].asString }

    @Before
    fun signIn() {
        // Clears earlier tests' notes, so the single() reads below find only what this test wrote.
        AppHost.freshDatabase()
        // What signing in saves of the demo user's journey (Journey Within)
        AppHost.signedInOn(30)
    }

    private fun open(goto: String) =
        AppHost.launch(Intent(app, HeartboxRecordActivityCalrito::class.java).putExtra("goto", goto))

    @Test
    fun aRecordedVoiceNoteIsSavedReportedAndListedUnderVoiceNotes() {
        // The permission is granted before the record button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_HEARTBOX")) as HomeScreenActivity
        home.supportFragmentManager.fragments.filterIsInstance<HeartboxFragment>().single()
            .requireView().findViewById<View>(R.id.llVoiceNotes).performClick()
        val screen = AppHost.launch(shadowOf(home).nextStartedActivity)
        val record = screen.findViewById<View>(R.id.ivRecord)
        // The first click starts recording and the second stops it; the stop shows a confirmation
        // dialog whose positive button saves the note.
        record.performClick()
        AppHost.idle()
        record.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        val note = notes().getAllRecordNotes("voice_note").single()
        // The stored path must be the external files directory, a slash, then the note's file
        // name.
        assertEquals(app.getExternalFilesDir("/")!!.absolutePath + "/" + note.fileName, note.filePath)
        assertEquals(listOf("record audio ${note.fileName}"), events())
        // row is needed because the list must be measured and laid out before a row's view holder
        // exists.
        val row = screen.findViewById<RecyclerView>(R.id.audio_list_view).row(0)
        assertEquals(note.fileName, row.findViewById<TextView>(R.id.list_title).text.toString())
    }

    @Test
    fun aWrittenParagraphIsSavedReportedAndListedUnderShortParagraphs() {
        val screen = open("GOTO_HEARTBOX_PARA")
        screen.findViewById<EditText>(R.id.etShortPara).setText("Grateful for the morning light")
        screen.findViewById<View>(R.id.btShortPara).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        val note = notes().getAllRecordNotes("short_para").single()
        assertEquals("Grateful for the morning light", note.shortParagraph)
        assertEquals(listOf("record written ${note.fileName}"), events())
        val row = screen.findViewById<RecyclerView>(R.id.rvShortParagraph).row(0)
        assertEquals(note.fileName, row.findViewById<TextView>(R.id.answer).text.toString())
    }

    @Test
    fun aListedParagraphOpensItsTextAndIsDeletedOnYes() {
        // Inserts the note straight into the database, so the list has exactly one paragraph
        // without going through the write screen.
        notes().insert(HeartBoxBean().apply {
            fileName = "Heartbox_1_20240101000000"; type = "short_para"
            shortParagraph = "Thankful for friends"; createdAt = "2024_01_01_00_00_00"
        })
        val screen = open("GOTO_HEARTBOX_LIST")
        // The second tab holds the short-paragraph list read below.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        AppHost.idle()
        val row = screen.findViewById<RecyclerView>(R.id.rvShortParagraph).row(0)
        row.performClick()
        AppHost.idle()
        assertEquals("Thankful for friends", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDescription).text.toString())
        // Dismissing the text dialog first makes getLatestDialog return the delete confirmation
        // that the image click opens.
        ShadowDialog.getLatestDialog().dismiss()
        row.findViewById<View>(R.id.image).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertTrue(notes().getAllRecordNotes("short_para").isEmpty())
        // Opening the row is reported as play and deleting it as destroy, in that order, both for
        // the inserted file name.
        assertEquals(listOf("play written Heartbox_1_20240101000000", "destroy written Heartbox_1_20240101000000"), events())
    }

    @Test
    fun aLapsedMembershipSendsTheMemberWhoStaysFreeBackHome() {
        // The finally block moves the server's clock back 31 days even when an assertion fails.
        lapsedMember()
        try {
            val home = AppHost.launch(Intent(app, HomeScreenActivity::class.java).putExtra("goto", "GOTO_HEARTBOX"))
            // Picks the last dialog still showing, whose btnFreemium keeps the free plan; home
            // must then finish and restart on GOTO_HOME.
            ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.btnFreemium).performClick()
            assertTrue(home.isFinishing)
            assertEquals("GOTO_HOME", shadowOf(home).nextStartedActivity.getStringExtra("goto"))
        } finally {
            AppHost.server().advanceDays(-31)
        }
    }

    private fun RecyclerView.row(position: Int): View {
        // Measuring and laying out at an exact 1080x1920 makes the RecyclerView create and bind
        // holders for its visible rows; without this, findViewHolderForAdapterPosition returns
        // null and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
