/*
 * An open base fragment that holds the view references, flags and membership state shared by the
 * library screens, plus helpers that switch each section between its loading and loaded states.
 * Subclasses must assign the lateinit views before calling any show or hide helper. Each show
 * helper hides a section's empty-state text and list and shows its progress bar, and the matching
 * hide helper reverses the bar and the list. The flows and sacred-pulse sections share
 * flowsProgressBar, and both alignment lists share alignmentProgressBar. getCurrentMembershipPlan
 * fills planID and mUserMembership only when its callback runs.
 */
package com.calrito.dashboard.mainView.library.fragment.helper

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calrito.R
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.library.fragment.views.LibraryCircleFragment
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils

open class LibraryComponent : HomeBaseFragment() {
    /**
     * Two permission names are kept: WRITE_EXTERNAL_STORAGE and READ_MEDIA_AUDIO, the audio
     * permission added in API 33. Which one gets requested is not decided in this class.
     */
    protected val recordPermissions: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
    protected val recordPermissions13: String = Manifest.permission.READ_MEDIA_AUDIO
    protected val STORAGE_PERMISSION: Int = 4

    /**
     * The name comes from LibraryCircleFragment, not from this class, so every subclass logs under
     * that same tag.
     */
    var TAG: String? = LibraryCircleFragment::class.java.getName()
    var deeplinkUrl: String? = null
    /**
     * A lateinit view read before a subclass assigns it throws
     * UninitializedPropertyAccessException. The nullable views are skipped through ?.let instead.
     */
    lateinit var v: View
    lateinit var flowTotalVideos: TextView
    var bonusTotalVideos: TextView? = null
    lateinit var insightTotalVideos: TextView
    var alignmentTotalVideos: TextView? = null
    var showPopUpForDailySession: Boolean = false
    var ifJourneyEndedP: Boolean = false
    lateinit var noFlowVideo: TextView
    lateinit var noBonusVideo: TextView
    lateinit var noInsightVideo: TextView
    lateinit var noSacredPulseVideo: TextView
    var noAlignmentVideos: TextView? = null
    lateinit var sacredGeometryPulseRecyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var scrollview: ScrollView
    var isToolTipAvailable: Boolean = false
    var recommendFlow: String? = null
    var insightHeader: TextView? = null
    var heartfulNessFlowsHeader: TextView? = null
    var secondTuneUptHeader: TextView? = null
    var bonusHeader: TextView? = null

    //progressbar
    var insightProgressBar: ProgressBar? = null
    var bonusProgressBar: ProgressBar? = null
    var flowsProgressBar: ProgressBar? = null
    var alignmentProgressBar: ProgressBar? = null

    //recylerview
    var insightRecylerview: RecyclerView? = null
    lateinit var flowsRecyclerview: RecyclerView
    var bonusRecyclerView: RecyclerView? = null
    var alignmentRecyclerView: RecyclerView? = null
    /**
     * The property name starts with an underscore and a digit, so these annotations give the
     * Java-visible accessors the names get30secondTuneUpRecylerView and
     * set30secondTuneUpRecylerView.
     */
    @get:JvmName("get30secondTuneUpRecylerView")
    @set:JvmName("set30secondTuneUpRecylerView")
    var _30secondTuneUpRecylerView: RecyclerView? = null
    var mUserMembership: UserMembership? = null
    var planID: Boolean = false
    var glossaryView: ImageView? = null


    /**
     * The dialog shows a fixed congratulation string, and its callback ignores the returned value.
     * requireActivity throws if the fragment is not attached.
     */
    protected fun showFlowVideoCompletionPopup() {
        val callBack: CallBack<Int?> =
            object : CallBack<Int?>() {
                override fun onSuccess(response: Int?) {
                    // the dialog result needs no handling here
                }
            }
        FlowsDescriptionDialog(
            requireActivity(), ResourceUtils.getString(R.string.congratulations_you_have_done_lot_of_growth_for_today_we_believe_in_you_have_a_heartful_day),
            callBack
        ).show()
    }

