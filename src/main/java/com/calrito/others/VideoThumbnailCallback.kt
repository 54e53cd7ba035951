/*
 * Handles the reply to a thumbnail request. A 200 body is mapped to TestVimeothumbnail, and the
 * link of the widest entry among the sizes of its first data item goes to the callback. Like the
 * video link scan, it keeps its running best in VimeoHelper's shared maxWidth and
 * maxImagePosition. A failed call only logs; other status codes and any parse or index exception
 * end with neither a callback nor a log.
 */
package com.calrito.others

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.TestVimeothumbnail
import com.calrito.others.VimeoHelper.maxImagePosition
import com.calrito.others.VimeoHelper.maxWidth
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoThumbnailCallback(private val thumbnail: (link: String) -> Unit) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.e("Fetch Vimeo Thumbnail", t.localizedMessage.toString())
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            if (response.code() == 200) {
                try {
                    val thumbnailBean = Gson().fromJson(
                        response.body(),
                        TestVimeothumbnail::class.java
                    )
                    // Pick the widest thumbnail size
                    for (i in thumbnailBean.data.get(0).sizes.indices) {
                        // The first size seeds the best, and later sizes replace it only when
                        // strictly wider, so among equal widths the first one wins.
                        if (i == 0) {
                            maxWidth = thumbnailBean.data.get(0).sizes.get(0).width
                            maxImagePosition = 0
                        }
                        if (maxWidth < thumbnailBean.data.get(0).sizes.get(i).width) {
                            maxWidth = thumbnailBean.data.get(0).sizes.get(i).width
                            maxImagePosition = i
                        }
                    }
                    thumbnail.invoke(thumbnailBean.data.get(0).sizes.get(maxImagePosition).link)
                } catch (e: Exception) {
                }
            }
        }
    }

}
