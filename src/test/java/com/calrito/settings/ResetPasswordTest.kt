/*
 * Drives the password-reset form of CommonViewActivityCalrito as a signed-in user and checks three
 * outcomes against the stub server. A correct old password moves to HomeScreenActivity and the new
 * password then works. A wrong old password shows a toast and leaves the old one working. A
 * mismatched confirmation shows a field error and nothing changes. Every test goes through
 * changePassword, which fills the three fields, clicks reset and idles before returning the
 * screen, so the asserts see the finished request.
 */
package com.calrito.settings

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.calrito.AppHost
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @Before
    fun signedIn() {
        // Resets the stub server before each test so an earlier test's changed password cannot
        // leak in, then stores a fresh token so the reset request is authenticated.
        AppHost.server().reset()
        SharedPref.get().save("token", AppHost.signIn())
    }

    private fun changePassword(old: String, new: String, confirm: String): Activity {
        // The UserActionType extra picks the reset layout; without it the password fields looked
        // up below would not be on screen.
        val screen = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), CommonViewActivityCalrito::class.java)
            .putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Reset))
        screen.findViewById<EditText>(R.id.etPreviousPassword).setText(old)
        screen.findViewById<EditText>(R.id.etNewPassword).setText(new)
        screen.findViewById<EditText>(R.id.etConfirmPassword).setText(confirm)
        screen.findViewById<android.view.View>(R.id.ivReset).performClick()
        // Idling after the click lets the request finish, so callers can assert on toasts, started
        // activities and server state straight away.
        AppHost.idle()
        return screen
    }

    @Test
    fun theRightOldPasswordChangesItAndGoesHome() {
        val screen = changePassword("demo1234", "newpass1", "newpass1")

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // Signing in with the new password proves the server stored it, not only that the screen
        // navigated.
        assertTrue(AppHost.signIn(password = "newpass1").isNotEmpty())
    }

    @Test
    fun aWrongOldPasswordIsRefusedAndKeepsTheOldOne() {
        val screen = changePassword("wrong123", "newpass1", "newpass1")

        assertEquals("Your old password is incorrect.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        // The default sign-in still succeeds, so the refused request left the original password in
        // place.
        assertTrue(AppHost.signIn().isNotEmpty())
    }

    @Test
    fun mismatchedNewPasswordsAreNotSent() {
        val screen = changePassword("demo1234", "newpass1", "newpass2")

        assertEquals(screen.getString(R.string.enter_valid_password), screen.findViewById<EditText>(R.id.etNewPassword).error)
        // The password still works, which shows the form stopped at validation and sent nothing.
        assertTrue(AppHost.signIn().isNotEmpty())
    }
}
