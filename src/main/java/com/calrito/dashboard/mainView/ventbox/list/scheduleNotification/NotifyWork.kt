/*
 * Runs as a WorkManager job that posts one reminder notification. doWork reads the notification id
 * from the job's input data and hands it to sendNotification. sendNotification builds an intent to
 * VentboxActivityCalrito and rasterizes the launcher icon for the large icon. On Android O and
 * later it creates the high-importance channel before posting. NOTIFICATION_ID is the input key
 * that the code enqueuing this job must set.
 */
package com.calrito.dashboard.mainView.ventbox.list.scheduleNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.calrito.R
import com.calrito.dashboard.mainView.ventbox.list.VentboxActivityCalrito

class NotifyWork(context: Context, params: WorkerParameters) :
    Worker(context, params) {


    companion object {
        const val NOTIFICATION_ID = "appName_notification_id"
        const val NOTIFICATION_WORK = "appName_notification_work"
        const val NOTIFICATION_CHANNEL = "appName_channel_01"
        const val NOTIFICATION_NAME = "appName"
    }

    override fun doWork(): Result {
        // A missing key yields 0. The Long is truncated to Int, and posting again with the same id
        // replaces the earlier notification rather than adding another.
        val id = inputData.getLong(NOTIFICATION_ID, 0).toInt()
        sendNotification(id)
        return Result.success()
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size; a missing resource gives
     * null, and setLargeIcon then receives null.
     */
    private fun Context.vectorToBitmap(id: Int): Bitmap? {
        val vectorDrawable = ContextCompat.getDrawable(this, id) ?: return null
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ) ?: return null
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    private fun sendNotification(id: Int) {
        val notifyIntent = Intent(applicationContext, VentboxActivityCalrito::class.java)
        // NEW_TASK is needed when starting from a non-activity context. CLEAR_TASK makes the
        // tapped notification open VentboxActivityCalrito on an empty task.
        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The id is passed on as an Int extra under the same key the worker read it from.
        notifyIntent.putExtra(NOTIFICATION_ID, id)


        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val bitmap = applicationContext.vectorToBitmap(R.mipmap.ic_launcher_round)

        val notifyTitle = applicationContext.getString(R.string.notification_title)
        val notifyMessage = applicationContext.getString(R.string.notification_subtitle)

        // Uses request code 0 with FLAG_IMMUTABLE; an explicit mutability flag is required for
        // pending intents on Android 12 and later.
        val notifyPendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                0, notifyIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        // Build the notification
        val notify = NotificationCompat.Builder(
            applicationContext,
            NOTIFICATION_CHANNEL
        )
            .setLargeIcon(bitmap)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notifyMessage))
            .setContentTitle(notifyTitle)
            .setContentText(notifyMessage)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(notifyPendingIntent)
            .setAutoCancel(true).apply {
                // Priority decides heads-up display only below Android O; from O on, the channel's
                // IMPORTANCE_HIGH decides instead.
                priority = NotificationCompat.PRIORITY_MAX
            }

        // Notification channels are required on Android O and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notify.setChannelId(NOTIFICATION_CHANNEL)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val notifyChannel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )

            notifyChannel.enableLights(true)
            notifyChannel.lightColor = Color.RED
            notifyChannel.enableVibration(true)
            // Alternating off and on durations in milliseconds, starting with a 100 ms delay, then
            // 200 ms on, 300 off, 400 on and so on, for 2800 ms in total.
            notifyChannel.vibrationPattern = longArrayOf(
                100, 200, 300, 400, 500
                , 400, 300, 200, 400
            )

            notifyChannel.setSound(sound, audioAttributes)
            // Creating a channel that already exists does not change its importance, sound or
            // vibration, so these settings take effect only on the first run.
            notificationManager.createNotificationChannel(notifyChannel)
        }
        notificationManager.notify(id, notify.build())
    }
}
