/*
 * Checks the delete-account form opened with ActionType.Delete. The signed-in owner's e-mail plus
 * the dialog's confirmation must delete the account on the stub server, clear the token and start
 * UserActivity. Any other e-mail must set entervalidemail on the field and leave the account in
 * place, also when typed offline and retried. The @Before step saves the token, user_email and an
 * app_login_time before any screen is launched.
 */
package com.calrito.settings

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import com.calrito.userAction.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Before
    fun signedIn() {
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
        SharedPref.get().save("user_email", "demo@calrito.test")
        // Login time is the current moment as yyyy-MM-dd HH:mm:ss in the default locale.
        SharedPref.get().save("app_login_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
    }

    /**
     * Launches the form, types email and clicks delete; returns the activity so callers can read
     * its dialogs, field error and started intents.
     */
    private fun deleteWith(email: String): Activity {
        val screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), CommonViewActivityCalrito::class.java)
            .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Delete))
        screen.findViewById<EditText>(R.id.etEmail).setText(email)
        screen.findViewById<View>(R.id.delete).performClick()
        return screen
    }

    @Test
    fun theOwnersEmailAndTheConfirmationDeleteTheAccount() {
        val screen = deleteWith("demo@calrito.test")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDelete).performClick()
        AppHost.idle()

        // After deletion a new sign-in against the stub server must fail; runCatching turns the
        // thrown failure into a failed Result.
        assertTrue(runCatching { AppHost.signIn() }.isFailure)
        assertNull(SharedPref.get().getStringValue("token"))
        // The intent for UserActivity may come after others; any started activity may match.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == UserActivity::class.java.name })
    }

    @Test
    fun anotherEmailIsRefusedWithoutAsking() {
        val screen = deleteWith("someone@calrito.test")

        assertEquals(screen.getString(R.string.entervalidemail), screen.findViewById<EditText>(R.id.etEmail).error)
        // A fresh sign-in still returning a non-empty token shows the account was kept.
        assertTrue(AppHost.signIn().isNotEmpty())

        // also when it was typed offline and retried once the connection is back
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // With the default network inactive the delete click leads to a dialog with a retry
        // button; the network is turned back on before retry is clicked.
        network.setDefaultNetworkActive(false)
        val offline = deleteWith("someone@calrito.test")
        network.setDefaultNetworkActive(true)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.retry).performClick()
        AppHost.idle()
        assertEquals(offline.getString(R.string.entervalidemail), offline.findViewById<EditText>(R.id.etEmail).error)
        assertTrue(AppHost.signIn().isNotEmpty())
    }
}
