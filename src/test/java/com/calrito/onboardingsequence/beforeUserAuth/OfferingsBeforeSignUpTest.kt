/*
 * Walks the onboarding sequence from the launcher to its offerings screen without an account and
 * checks each offering. The video tiles must open FullScreenVideo with a VIDEO_ID. Ventbox and
 * heartbox may each be tried once, leading to the invitation fragment, and on a second visit show
 * heart_vent_access instead. A first journey answer given before sign-up is kept in SharedPref and
 * replayed once the new account is verified. Each test starts from a reset stub server and a fresh
 * database, and several walk onboarding twice, so the second walk sees what the first one stored.
 */
package com.calrito.onboardingsequence.beforeUserAuth

import android.view.View
import android.widget.EditText
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.heartbox.HeartboxRecordActivityCalrito
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen12.TailoredJourneyFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.stubserver.StubServer
import com.calrito.userAction.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OfferingsBeforeSignUpTest {

    @Before
    fun fresh() {
        // Server and local database are reset before each test, so a try used by an earlier test
        // does not count against the first try here.
        AppHost.server().reset()
        AppHost.freshDatabase()
    }

    /** The launcher's welcome screen, then Next up to the offerings screen. */
    private fun offerings(): OnboardingActivityCalrito {
        // launcherIntent opens the welcome screen; five Next taps, each with the shorter wait of
        // 300, reach the offerings screen, so a step added before it changes this count.
        val onboarding = AppHost.launch(AppHost.launcherIntent()) as OnboardingActivityCalrito
        repeat(5) { onboarding.tap(R.id.mBtnNext, 300) }
        return onboarding
    }

    /**
     * The cast to the AppCompat AlertDialog gives access to getButton; it throws if the latest
     * dialog is of another type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /**
     * Clicks a view of this activity and then idles for wait, 1500 unless given, so the click's
     * results have run before the next step.
     */
    private fun android.app.Activity.tap(id: Int, wait: Long = 1500) {
        findViewById<View>(id).performClick()
        AppHost.idle(wait)
    }

    @Test
    fun theTuneUpAndFlowPlayTheVideosTheServerNames() {
        // The same walk runs for two tiles: tune-up must open FullScreenVideo with the given
        // VIDEO_ID, while flow's pair holds null, so for it only a non-null VIDEO_ID is checked.
        for ((button, vimeoId) in listOf(R.id.btTuneUp to "498015241", R.id.btFlow to null)) {
            // A fresh walk for each tile, so each tile is tapped from the offerings screen.
            val onboarding = offerings()
            onboarding.tap(button)
            onboarding.tap(R.id.ivPlay)
            val video = shadowOf(onboarding).nextStartedActivity
            assertEquals(FullScreenVideo::class.java.name, video.component?.className)
            assertNotNull(video.getStringExtra("VIDEO_ID"))
            vimeoId?.let { assertEquals(it, video.getStringExtra("VIDEO_ID")) }
        }
    }

    @Test
    fun theVentboxCanBeTriedOnceAndRemindsADayLater() {
        // Granted before the ventbox opens, so the ivRecord taps below happen with the microphone
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val onboarding = offerings()
        onboarding.tap(R.id.btVentout, 300)
        val link = onboarding.findViewById<android.widget.TextView>(R.id.tvVentBoxTutorialText)
        (link.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single() }.onClick(link)
        assertEquals("498015403", shadowOf(onboarding).nextStartedActivity.getStringExtra("VIDEO_ID"))
        // Two taps on ivRecord, then the positive button of the dialog they lead to.
        onboarding.tap(R.id.ivRecord, 300)
        onboarding.tap(R.id.ivRecord, 300)
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        // The confirmation starts onboarding again; launching that intent is how the test follows
        // it, and it must open on InvitationFragment.
        val back = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as OnboardingActivityCalrito
        assertTrue(back.supportFragmentManager.findFragmentById(R.id.flOnboarding) is InvitationFragment)
        // The unique work appName_notification_work must exist exactly once and be enqueued;
        // single fails on none or on more than one.
        val reminder = WorkManager.getInstance(back).getWorkInfosForUniqueWork("appName_notification_work").get()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.single().state)

        // Second walk in the same test: the try is used up, so the tile must show
        // heart_vent_access in a dialog and must not open the ventbox fragment.
        val again = offerings()
        again.tap(R.id.btVentout, 300)
        assertEquals(again.getString(R.string.heart_vent_access), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.flOnboarding) !is com.calrito.onboardingsequence.beforeUserAuth.fragment.screen8.OnboardingVentboxFragment)
    }

    @Test
    fun theHeartboxCanBeTriedOnceBeforeSignUp() {
        val onboarding = offerings()
        onboarding.tap(R.id.btExpressGratitude)
        onboarding.tap(R.id.llWriteNotes)
        // llWriteNotes starts HeartboxRecordActivityCalrito, which the test launches from the
        // started intent.
        val heartbox = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as HeartboxRecordActivityCalrito
        heartbox.findViewById<EditText>(R.id.etShortPara).setText("Thankful for the morning light")
        heartbox.tap(R.id.btShortPara)
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        // Saving the note returns to onboarding, again on the invitation fragment.
        val back = AppHost.launch(shadowOf(heartbox).nextStartedActivity) as OnboardingActivityCalrito
        assertTrue(back.supportFragmentManager.findFragmentById(R.id.flOnboarding) is InvitationFragment)

        // Same second visit as for the ventbox: the heartbox try is spent, so the access dialog
        // shows and the heartbox fragment stays closed.
        val again = offerings()
        again.tap(R.id.btExpressGratitude)
        assertEquals(again.getString(R.string.heart_vent_access), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.flOnboarding) !is com.calrito.onboardingsequence.beforeUserAuth.fragment.screen9.OnboardingHeartboxFragment)
    }

    @Test
    fun theFirstAnswerGivenWithoutAccountIsReplayedAfterSignUp() {
        val onboarding = offerings()
        // A longer wait of 2500 after Start Journey before the answers list is read.
        onboarding.tap(R.id.btStartJourney, 2500)
        val answers = onboarding.findViewById<RecyclerView>(R.id.answers)
        // The list is measured and laid out at 1080 by 1920 so a view holder exists for position
        // 0; the !! below throws otherwise.
        answers.measure(0, 0); answers.layout(0, 0, 1080, 1920)
        answers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idle(500)
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.flOnboarding) is TailoredJourneyFragment)
        // The answer given without an account is stored under FirstQuestionAnsweredOBJ; the final
        // asserts check it is replayed after sign-up.
        assertNotNull(SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ"))

        // Tailored journey → invitation → continue with e-mail → sign up → verify.
        onboarding.tap(R.id.mBtnNext, 300)
        onboarding.tap(R.id.btnContinueWithEmail, 300)
        val user = AppHost.launch(shadowOf(onboarding).nextStartedActivity) as UserActivity
        user.findViewById<EditText>(R.id.etName).setText("Asha")
        user.findViewById<EditText>(R.id.etEmail).setText("asha@calrito.test")
        user.findViewById<EditText>(R.id.etPassword).setText("secret12")
        user.findViewById<EditText>(R.id.etConfirmPassword).setText("secret12")
        user.findViewById<CheckBox>(R.id.chSignup).isChecked = true
        user.tap(R.id.ivRegister)
        // Opens the verification link the stub server holds for this address, as a click in the
        // e-mail would; afterwards no link is held for it, as the last assert checks.
        URL(StubServer.verificationLink("asha@calrito.test")).readText()
        // Refresh after verification must start JourneyQuestions with goto GOTO_QUESTIONS_SCREEN
        // and journey 30 set as current journey.
        user.tap(R.id.ivRefresh)

        val journey = shadowOf(user).nextStartedActivity
        assertEquals(JourneyQuestions::class.java.name, journey.component?.className)
        assertEquals("GOTO_QUESTIONS_SCREEN", journey.getStringExtra("goto"))
        assertEquals(30, SharedPref.get().getCurrentJourneyId())
        assertNull(StubServer.verificationLink("asha@calrito.test"))
    }
}
