/*
 * Binds a list of flow items to RecyclerView rows, each showing a Vimeo thumbnail, a title, an
 * optional "Last Viewed" age and a lock overlay. The overlay depends on the item's free-member
 * flag, the planID flag and the membership's free-trial flag. Each bind splits the item's video
 * url into a Vimeo id and hash key held in two adapter fields, which both the thumbnail request
 * and the row click read, so the split runs right before either use. Tapping an unlocked row
 * starts FullScreenVideo with those values as extras. The more button saves two flags in
 * SharedPref, asks HomeBaseFragment for a menu choice and routes it to the audio callback, the PDF
 * viewer or a share chooser.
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
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.library.bean.FlowResponse.FreeFlowsDatum
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.DateAgo
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.others.openPdf.OpenPdf
import java.text.SimpleDateFormat

/**
 * The comment inside the row click treats a false planID as the user having no plan. callBack
 * receives the item whose audio entry is picked from the more menu. When activity is null, row
 * widths are left as inflated and sharing does nothing.
 */
class FlowAdapter(
    val flowData: List<FreeFlowsDatum>,
    val activity: FragmentActivity?,
    val callBack: CallBack<FreeFlowsDatum>,
    val planID: Boolean,
    val mUserMembership: UserMembership
) : RecyclerView.Adapter<FlowAdapter.ViewHolder>() {
    /**
     * Shared by every row and overwritten on each bind and each click, so these hold the values
     * of the url that was split most recently, or null when it could not be split.
     */
    var videoID: String? = null
    var hashKey: String? = null
    /**
     * Parses lastViewed in the device's default time zone; SimpleDateFormat.parse throws
     * ParseException for text that does not start with this pattern.
     */
    @SuppressLint("SimpleDateFormat")
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Looks up the row's views once per inflated layout, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var totalView: TextView = view.findViewById(R.id.tvVideoName)
        var lastViewed: TextView = view.findViewById(R.id.tvLastViewed)
        var tvAvailable: TextView = view.findViewById(R.id.tvAvailable)
        var readMore: TextView = view.findViewById(R.id.tvReadMore)
        val webView: ImageView = view.findViewById(R.id.webView)
        val main: View = view.findViewById(R.id.llVideo)
        val more: ImageView = view.findViewById(R.id.ivMore)
        val rlLockView:RelativeLayout = view.findViewById(R.id.rlLockView)
    }

    /**
     * Inflates item_flows without attaching it to parent, since RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_flows, parent, false
        )
        activity?.let { LibraryHelper.setUpWidthForVideos(view, it) }
        return ViewHolder(view)
    }


    override fun getItemCount() = flowData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (flowData == null) return
        val info = flowData[position]


        // The overlay shows in two cases: the item is not free and planID is false, or the item is
        // not free and the membership is on free trial. For example, availableForFreeMembers 0,
        // planID true and freeTrial true shows the lock with the upgrade text. Every other case
        // hides it, and each branch sets visibility explicitly because recycled rows keep their
        // last state.
        if (info.availableForFreeMembers == 0 && !planID) {
            Utils.viewVisible(holder.rlLockView)
        } else {
            if (mUserMembership.freeTrial) {
                if (info.availableForFreeMembers == 0) {
                    Utils.viewVisible(holder.rlLockView)
                    holder.tvAvailable.setText(R.string.click_here_to_upgrade_membership_for_viewing_n_this_premium_flow_newuser_free_trial)
                } else {
                    Utils.viewGone(holder.rlLockView)
                }
            } else {
                Utils.viewGone(holder.rlLockView)
            }
        }


        // Runs on every bind, so the thumbnail request below uses the id and hash key of this
        // row's url; a url that cannot be split leaves both null and no thumbnail is requested.
        setUpVideoUrl(info.videoUrl)
        if (videoID != null && hashKey != null) {
            // The non-null checks just above make these assertions hold; Glide decodes whatever
            // the thumbnail callback returns as a bitmap into the row's image.
            VimeoHelper.getVideoThumbnail(videoID!!, hashKey!!) {
                Glide.with(holder.itemView.context).asBitmap().load(it).into(holder.webView)
            }
        }
        holder.totalView.text = info.mediaName


        // The label reads "Last Viewed " plus DateAgo's relative text for the parsed epoch
        // milliseconds. An empty value hides the label so a recycled row does not show an older
        // item's date.
        if (!Utils.isEmptyString(info.lastViewed)) {
            Utils.viewVisible(holder.lastViewed)
            val lastView =
                "Last Viewed " + DateAgo.getTimeAgo(simpleDateFormat.parse(info.lastViewed).time)
            holder.lastViewed.text = lastView
        } else {
            Utils.viewGone(holder.lastViewed)
        }


        // Only the no-plan case reacts to a tap here; a lock shown for a free-trial member ignores
        // taps on the overlay.
        holder.rlLockView.setOnClickListener {
            if (info.availableForFreeMembers == 0 && !planID) {
                LibraryHelper.lockClick(holder.itemView.context)
            }
        }
        holder.main.setOnClickListener {
            //flow is not available for free members and the user has no plan
            if (info.availableForFreeMembers == 0 && !planID) {
                LibraryHelper.lockClick(holder.itemView.context)
            } else {
                //free trial members cannot open premium flows
                if (mUserMembership.freeTrial && info.availableForFreeMembers == 0) {
                    return@setOnClickListener
                } else {
                    // The split runs again at click time because binding other rows overwrites the
                    // shared fields after this row was bound.
                    setUpVideoUrl(info.videoUrl)
                    val intent = Intent(holder.itemView.context, FullScreenVideo::class.java)
                    // Both the Vimeo id parsed from the url and the item's own videoID are sent,
                    // under different keys; a url that could not be split sends a null id and hash
                    // key.
                    intent.putExtra("VIMEO_VIDEO_ID", videoID)
                    intent.putExtra("VIDEO_ID", info.videoID.toString())
                    intent.putExtra("hashkey", hashKey)
                    intent.putExtra("VIDEO_URl", info.videoUrl)
                    intent.putExtra("flows", "flows")
                    holder.itemView.context.startActivity(intent)
                }
            }
        }


        // The more button is hidden only when audio, teaser url and PDF are all absent; any one of
        // them shows it.
        if (Utils.isEmptyString(info.audioFile) &&
            Utils.isEmptyString(info.mediaTeaserUrl) && info.pdfFile == null
        ) {
            Utils.viewGone(holder.more)
        } else {
            Utils.viewVisible(holder.more)
        }

        holder.more.setOnClickListener {
            // Both flags are stored inverted, true when the file is missing, and are saved before
            // the menu is requested.
            if (Utils.isEmptyString(info.audioFile)) {
                SharedPref.get().save("audio_file", true)
            } else {
                SharedPref.get().save("audio_file", false)
            }

            if (info.pdfFile != null) {
                SharedPref.get().save("pdf_file", false)
            } else {
                SharedPref.get().save("pdf_file", true)
            }
            // A fresh HomeBaseFragment is created just to call moreLibraryItems with the more
            // button, and the chosen entry comes back through the callback below.
            val baseFragment = HomeBaseFragment()
            baseFragment.moreLibraryItems(holder.itemView.context,
                holder.more,
                object : CallBack<HomeBaseFragment.LibraryMoreItems>() {

                    // Each entry re-checks its own field and shows a toast when it is missing; a
                    // null result does nothing.
                    override fun onSuccess(result: HomeBaseFragment.LibraryMoreItems?) {
                        when (result) {
                            HomeBaseFragment.LibraryMoreItems.Audio -> {
                                if (Utils.isEmptyString(info.audioFile)) {
                                    Toaster.shortToast("Audio File Not Available")
                                } else {
                                    callBack.onSuccess(info)
                                }
                            }

                            HomeBaseFragment.LibraryMoreItems.Pdf -> {
                                if (info.pdfFile != null) {
                                    holder.itemView.context?.let {
                                        OpenPdf.start(
                                            it,
                                            info.pdfFile, info.mediaName
                                        )
                                    }
                                } else {
                                    Toaster.shortToast("Pdf Not Available")
                                }
                            }

                            HomeBaseFragment.LibraryMoreItems.Share -> {
                                if (Utils.isEmptyString(info.mediaName)) {
                                    Toaster.shortToast("Video File Not Available")
                                } else {
                                    actionShareAppLink(info.mediaName)
                                }
                            }

                            null -> {}
                        }
                    }
                })
        }

        // The cast requires the row's context to be an Activity; the dialog's callback is empty,
        // so nothing here reacts to its result.
        holder.readMore.setOnClickListener {
            val dialog = FlowsDescriptionDialog(holder.itemView.context as Activity,info.description,
                object : CallBack<Int>() {
                    override fun onSuccess(result: Int) {
                    }

                })
            dialog.show()
        }
    }
    /**
     * Returns true under the same two conditions that show the lock overlay in onBindViewHolder:
     * not free with no plan, or not free during a free trial.
     */
    private fun checkVideoIsLocked(
        mUserMembership: UserMembership,
        info: FreeFlowsDatum,
        planID: Boolean
    ): Boolean {
        return if (info.availableForFreeMembers == 0 && !planID) {
            true
        } else {
            if (mUserMembership.freeTrial) {
                if (info.availableForFreeMembers == 0) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
    /**
     * Opens a plain-text share chooser from activity. Only the exact name "What is Flow?" gets the
     * generic message; any other name is inserted into the text. Nothing happens when activity is
     * null, and any exception becomes a generic error toast.
     */
    fun actionShareAppLink(videoName: String?) {
        try {
            if (videoName == "What is Flow?") {
                activity?.let {
                    ShareCompat.IntentBuilder.from(it)
                        .setType("text/plain")
                        .setChooserTitle("Share With")
                        .setText("Hi! I’ve been using Stillwater and have really enjoyed their Heartfulness Flows.…you can learn more about the Heartfulness Flows here:  https://app.example/flow-menu  and download the app for free here: https://applink.example/flows ")
                        .startChooser()
                }
            } else {
                activity?.let {
                    ShareCompat.IntentBuilder.from(it)
                        .setType("text/plain")
                        .setChooserTitle("Share With")
                        .setText("Hi! I’ve been using Stillwater and really enjoyed it. I thought you might too! I just listened to $videoName Heartfulness Flow…you can learn more about the Heartfulness Flows here:  https://app.example/flow-menu  and download the app for free here: https://applink.example/flows ")
                        .startChooser()
                }
            }
        } catch (e: Exception) {
            Toaster.somethingWentWrong()
        }
    }


    // path segments 3 and 4 of the video url hold the Vimeo video id and hash key
    private fun setUpVideoUrl(videoUrl: String?) {
        // Both fields are cleared first, so a failed split leaves them null rather than holding
        // the previous row's values.
        hashKey = null
        videoID = null
        try {
            val name = videoUrl?.split("/")
            for (i in 0 until name!!.size) {
                hashKey = name[4]
                videoID = name[3]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }

    }

}
