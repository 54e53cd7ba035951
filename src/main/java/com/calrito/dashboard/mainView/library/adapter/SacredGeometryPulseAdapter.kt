/*
 * Binds a list of free-tier flow items into video cards. Each card shows a thumbnail, a name, how
 * long ago it was last viewed, a lock overlay and a more menu. The lock comes from three flags:
 * the item's available_for_free_members, the planID constructor flag and the membership's
 * freeTrial. The same tests guard both the lock tap and the card tap. Tapping an open card parses
 * the video ID and hash key from the item's URL into two shared fields and passes them to
 * FullScreenVideo, while the more menu sends audio to the caller's callback, PDFs to OpenPdf and
 * sharing to a plain-text chooser.
 */
package com.calrito.dashboard.mainView.library.adapter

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
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.library.bean.SacredGeometryPulseFreeData
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.DateAgo
import com.calrito.others.Toaster
import com.calrito.others.Utils.Companion.isEmptyString
import com.calrito.others.Utils.Companion.viewGone
import com.calrito.others.Utils.Companion.viewVisible
import com.calrito.others.VimeoHelper
import com.calrito.others.openPdf.OpenPdf
import java.text.SimpleDateFormat

/**
 * The constructor takes the items, a host activity that may be null, a callback that receives an
 * item when audio is picked from its menu, a flag that unlocks premium items when true, and the
 * user's membership.
 */
