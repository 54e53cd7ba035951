/*
 * Sends the user's reasons for not upgrading to the server, and after a successful response opens
 * the scholarship screen when the caller passed "yes". A loader is shown before the asynchronous
 * Retrofit call and hidden in both the response and failure callbacks. The method returns as soon
 * as the request is queued, and neither path hands a result back to the caller.
 */
package com.calrito.dashboard.helpers.userNotUpgradedYet

import android.content.Context
import android.content.Intent

import com.google.gson.JsonObject
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.others.Loader
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ReasonNotUpgradingService {
    private const val TAG = "ReasonNotUpgradingService"
    fun reasonNotUpgrading (
        hashMap: HashMap<String, Any>,
        scholarshipNeeded: String,
        context: Context
    ) {
        try {
            val loader = Loader(context)
            loader.show()
            RetrofitClient.getRequest().saveResponseForNotUpgrading(hashMap)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        loader.hide()
                        // The scholarship screen opens only when the status is exactly 200 and the
                        // flag is exactly lowercase "yes".
                        if (response.code() == 200 && response.isSuccessful) {
                            if (scholarshipNeeded == "yes") {
                                val intent = Intent(context, CommonViewActivityCalrito::class.java)
                                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Scholarship)
                                context.startActivity(intent)
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        loader.hide()
                    }

                })

        } catch (e: Exception){}
    }
}
