package com.calrito.dashboard.mainView.heartbox.api

import android.util.Log
import com.google.gson.JsonObject
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports heartbox and ventbox usage to the server; the entries themselves stay on the device.
 */
object HeartVentData {

    /**
     * Posts one event to api/save_recording_data: recording_type ("heartbox"/"ventbox"),
     * recording_medium ("audio"/"written"), recording_action ("record"/"play"/"destroy") and
     * file_name. The answer is only logged.
     */
    fun saveVentHeartBoxData(map: HashMap<String, out Any?>) {
        // Copied into a new map with nullable String keys, the type saveRecordingData takes.
        RetrofitClient.getRequest().saveRecordingData(HashMap<String?, Any?>(map))
            ?.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    // Non-2xx answers also land here; only the code is logged and nothing is
                    // retried.
                    Log.d("HeartVentData", "saveRecordingData: " + response.code())
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.e("HeartVentData", "saveRecordingData: " + t.localizedMessage)
                }
            })
    }
}
