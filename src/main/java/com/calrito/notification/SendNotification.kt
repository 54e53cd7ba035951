/*
 * Builds and posts one high-priority notification that, when tapped, opens the given intent on top
 * of its parent activity stack. A bitmap, if given, is shown as the large icon and as the expanded
 * picture. A time-based ID serves as both the PendingIntent request code and the notification ID,
 * so calls made in different milliseconds get separate notifications. The channel ID and the
 * channel name both come from the app name string. On Oreo and above the channel is registered
 * before the notification is posted.
 */
package com.calrito.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.calrito.R
import com.calrito.base.App

class SendNotification {

    companion object {
        fun sendNotification(
            context: Context,
            intent: Intent,
            title: String,
            messageBody: String,
            bitmap: Bitmap?,
        ) {
            // Only the low 32 bits of the milliseconds are kept, so the value can be negative or
            // wrap. For example, 4294967297L.toInt() is 1.
            val id = System.currentTimeMillis().toInt()
            val stackBuilder = TaskStackBuilder.create(context)
            // Puts the parent activities declared for the intent's target under it, so Back from
            // the opened screen leads to those parents.
            stackBuilder.addNextIntentWithParentStack(intent)
            // FLAG_UPDATE_CURRENT swaps in the new extras only when a PendingIntent with the same
            // request code already exists. FLAG_IMMUTABLE is mandatory on Android 12 targets.
            val pendingIntent = stackBuilder.getPendingIntent(
                id,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // This same string names the channel created below, so the builder and the channel
            // agree.
            val channelId = App.get().getString(R.string.app_name)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Sound and priority take effect only below Oreo. From Oreo on, the channel's
            // importance governs instead.
            val notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(pendingIntent)

            // With a null bitmap the notification stays text only.
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChanne = channelId
            // Create notification channel for Android Oreo and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists only updates its name; its existing
                // importance is kept.
                val channel = NotificationChannel(
                    notificationChanne,
                    App.get().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            val notificationId = System.currentTimeMillis().toInt()
            // Notify with the same ID used for the pending intent
            notificationManager.notify(id, notificationBuilder.build())
        }
    }


}