    protected fun getCurrentMembershipPlan() {
        // The result arrives in a callback, so code that reads planID right after this call may
        // still see the previous value.
        HomeMembershipHelper.getCurrentMembershipWithCallBack { membership ->

            if (membership != null && !membership.membershipValidity) {
                planID = false
            } else {
                val is_standard =
                    membership?.currentMembershipDetails?.membershipId == 1
                if (is_standard) {
                    planID = false
                } else if (membership != null && membership.membershipValidity) {
                    planID = true
                }
            }
            // The membership is stored even when it is null, which replaces any earlier one.
            mUserMembership = (membership)

        }
    }


    protected fun hideInsightProgress() {
        // Hiding the progress only swaps the bar for the list. The empty-state text is left as it
        // was.
        insightProgressBar?.let { Utils.viewGone(it) };
        insightRecylerview?.let { Utils.viewVisible(it) };
    }

    protected fun hideBonusProgress() {
        bonusProgressBar?.let { Utils.viewGone(it) };
        bonusRecyclerView?.let { Utils.viewVisible(it) };
    }

    /**
     * This uses flowsProgressBar, the same bar the flows section uses, so it also hides the
     * spinner for a flows load that is still running.
     */
    protected fun hideSacredPulseProgress() {
        flowsProgressBar?.let { Utils.viewGone(it) };
        Utils.viewVisible(sacredGeometryPulseRecyclerView);
    }

    /**
     * This shares alignmentProgressBar with hide33AlignmentProgress but reveals the 30-second list
     * instead of alignmentRecyclerView.
     */
    protected fun hideAlignmentProgress() {
        alignmentProgressBar?.let { Utils.viewGone(it) };
        _30secondTuneUpRecylerView?.let { Utils.viewVisible(it) };
    }

    protected fun hide33AlignmentProgress() {
        alignmentProgressBar?.let { Utils.viewGone(it) };
        alignmentRecyclerView?.let { Utils.viewVisible(it) };
    }

    /**
     * This has the same body as showInsightProgress.
     */
    protected fun showInsightVideoBasedProgress() {
        Utils.viewGone(noInsightVideo);
        insightRecylerview?.let { Utils.viewGone(it) };
        insightProgressBar?.let { Utils.viewVisible(it) };
    }


    protected fun showInsightProgress() {
        Utils.viewGone(noInsightVideo);
        insightRecylerview?.let { Utils.viewGone(it) };
        insightProgressBar?.let { Utils.viewVisible(it) };
    }

    protected fun showBonusProgress() {
        Utils.viewGone(noBonusVideo);
        bonusRecyclerView?.let { Utils.viewGone(it) };
        bonusProgressBar?.let { Utils.viewVisible(it) };
    }

    protected fun showSacredPulseProgress() {
        Utils.viewGone(noSacredPulseVideo);
        Utils.viewGone(sacredGeometryPulseRecyclerView);
        // This shows the bar that the flows section also uses.
        flowsProgressBar?.let { Utils.viewVisible(it) };

    }

    protected fun showAlignmentProgress() {
        noAlignmentVideos?.let { Utils.viewGone(it) };
        _30secondTuneUpRecylerView?.let { Utils.viewGone(it) };
        alignmentProgressBar?.let { Utils.viewVisible(it) };
    }

    protected fun show33AlignmentProgress() {
        noAlignmentVideos?.let { Utils.viewGone(it) };
        alignmentRecyclerView?.let { Utils.viewGone(it) };
        alignmentProgressBar?.let { Utils.viewVisible(it) };
    }


    protected fun showFlowsProgress() {
        Utils.viewGone(noFlowVideo);
        Utils.viewGone(flowsRecyclerview);
        flowsProgressBar?.let { Utils.viewVisible(it) };
    }

    protected fun hideFlowsProgress() {
        Utils.viewVisible(flowsRecyclerview);
        flowsProgressBar?.let { Utils.viewGone(it) };
    }

    /**
     * Any total up to 1, including 0 and negative numbers, is singular: 0 gives "0 Video", 1 gives
     * "1 Video" and 2 gives "2 Videos".
     */
    fun videosText(total: Int): String {
        return if (total <= 1) "" + total + " Video" else "" + total + " Videos"
    }
}
