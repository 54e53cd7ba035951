/*
 * Opens SettingActivity as the signed-in demo user. It checks that the screen shows the account's
 * email and name, and that the share and feedback items start the expected intents. The name is
 * read from the stub server's api/user answer, so the test follows whatever the server holds and
 * not a fixed string.
 */
package com.calrito.settings

import android.content.Intent
import android.view.View
import com.calrito.AppHost
import com.calrito.R
import com.calrito.api
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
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
class SettingActivityTest {

    @Test
    fun theHubShowsTheProfileSharesTheAppAndMailsFeedback() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        val name = AppHost.api("api/user").getAsJsonObject("data").get("name").asString
        val screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java))

        val texts = AppHost.visibleTexts(screen)
        // The screen shows the name with its first letter upper-cased, so a stored "asha" is
        // looked for as "Asha"; the whole text list goes into the failure message.
        assertTrue(texts.toString(), texts.contains("demo@calrito.test") && texts.contains(name.take(1).uppercase() + name.drop(1)))

        screen.findViewById<View>(R.id.share).performClick()
        // Share wraps its intent in a chooser, so the real share intent is read from the chooser's
        // EXTRA_INTENT below.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(screen.getString(R.string.share_app_message)))

        screen.findViewById<View>(R.id.feedback).performClick()
        val mail = shadowOf(screen).nextStartedActivity
        // Feedback starts a mailto intent whose data is the feedback_email resource, compared as
        // the full "mailto:" string.
        assertEquals("mailto:" + screen.getString(R.string.feedback_email), mail.dataString)
    }
}
