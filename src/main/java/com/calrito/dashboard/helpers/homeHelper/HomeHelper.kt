package com.calrito.dashboard.helpers.homeHelper

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.dashboard.bean.NotificationUnreadCount
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen start-up requests whose answers are only saved to preferences for later screens.
 */
object HomeHelper {
    private const val TAG = "HomeHelper"

    /**
     * Saves the signed-in user's id under "USERID", used in heartbox and ventbox file names. A
     * failed request keeps the stored value.
     */
    fun getUserId() {
        RetrofitClient.getRequest().getProfileDetail().enqueue(object : Callback<ProfileDetails> {
            override fun onResponse(call: Call<ProfileDetails>, response: Response<ProfileDetails>) {
                // Only an exact 200 is used; any other code keeps the stored id.
                if (response.code() == 200) {
                    // A missing body, data or id also leaves the stored id unchanged.
                    response.body()?.data?.id?.let { SharedPref.get().save("USERID", it) }
                }
            }

            override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                // Failures are only logged; nothing reports back to the caller.
                Log.e(TAG, "getUserId: " + t.localizedMessage)
            }
        })
    }

    /**
     * Saves the server's unread notification count under "unreadNotification", which the home
     * fragments show as the badge on the updates icon.
     */
    fun getUnreadNotificationsCount() {
        RetrofitClient.getRequest().getNotificationUnReadCount().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Non-200 answers leave the stored count as it was.
                if (response.code() != 200) return
                try {
                    // A missing data or count saves 0, which clears the badge.
                    val count = Gson().fromJson(response.body(), NotificationUnreadCount::class.java)
                        .data?.notificationsUnreadCount ?: 0
                    SharedPref.get().save("unreadNotification", count)
                } catch (e: Exception) {
                    // A null body or unexpected JSON ends up here, and the earlier count stays.
                    Log.e(TAG, "getUnreadNotificationsCount: " + e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "getUnreadNotificationsCount: " + t.localizedMessage)
            }
        })
    }
}
