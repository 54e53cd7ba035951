package com.calrito.others

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.calrito.base.App
import com.calrito.base.splash.SplashActivity
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.KeyValue
import com.calrito.localDb.sharedPref.SharedPref

/**
 * Ends the user's session on this device the way deleting the account does: the saved
 * preferences (token, profile, journey state) and the local tables are wiped, scheduled reminders
 * and shown notifications are dropped, and the app restarts at its launcher screen. Only the
 * BASEURL preference survives, so the next login reaches the same server.
 */
object LogoutFromApp {

    /**
     * sessionExpired is true when the server rejected the session (401), which the user is told;
     * false when the user chose to log out.
     */
    fun logout(activity: Activity, sessionExpired: Boolean) {
        // A failure here skips the remaining clean-up steps, but the restart below still runs.
        try {
            // Read before clearAll, which erases it too.
            val baseUrl = SharedPref.get().getStringValue(KeyValue.BASEURL)
            SharedPref.get().clearAll()
            // Null when no BASEURL was ever saved; then nothing is written back.
            baseUrl?.let { SharedPref.get().save(KeyValue.BASEURL, it) }
            // Room refuses to clear tables on the main thread.
            Thread { DatabaseClient.getInstance(App.get()).appDatabase.clearAllTables() }.start()
            // Cancels every piece of the app's scheduled work, reminders included.
            WorkManager.getInstance(activity).cancelAllWork()
            NotificationManagerCompat.from(activity).cancelAll()
        } catch (e: Exception) {
            Log.e("LogoutFromApp", "logout: ${e.localizedMessage}")
        }
        if (sessionExpired) Toaster.shortToast("Your session has expired. Please log in again.")
        // NEW_TASK with CLEAR_TASK drops every screen of the old session, so Back cannot return to
        // them.
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finishAffinity()
    }
}
