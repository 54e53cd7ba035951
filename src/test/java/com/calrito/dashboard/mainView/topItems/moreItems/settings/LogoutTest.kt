/*
 * Checks that logging out from the settings screen, and launching with a session the server has
 * forgotten, both clear the saved token and send the user to the splash screen. Before each test,
 * the setup resets the server, signs in, stores the token where the app reads it and runs the
 * resume service once, so each test begins from a known signed-in session. userStatus asks the
 * server directly with that token, which shows whether the server still accepts the session after
 * the app has dropped its own copy.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings

import android.content.Intent
import android.view.View
import com.calrito.AppHost
import com.calrito.R
import com.calrito.base.splash.SplashActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.service.OnClearFromRecentService
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    /**
     * Set in the setup; userStatus keeps sending it as a bearer header even after the app has
     * deleted its stored copy.
     */
    private lateinit var token: String

    @Before
    fun signedIn() {
        // The reset comes before signIn, so the token belongs to a session started after the
        // reset.
        AppHost.server().reset()
        token = AppHost.signIn()
        SharedPref.get().save("token", token)
        // The session start, as the service the app starts on resume records it.
        Robolectric.buildService(OnClearFromRecentService::class.java, Intent()).create().startCommand(0, 1)
    }

    private fun userStatus(): Int {
        val base = RuntimeEnvironment.getApplication().getString(R.string.base_url)
        // The URL is built from the app's own base_url string, so this request goes to the same
        // server the app uses; a 401 response code means the session was rejected.
        val connection = URL(base + "api/user").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.responseCode
    }

    @Test
    fun loggingOutInSettingsReportsTheSessionAndReturnsToTheStart() {
        val home = AppHost.launch(AppHost.launcherIntent()) as HomeScreenActivity
        home.findViewById<View>(R.id.ivSettings).performClick()
        val settings = AppHost.launch(shadowOf(home).nextStartedActivity) as SettingActivity

        settings.findViewById<View>(R.id.lvSignout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logoutDiag).performClick()
        // Runs the work the logout click queued before the asserts read the server, the
        // preferences and the started activity.
        AppHost.idle()

        // The stand-in ends the session when the time is reported.
        assertEquals(401, userStatus())
        assertNull(SharedPref.get().getStringValue("token"))
        assertEquals(SplashActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLogsOut() {
        // A second reset, made after the setup saved the token, leaves the app holding a token the
        // server does not know, so launching home must take the expired-session path.
        AppHost.server().reset()
        val home = AppHost.launch(AppHost.launcherIntent())

        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast())
        assertNull(SharedPref.get().getStringValue("token"))
        assertEquals(SplashActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
