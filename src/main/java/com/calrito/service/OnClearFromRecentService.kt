/*
 * Stores session timestamps in SharedPref. When the service starts, it saves the current time as
 * app_login_time. When the user removes the app's task from recents, it saves the time as
 * app_killed_time. Both values use the yyyy-MM-dd HH:mm:ss pattern in the device's default time
 * zone.
 */
package com.calrito.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.calrito.localDb.sharedPref.SharedPref

import java.text.SimpleDateFormat
import java.util.Calendar

class OnClearFromRecentService : Service() {

    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d("ClearFromRecentService", "Service Started")


        // Each start command overwrites the saved login time, so calling startService again resets
        // it.
        val startDate = formatter.format(Calendar.getInstance().time)
        Log.e("start Date ", startDate)
        SharedPref(this).save("app_login_time", startDate)
        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ClearFromRecentService", "Service Destroyed")
    }

    /**
     * The system calls this only while the service is running and its task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Log.e("ClearFromRecentService", "END")
        val endDate = formatter.format(Calendar.getInstance().time)
        Log.e("end Date ", endDate)

        SharedPref(this).save("app_killed_time", endDate)
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun stopService(name: Intent): Boolean {
        return super.stopService(name)
    }


}