class SacredGeometryPulseAdapter (val flowData: List<SacredGeometryPulseFreeData>,
                                  val activity: FragmentActivity?,
                                  val callBack: CallBack<SacredGeometryPulseFreeData>,
                                  val planID :Boolean,
                                  val mUserMembership: UserMembership)
    : RecyclerView.Adapter<SacredGeometryPulseAdapter.ViewHolder>() {
    /**
     * Parses the last_viewed strings of every item, and one instance serves all binds.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * hashKey and videoID hold the result of the latest setUpVideoUrl call and are shared by all
     * rows, so each use first derives them again from its own item.
     */
    var hashKey:String = ""
    var videoID: String = ""
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Shows the item's media name.
         */
        var totalView:TextView=itemView.findViewById(R.id.tvVideoName)
        var lastViewed:TextView=itemView.findViewById(R.id.tvLastViewed)
        var tvAvailable:TextView=itemView.findViewById(R.id.tvAvailable)
        var readMore: TextView =itemView.findViewById(R.id.tvReadMore)
        /**
         * Receives the thumbnail bitmap loaded by Glide.
         */
        val webView:ImageView=itemView.findViewById(R.id.webView)
        val main:View=itemView.findViewById(R.id.llVideo)
        val more:ImageView=itemView.findViewById(R.id.ivMore)
        val rlLockView:RelativeLayout=itemView.findViewById(R.id.rlLockView)
    }

    /**
     * Inflates item_flows and, when an activity was given, lets LibraryHelper set the card width;
     * with a null activity the layout's own width is kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flows, parent, false)
        if(activity!=null)
            LibraryHelper.setUpWidthForVideos(view,activity)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return flowData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(flowData==null)
            return
        val data= flowData[position]

        if(data.available_for_free_members==0 && !planID){
            viewVisible(holder.rlLockView)
        }else{
            viewGone(holder.rlLockView)
        }

        // The overlay ends in one of three states. A 0 flag with planID false shows the lock. A 0
        // flag with planID true during a free trial shows the lock with the upgrade text. Any
        // other item hides the lock.
        if (data.available_for_free_members==0 && !planID){
            viewVisible(holder.rlLockView)
        }else if(mUserMembership.freeTrial && data.available_for_free_members==0){
            viewVisible(holder.rlLockView)
            holder.tvAvailable.setText(R.string.click_here_to_upgrade_membership_for_viewing_n_this_premium_flow_newuser_free_trial)
        } else{
            viewGone(holder.rlLockView)
        }
        // Fills the shared fields from this item's URL. Their values are read as arguments at this
        // call, so a later bind that overwrites the fields does not change this thumbnail request.
        setUpVideoUrl(data.video_url)
        VimeoHelper.getVideoThumbnail(videoID, hashKey) {
            Glide.with(holder.itemView.context).asBitmap()
                .load(it)
                .into(holder.webView)
        }

        holder.totalView.text=data.media_name
        // Expects last_viewed in the yyyy-MM-dd HH:mm:ss pattern, and the parsed instant becomes a
        // relative age after the Last Viewed prefix.
        if(!isEmptyString(data.last_viewed)) {
            viewVisible(holder.lastViewed)
            val s="Last Viewed " + DateAgo.getTimeAgo(simpleDateFormat.parse(data.last_viewed).time)
            holder.lastViewed.text=s
        }else viewGone(holder.lastViewed)

        // Only the non-plan lock reacts to taps, so a free-trial lock shown by the second overlay
        // branch does nothing here.
        holder.rlLockView.setOnClickListener{
            if(data.available_for_free_members==0 && !planID){
                LibraryHelper.lockClick(holder.itemView.context)
            }
        }

        // Checks the same conditions in the same order as the overlay, so only items whose lock is
        // hidden start the player.
        holder.main.setOnClickListener{
            if(data.available_for_free_members==0 && !planID){
                LibraryHelper.lockClick(holder.itemView.context)
            }else if(mUserMembership.freeTrial && data.available_for_free_members==0){
                // premium flows stay closed during the free trial
            }else {
                // Runs again because the shared fields may now hold another row's values from a
                // later bind.
                setUpVideoUrl(data.video_url)
                val intent= Intent(holder.itemView.context,FullScreenVideo::class.java)
                intent.putExtra("VIMEO_VIDEO_ID",videoID)
                intent.putExtra("VIDEO_ID",data.videoID.toString())
                intent.putExtra("hashkey",hashKey)
                intent.putExtra("VIDEO_URl",data.video_url)
                intent.putExtra("flows","flows")
                holder.itemView.context.startActivity(intent)
            }
        }

        // The more button is hidden only when audio and teaser are both empty and there is no PDF.
        // A teaser alone keeps it visible, though no menu branch below uses the teaser.
        if(isEmptyString(data.audio_file) && isEmptyString(data.media_teaser_url)
            && data.pdf_file==null)
            viewGone(holder.more)
        else
            viewVisible(holder.more)
        holder.more.setOnClickListener{
            // Both flags are stored before moreLibraryItems is called, and each is true when that
            // item is absent.
            if(isEmptyString(data.audio_file)){
                SharedPref.get().save("audio_file", true)
            }else SharedPref.get().save("audio_file", false)
            if(data.pdf_file!=null){
                SharedPref.get().save("pdf_file", false)
            }else SharedPref.get().save("pdf_file", true)
            // A new HomeBaseFragment is created to call moreLibraryItems, which reports the chosen
            // entry through the anonymous callback.
            val fragment=HomeBaseFragment()
            fragment.moreLibraryItems(holder.itemView.context, holder.more,
                object : CallBack<HomeBaseFragment.LibraryMoreItems>() {
                    override fun onSuccess(t: HomeBaseFragment.LibraryMoreItems?) {
                        when(t){
                            HomeBaseFragment.LibraryMoreItems.Audio ->{
                                if (isEmptyString(data.audio_file)) {
                                    Toaster.shortToast("Audio File Not Available")
                                }else{
                                    // Audio is not played here; the item goes back to the
                                    // adapter's owner through the constructor callback.
                                    callBack.onSuccess(data)
                                }
                            }
                            HomeBaseFragment.LibraryMoreItems.Pdf ->{
                                if(data.pdf_file!=null){
                                    holder.itemView.context?.apply {
                                        OpenPdf.start(
                                            this,
                                            data.pdf_file,
                                            data.media_name
                                        )
                                    }
                                }else{
                                    Toaster.shortToast("Pdf Not Available")
                                }
                            }
                            HomeBaseFragment.LibraryMoreItems.Share ->{
                                if (isEmptyString(data.media_name)) {
                                    Toaster.shortToast("Video File Not Available")
                                }else{
                                    actionShareAppLink(data.media_name)
                                }
                            }
                            else->{}
                        }
                    }
                })
        }

        // Casts the item view's context to Activity for the dialog, and the dialog's result
        // callback ignores its value.
        holder.readMore.setOnClickListener {
            val dialog=FlowsDescriptionDialog(holder.itemView.context as Activity,data.description,
                object:CallBack<Int>(){
                    override fun onSuccess(t: Int?) {}
                })
            dialog.show()
        }
    }

    /**
     * Builds a plain-text share chooser from the host activity. The title What is Flow? gets a
     * fixed message, and any other title is inserted into the message. With a null activity
     * nothing happens, and any exception shows a generic error toast.
     */
    internal fun actionShareAppLink(videoName:String) {
        try{
            if(videoName=="What is Flow?"){
                if(activity!=null) {
                    ShareCompat.IntentBuilder.from(activity)
                        .setType("text/plain")
                        .setChooserTitle("Share With")
                        .setText("Hi! I’ve been using Mindway and have really enjoyed their Heartfulness Flows.…you can learn more about the Heartfulness Flows here:  https://mindway.example/flow-menu  and download the app for free here: https://link.mindway.example/flows ")
                        .startChooser()
                }
            }else {
                if(activity!=null) {
                    ShareCompat.IntentBuilder.from(activity)
                        .setType("text/plain")
                        .setChooserTitle("Share With")
                        .setText("Hi! I’ve been using Mindway and really enjoyed it. I thought you might too! I just listened to $videoName Heartfulness Flow…you can learn more about the Heartfulness Flows here:  https://mindway.example/flow-menu  and download the app for free here: https://link.mindway.example/flows ")
                        .startChooser()
                }
            }
        } catch (e: Exception) {
            Toaster.somethingWentWrong()
        }
    }

    // The video URL path holds the Vimeo video ID at segment 3 and its hash key at segment 4.
    private fun setUpVideoUrl(videoUrl: String?) {
        // Cleared first so that a failed parse leaves empty values rather than the previous row's.
        hashKey = ""
        videoID = ""
        try {
            val url = videoUrl?.split("/")
            // A null URL throws here, and a URL with fewer than five segments throws at url[4].
            // Both are caught below, and the fields are left empty.
            val size = url?.size!!
            // Every pass writes the same two segments, so the fields end the same as after one
            // pass.
            for (i in 0 until size) {
                this.hashKey = url[4]
                this.videoID = url[3]
            }
        } catch (e: Exception) {
            // Failures are only logged, and callers go on with the emptied fields.
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }
}
