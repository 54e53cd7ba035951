/*
 * Shows bonus videos with the same card flow as AlignmentAdapter, but with a single lock rule
 * based on the item's free flag and planID. There is no trial check and no read-more. Unlocked
 * taps open FullScreenVideo with the id and hash key parsed from the url. Sharing reuses
 * AlignmentAdapter's chooser.
 */
package com.calrito.dashboard.mainView.library.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrito.dashboard.mainView.library.bean.BonusFreeData
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.databinding.ItemBonusBinding
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper

/**
 * The bonus videos of the library. Premium videos are locked when the user has no plan; a tap on a
 * locked one offers the upgrade.
 */
class BonusAdapter(
    val videos: List<BonusFreeData>,
    val activity: FragmentActivity?,
    val planID: Boolean
) : RecyclerView.Adapter<BonusAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemBonusBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Sets the card to 80% of the screen width once per created holder.
         */
        activity?.let { LibraryHelper.setUpWidthForVideos(binding.root, it) }
        return ViewHolder(binding)
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = videos[position]
        val binding = holder.binding
        // A free flag of 1 unlocks the item for everyone. A flag of 0 with planID true also
        // unlocks it; only a flag of 0 with planID false locks it.
        val locked = data.available_for_free_members == 0 && !planID
        if (locked) Utils.viewVisible(binding.rlLockView) else Utils.viewGone(binding.rlLockView)
        binding.tvVideoName.text = data.media_name

        // Vimeo url path: segment 3 is the video id, segment 4 the hash key
        val parts = data.video_url?.split("/")
        // Url segments 3 and 4. For a shorter url both are null, no thumbnail is loaded, and null
        // extras reach FullScreenVideo.
        val videoID = parts?.getOrNull(3)
        val hashKey = parts?.getOrNull(4)
        if (videoID != null && hashKey != null) {
            VimeoHelper.getVideoThumbnail(videoID, hashKey) {
                Glide.with(holder.itemView.context).asBitmap().load(it).into(binding.webView)
            }
        }

        // The overlay is visible only when the item is locked, so this tap always means locked.
        binding.rlLockView.setOnClickListener { LibraryHelper.lockClick(holder.itemView.context) }
        binding.llVideo.setOnClickListener {
            // The card checks again so that taps reaching it under a locked item still offer the
            // upgrade instead of playing.
            if (locked) {
                LibraryHelper.lockClick(holder.itemView.context)
            } else {
                val intent = Intent(holder.itemView.context, FullScreenVideo::class.java)
                intent.putExtra("VIMEO_VIDEO_ID", videoID)
                intent.putExtra("VIDEO_ID", "${data.videoID}")
                intent.putExtra("hashkey", hashKey)
                intent.putExtra("VIDEO_URl", data.video_url)
                intent.putExtra("flows", "flows")
                holder.itemView.context.startActivity(intent)
            }
        }

        if (Utils.isEmptyString(data.media_name)) Utils.viewGone(binding.ivShare) else Utils.viewVisible(binding.ivShare)
        // Shares through AlignmentAdapter's companion; a null activity makes it do nothing.
        binding.ivShare.setOnClickListener { AlignmentAdapter.shareVideo(activity, data.media_name) }
    }
}
