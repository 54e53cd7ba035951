/*
 * Handles the reply to a video details request. A 200 body is mapped to VimeoBean, the widest
 * entry in its files list is found, and that entry's link goes to the callback. The scan keeps its
 * running best in VimeoHelper's shared maxWidth and maxImagePosition fields. Failed calls, other
 * status codes and exceptions only log, and none of them call the callback.
 */
package com.calrito.others

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.others.VimeoHelper.TAG
import com.calrito.others.VimeoHelper.maxImagePosition
import com.calrito.others.VimeoHelper.maxWidth
import com.calrito.others.vimeoData.VimeoBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoPlayableLinkCallback(private val videoLink: (link: String) -> Unit) :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.e("Fetch Vimeo Thumbnail", t.localizedMessage)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        try {
            if (response.isSuccessful) {
                if (response.code() == 200) {
                    val bean = Gson().fromJson(response.body(), VimeoBean::class.java)
                    // Walk every rendition and keep the position of the widest one.
                    for (i in 0 until bean.files.size) {
                        // Index 0 seeds the running best. Widths [640, 1920, 1280] end at position
                        // 1, and the strict comparison means a tie keeps the earlier entry.
                        if (i == 0) {
                            maxWidth = bean.files.get(i).width
                            maxImagePosition = 0
                        }
                        if (maxWidth < bean.files.get(i).width) {
                            maxWidth = bean.files.get(i).width
                            maxImagePosition = i
                        }
                    }
                    Log.e(
                        TAG, "getVideoPlayableLink: invoke " + bean.files.get(
                            maxImagePosition
                        ).link
                    )
                    // With an empty files list the loop never runs, so get(0) throws and the catch
                    // only logs.
                    videoLink.invoke(bean.files.get(maxImagePosition).link)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onException: " + e.localizedMessage)
        }
    }

}
