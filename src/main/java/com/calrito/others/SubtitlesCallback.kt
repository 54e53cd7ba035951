/*
 * Handles the reply to a subtitles request by mapping the JSON body to VimeoVideoSubtitles and
 * passing the first track's link to the callback. Failed calls, unsuccessful responses and an
 * empty track list all give the callback an empty string instead.
 */
package com.calrito.others

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.others.VimeoHelper.TAG
import com.calrito.others.vimeoData.VimeoVideoSubtitles
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SubtitlesCallback(private val subtitlesLink: (link: String) -> Unit) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        subtitlesLink.invoke("")
        Log.e("onFailure: ", t.localizedMessage)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val subtitlesData = Gson().fromJson(response.body(), VimeoVideoSubtitles::class.java)
            // Only the first track is used. A null list and an empty list both fall through to the
            // empty string.
            if (subtitlesData.data?.isNotEmpty() == true) {
                subtitlesLink.invoke(subtitlesData.data.get(0).link)
                Log.e(TAG, "getVideoPlayableLink: subtitlesData " + subtitlesData.data.get(0).link)
            } else {
                subtitlesLink.invoke("")
            }

        } else {
            subtitlesLink.invoke("")
        }
    }

}
