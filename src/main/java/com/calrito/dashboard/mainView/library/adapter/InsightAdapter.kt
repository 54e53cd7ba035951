/*
 * Binds a list of explainer videos into RecyclerView rows, each showing a name, a "Last Viewed"
 * relative time, a Vimeo thumbnail and a share button, and opens FullScreenVideo on tap. Each bind
 * and each tap first runs setUpVideoUrl, which splits the row's video URL into the adapter-wide
 * videoID and hashKey fields. The thumbnail request and the launch intent then read those fields.
 * Because every row shares these fields, they hold the right values only right after that call for
 * the same datum.
 */
package com.calrito.dashboard.mainView.library.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.library.bean.ExplainerResponse
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.others.DateAgo
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import java.text.SimpleDateFormat

class InsightAdapter(val data: List<ExplainerResponse.Datum>, val activity: FragmentActivity?) :
    RecyclerView.Adapter<InsightAdapter.ViewHolder>() {
    /**
     * Set once in init, so the row count stays the size the list had when the adapter was built.
     */
    var totalSize: Int = 0
    /**
     * Pattern for lastViewed strings, parsed in the device's default time zone before being turned
     * into a time-ago label.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    init {
        totalSize = data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_insight, parent, false)
        // With no activity, the width setup is skipped and the inflated layout is used as is.
        if (activity != null) {
            LibraryHelper.setUpWidthForVideos(view, activity)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return totalSize
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datum = data[position]
        setUpVideoUrl(datum.videoUrl)
        holder.totalView.text = datum.mediaName
        // A null lastViewed hides the label, so a recycled holder does not keep showing a previous
        // row's text.
        if (datum.lastViewed != null) {
            Utils.viewVisible(holder.lastViewed)
            val timestamp = simpleDateFormat.parse(datum.lastViewed)
            val timeAgo = DateAgo.getTimeAgo(timestamp.time)
            holder.lastViewed.text = "Last Viewed $timeAgo"
        } else
            Utils.viewGone(holder.lastViewed)
        // hashKey and videoID are adapter-wide fields, so these values come from the setUpVideoUrl
        // call just above for this datum; a URL that fails to split leaves both ids null.
        if (videoID != null && hashKey != null)
            VimeoHelper.getVideoThumbnail(videoID!!, hashKey!!) { url: String ->
                Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(url)
                    .into(holder.webView)
            }
        holder.main.setOnClickListener {
            // Other rows may have been bound since this one, overwriting the shared ids, so they
            // are worked out again for this datum before going into the intent.
            setUpVideoUrl(datum.videoUrl)
            val intent = Intent(holder.itemView.context, FullScreenVideo::class.java)
            intent.putExtra("VIMEO_VIDEO_ID", videoID)
            intent.putExtra("VIDEO_ID", datum.videoID.toString())
            intent.putExtra("hashkey", hashKey)
            intent.putExtra("userid_video", datum.uservideoId!!.toInt())
            intent.putExtra("VIDEO_URl", datum.videoUrl)
            holder.itemView.context.startActivity(intent)
        }

        // Recycled holders need both branches, or a share icon hidden for one row would stay
        // hidden on a later row that has a teaser URL.
        if (Utils.isEmptyString(datum.mediaTeaserUrl))
            Utils.viewGone(holder.share)
        else Utils.viewVisible(holder.share)

        holder.share.setOnClickListener {
            actionShareAppLink(datum.mediaTeaserUrl)
        }
    }

    private fun actionShareAppLink(video_url: String) {
        try {
            // With no activity, tapping share does nothing.
            if (activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setType("text/plain")
                    .setChooserTitle("Share with")
                    .setText(ResourceUtils.getString(R.string.share_video_message) + "\n \n" + video_url + " and thought you might enjoy it too! \n " +
                            "You can download the app for free here: https://share-link.example/flows"
                    )
                    .startChooser()
            }
        } catch (e: Exception) {
            // Any exception while building or starting the chooser ends in a generic toast.
            Toaster.somethingWentWrong()
        }
    }

    /**
     * Shared by all rows and written only by setUpVideoUrl.
     */
    var hashKey: String? = null
    var videoID: String? = null

    // The Vimeo URL carries the video id in segment 3 and its hash in segment 4
    private fun setUpVideoUrl(videoUrl: String?) {
        try {
            // Every pass of the loop assigns the same two segments, so the loop only repeats the
            // work. Fewer than five segments throws, and the exception is logged and swallowed, and
            // both ids are cleared.
            videoUrl!!.split("/").forEach { _ ->
                hashKey = videoUrl.split("/")[4]
                videoID = videoUrl.split("/")[3]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: "")
            hashKey = null
            videoID = null
        }
    }

    /**
     * Looks up the row's views once per inflated layout so that each rebind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var totalView: TextView = itemView.findViewById(R.id.tvVideoName)
        var lastViewed: TextView = itemView.findViewById(R.id.tvLastViewed)
        val webView: ImageView = itemView.findViewById(R.id.webView)
        val main: View = itemView.findViewById(R.id.llVideo)
        val share: ImageView = itemView.findViewById(R.id.ivShare)
    }
}
