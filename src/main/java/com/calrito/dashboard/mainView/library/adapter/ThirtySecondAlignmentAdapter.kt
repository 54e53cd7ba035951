/*
 * Binds a list of free-flow video items to RecyclerView rows: each row shows a title, a Vimeo
 * thumbnail, a lock overlay, share and read-more actions. Per row, onBindViewHolder decides lock
 * state from the item's free flag, the planID flag and the membership's free-trial flag. It then
 * parses the video URL into the shared hashKey and videoID fields. Those fields feed both the
 * thumbnail request and the full-screen player intent. Because the fields are shared by all rows,
 * they are re-parsed right before each use.
 */
package com.calrito.dashboard.mainView.library.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.library.bean.FreeData
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import java.text.SimpleDateFormat

@Suppress("DEPRECATION")
class ThirtySecondAlignmentAdapter(
    val flowData: List<FreeData>,
    val activity: FragmentActivity?,
    val planID: Boolean,
    val callBack: CallBack<FreeData>,
    val mUserMembership: UserMembership

) : RecyclerView.Adapter<ThirtySecondAlignmentAdapter.ViewHolder>() {

    /**
     * Shared by every row and overwritten on each setUpVideoUrl call, so they hold the values of
     * the most recently parsed URL, not of any particular row.
     */
    var hashKey: String? = null
    var videoID: String? = null

    @SuppressLint("SimpleDateFormat")
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Row width is adjusted for videos only when an activity was supplied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirtySecondAlignmentAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_align, parent, false)
        if (activity !=null)
            LibraryHelper.setUpWidthForVideos(v, activity)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return flowData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = flowData[position]

        // Lock rules: a non-free item without planID is locked. With planID, a non-free item is
        // locked only on a free trial, and only then is the upgrade text set. Otherwise the
        // overlay is hidden.
        if (data.available_for_free_members == 0 && !planID)
            Utils.viewVisible(holder.rlLockView)
        else {
            if (mUserMembership.freeTrial == true && data.available_for_free_members == 0) {
                Utils.viewVisible(holder.rlLockView)
                holder.tvAvailable.setText(R.string.click_here_to_upgrade_membership_for_viewing_n_this_premium_flow_newuser_free_trial)

            } else
                Utils.viewGone(holder.rlLockView)
        }

        // Must run before the thumbnail request below, which reads the fields this sets.
        setUpVideoUrl(data.video_url)


        holder.totalView.text = data.media_name


        // Only the non-plan lock case reacts to taps on the overlay; in the free-trial lock case a
        // tap does nothing.
        holder.rlLockView.setOnClickListener {

            if (data.available_for_free_members == 0 && !planID) {
                LibraryHelper.lockClick(holder.itemView.context)
            }

        }


        // Skipped when the URL could not be parsed. The thumbnail arrives through the callback and
        // is drawn into the row's image view.
        if (videoID != null && hashKey != null)
            VimeoHelper.getVideoThumbnail(videoID!!, hashKey!!, ({
                Glide.with(holder.itemView.context).asBitmap().load(it).into(holder.webView)

            }))


        holder.main.setOnClickListener {


            // Both locked cases stop here, so locked items never open the player.
            if (data.available_for_free_members == 0 && !planID) {
                LibraryHelper.lockClick(holder.itemView.context)
                return@setOnClickListener
            }else{
                if (mUserMembership.freeTrial == true && data.available_for_free_members == 0) {
                    return@setOnClickListener
                }
            }



            // Re-parsed because later binds may have overwritten the shared fields with another
            // row's values.
            setUpVideoUrl(data.video_url)

            val intent = Intent(holder.itemView.context, FullScreenVideo::class.java)
            intent.putExtra("VIMEO_VIDEO_ID", videoID)
            intent.putExtra("VIDEO_ID", "${data.videoID}")
            intent.putExtra("hashkey", hashKey)
            intent.putExtra("VIDEO_URl", data.video_url)
            intent.putExtra("flows", "flows")
            holder.itemView.context.startActivity(intent)
        }

        // Sharing needs the media name, so the share icon is hidden when the name is empty.
        if (Utils.isEmptyString(data.media_name)) {
            Utils.viewGone(holder.share)
        } else {
            Utils.viewVisible(holder.share)
        }

        holder.share.setOnClickListener {
            actionShareAppLink(data.media_name)
        }

        holder.readMore.setOnClickListener {
            // Assumes the row's context is an Activity; the dialog's result callback is ignored.
            FlowsDescriptionDialog(holder.itemView.context as Activity, data.description, object : CallBack<Int>() {
                override fun onSuccess(result: Int?) {
                }

            }).show()
        }
    }

    /**
     * Opens a plain-text share chooser naming the video. It does nothing without an activity, and
     * any exception shows a generic error toast.
     */
    private fun actionShareAppLink(videoName: String?) {
        try {
            if (activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setType("text/plain")
                    .setChooserTitle("Share With")
                    .setText("Hi! I’ve been using Sample-app.example app and really enjoy it. I just listened to the $videoName and thought you might enjoy it too! \n You can download the app for free here: https://sample-app.example/flows")
                    .startChooser()
            }

        } catch (e: Exception) {
            Toaster.somethingWentWrong()
        }
    }


    // Vimeo URL path: segment 3 is the video id, segment 4 the hash key
    private fun setUpVideoUrl(videoUrl: String?) {

        // Reset first, so a URL that fails to parse leaves both fields null.
        hashKey = null
        videoID = null
        try {
            val split = videoUrl?.split("/")
            for (i in 0 until split!!.size) {
                hashKey = split[4]
                videoID = split[3]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }


    }

    /**
     * Looks up each row's views once, when the holder is created, so binding reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var totalView: TextView = itemView.findViewById(R.id.tvVideoName)
        var tvAvailable: TextView = itemView.findViewById(R.id.tvAvailable)
        var readMore: TextView = itemView.findViewById(R.id.tvReadMore)
        val webView: ImageView = itemView.findViewById(R.id.webView)
        val main: View = itemView.findViewById(R.id.llVideo)
        val share: ImageView = itemView.findViewById(R.id.ivShare)
        val rlLockView: RelativeLayout = itemView.findViewById(R.id.rlLockView)


    }
}
