package com.calrito.dashboard.mainView.library.audioPlayback.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the buttons of the playback notification (CreateNotification) and passes the action
 * on as a "TRACKS_TRACKS" broadcast with the "actionname" extra, which the open AudioPlayDialog
 * listens to.
 */
class NotificationActionService : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.sendBroadcast(
            Intent("TRACKS_TRACKS")
                .setPackage(context.packageName)
                .putExtra("actionname", intent.action)
        )
    }
}
