/*
 * Starts Vimeo requests for a video's playable link, its subtitles and its thumbnail, each built
 * through RetrofitClient and answered by its own callback class. It also extracts a video ID from
 * a URL. Each request method first resets maxWidth and maxImagePosition, which the link and
 * thumbnail callbacks use while picking the widest entry. Results arrive later through the
 * lambdas, never as return values.
 */
package com.calrito.others

import android.util.Log
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import javax.inject.Singleton

object VimeoHelper : Any() {

    internal const val TAG = "VimeoHelper"

    var maxWidth = 0
    var maxImagePosition = 0

    @Singleton
    fun getVideoPlayableLink(videoID: String, videoLink: (link: String) -> Unit) {
        initParams()
        RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN")
            .create(RetrofitApi::class.java).getVimeoVideoDetails(videoID).enqueue(VideoPlayableLinkCallback(videoLink))
    }

    private fun initParams() {
        maxWidth= 0
        maxImagePosition = 0
    }

    fun getSubtitles(videoID: String, subtitlesLink: (link: String) -> Unit) {
        initParams()
        // This only catches exceptions thrown while building or enqueueing the call; reply errors
        // are handled in SubtitlesCallback.
        try {
            RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN").create(RetrofitApi::class.java)
                .getVideoSubtitles(videoID).enqueue(SubtitlesCallback(subtitlesLink))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getVideoThumbnail(videoID: String, hashKey: String, thumbnail: (link: String) -> Unit) {
        initParams()
        RetrofitClient.getVimeoAccess("YOUR_VIMEO_THUMBNAIL_ACCESS_TOKEN")
            .create(RetrofitApi::class.java).getVimeoVideoThumbnail(videoID, hashKey)
            .enqueue(VideoThumbnailCallback(thumbnail))
    }

    fun setUpVideoUrl(videoUrl: String?, videoID: (videoID: String) -> Unit) {
        try {
            val videoIDVal = videoUrl?.split("/")
            videoIDVal?.get(3)?.let { videoID.invoke(it) }
        } catch (exception: Exception) {
            exception.message?.let { Log.e("Tag", it) }
        }
    }
}
