package com.calrito.notification

import android.util.Log

import com.calrito.retrofit.RetrofitClient
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the server's copy of this device's push (FCM) token up to date for the signed-in user.
 */
object RefreshNotificationToken {
    private const val TAG = "RefreshNotificationToken"

    /**
     * Fetches the device's FCM token and sends it to the server. Where Firebase is not set up the
     * token cannot be had and nothing is sent.
     */
    fun getToken() {
        // FirebaseMessaging.getInstance throws when no Firebase app is configured; the catch keeps
        // the caller going.
        try {
            // Runs when the fetch finishes. A failed fetch is only logged and nothing is sent, so
            // the server keeps the token it had.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) saveToken(task.result)
                else Log.e(TAG, "getToken: ${task.exception?.localizedMessage}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "getToken: ${e.localizedMessage}")
        }
    }

    /**
     * Sends the token to api/save_fcm_token; null (on logout) sends none, which clears the
     * server's copy so this device gets no more pushes for the user.
     */
    fun saveToken(token: String?) {
        // Sent in the background; the result is only logged and a failed send is not retried here.
        RetrofitClient.getRequest().saveFCMToken(token).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Log.d(TAG, "saveToken: ${response.code()}")
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "saveToken: ${t.localizedMessage}")
            }
        })
    }
}
