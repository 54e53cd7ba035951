/*
 * Binds each item's lock overlay, title, thumbnail, share icon and read-more link. The lock comes
 * from three inputs: the item's free flag, planID and the membership's freeTrial. Unlocked taps
 * open FullScreenVideo with the video id and hash key taken from the item's url. Locked taps offer
 * the upgrade, or do nothing.
 */
package com.calrito.dashboard.mainView.library.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.library.bean.AlignmentResponse
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.databinding.ItemAlignBinding
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper

/**
 * The 33-second tune-ups of the library. Premium videos are locked when the user has no plan, or
 * is on a free trial, as in ThirtySecondAlignmentAdapter.
 */
class AlignmentAdapter(
    val videos: List<AlignmentResponse.PremiumMembershipBonusVideo>,
    val activity: FragmentActivity?,
    val planID: Boolean,
    val mUserMembership: UserMembership
) : RecyclerView.Adapter<AlignmentAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAlignBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The width is set once per created holder, because every card of the row gets the same
         * 80% width.
         */
        activity?.let { LibraryHelper.setUpWidthForVideos(binding.root, it) }
        return ViewHolder(binding)
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = videos[position]
        val binding = holder.binding
        val noPlan = data.availableForFreeMembers == 0 && !planID
        val trialLocked = mUserMembership.freeTrial && data.availableForFreeMembers == 0
        // Worked cases. With a free flag of 1, neither lock applies. With flag 0 and planID false,
        // noPlan applies. With flag 0, planID true and freeTrial true, only trialLocked applies,
        // and the overlay shows the trial text.
        if (noPlan || trialLocked) Utils.viewVisible(binding.rlLockView) else Utils.viewGone(binding.rlLockView)
        // The text is replaced only for a lock caused by the trial alone; a noPlan lock keeps the
        // layout's own text.
        if (!noPlan && trialLocked) {
            binding.tvAvailable.setText(R.string.click_here_to_upgrade_membership_for_viewing_n_this_premium_flow_newuser_free_trial)
        }
        binding.tvVideoName.text = data.mediaName

        // Vimeo url path: segment 3 is the video id, segment 4 the hash key
        val parts = data.videoUrl?.split("/")
        val videoID = parts?.getOrNull(3)
        val hashKey = parts?.getOrNull(4)
        if (videoID != null && hashKey != null) {
            // The thumbnail arrives asynchronously on each bind and is loaded by Glide into the
            // webView image.
            VimeoHelper.getVideoThumbnail(videoID, hashKey) {
                Glide.with(holder.itemView.context).asBitmap().load(it).into(binding.webView)
            }
        }

        // Only a noPlan lock offers the upgrade; a tap on an overlay shown for the trial alone
        // does nothing.
        binding.rlLockView.setOnClickListener {
            if (noPlan) LibraryHelper.lockClick(holder.itemView.context)
        }
        binding.llVideo.setOnClickListener {
            // The lock is checked again because the card itself takes taps; a trial-only lock
            // falls through both branches and does nothing.
            if (noPlan) {
                LibraryHelper.lockClick(holder.itemView.context)
            } else if (!trialLocked) {
                val intent = Intent(holder.itemView.context, FullScreenVideo::class.java)
                intent.putExtra("VIMEO_VIDEO_ID", videoID)
                // VIDEO_ID carries the server's id as text, separate from the id parsed from the
                // url. Either parsed value may be null and is passed on as is.
                intent.putExtra("VIDEO_ID", "${data.videoID}")
                intent.putExtra("hashkey", hashKey)
                intent.putExtra("VIDEO_URl", data.videoUrl)
                intent.putExtra("flows", "flows")
                holder.itemView.context.startActivity(intent)
            }
        }

        // The share icon is hidden when the item has no name, since the shared text is built
        // around that name.
        if (Utils.isEmptyString(data.mediaName)) Utils.viewGone(binding.ivShare) else Utils.viewVisible(binding.ivShare)
        binding.ivShare.setOnClickListener { shareVideo(activity, data.mediaName) }

        binding.tvReadMore.setOnClickListener {
            // Needs the row's context to be an Activity. The dialog's Continue report is ignored,
            // so it only closes.
            FlowsDescriptionDialog(holder.itemView.context as Activity, data.description, object : CallBack<Int>() {
                override fun onSuccess(result: Int?) {}
            }).show()
        }
    }

    companion object {
        /**
         * Shares an invitation naming the video; also used by BonusAdapter.
         */
        fun shareVideo(activity: Activity?, videoName: String?) {
            // Does nothing when activity is null; any exception while building or starting the
            // chooser ends in the generic error toast.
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
    }
}
