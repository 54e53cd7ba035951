package com.calrito.others

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs page visits and actions to Firebase Analytics under the caller's event name.
 */
object GoogleAnalyticsTriggers {

    fun eventTrigger(context: Context, eventName: String) {
        // Without a configured Firebase app there is no analytics service; the screen goes on.
        try {
            // The event carries its name only, with no parameters.
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
        } catch (e: Exception) {
            Log.e("GoogleAnalytics", "eventTrigger $eventName: ${e.localizedMessage}")
        }
    }
}
