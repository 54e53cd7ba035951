/*
 * Fills the library screen's sections from network JSON and handles taps on their items. Each
 * section has a CallBack field. Its onSuccess hides that section's progress indicator, parses the
 * JsonObject with Gson into a response bean, appends the premium list to the free list, and
 * installs an adapter and a "Total:" label. An onError call or a parse exception falls back to
 * that section's empty-state helper. Taps on flow and sacred-pulse items must pass
 * checkPermissions before an audio file is downloaded and an AudioPlayDialog opens, while
 * parseBundle turns launch arguments into flags that are not declared in this class.
 */
package com.calrito.dashboard.mainView.library.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.dashboard.mainView.library.adapter.AlignmentAdapter
import com.calrito.dashboard.mainView.library.adapter.BonusAdapter
import com.calrito.dashboard.mainView.library.adapter.FlowAdapter
import com.calrito.dashboard.mainView.library.adapter.InsightAdapter
import com.calrito.dashboard.mainView.library.adapter.SacredGeometryPulseAdapter
import com.calrito.dashboard.mainView.library.adapter.ThirtySecondAlignmentAdapter
import com.calrito.dashboard.mainView.library.audioPlayback.AudioPlayDialog
import com.calrito.dashboard.mainView.library.bean.AlignmentResponse
import com.calrito.dashboard.mainView.library.bean.BonusData
import com.calrito.dashboard.mainView.library.bean.ExplainerResponse
import com.calrito.dashboard.mainView.library.bean.FlowResponse
import com.calrito.dashboard.mainView.library.bean.FreeData
import com.calrito.dashboard.mainView.library.bean.SacredGeometryPulseFreeData
import com.calrito.dashboard.mainView.library.bean.SacredGeometryPulseResponse
import com.calrito.dashboard.mainView.library.bean._30SecondResponse
import com.calrito.dashboard.mainView.library.fragment.helper.LibraryComponent
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.tooltip.CalritoSession3Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.others.CallBack
import com.calrito.others.DownloadFileFromUrl
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

/**
 * Open so subclasses can reuse these callbacks. Views such as headers, recycler views and labels,
 * plus planID and mUserMembership, are read from members not declared here.
 */
open class LibraryCommonFragment : LibraryComponent() {


    /**
     * Item listener handed to SacredGeometryPulseAdapter. If permission is missing,
     * checkPermissions requests it and returns false, so that tap plays nothing and the user has
     * to tap again once permission is granted.
     */
    private val sacredPulseClick: CallBack<SacredGeometryPulseFreeData> = object : CallBack<SacredGeometryPulseFreeData>() {
        override fun onSuccess(info: SacredGeometryPulseFreeData?) {
            if (info == null) return
            if (checkPermissions()) {
                downloadAndPlaySacredPulseAudio(info)
            }
        }
    }

    /**
     * Only the presence of "SHOW_POP_FOR_DAILY_SESSION" and "Tooltip" matters: either key sets its
     * flag to true whatever value it holds. Key strings such as "VIDEO_URl" must match the sender
     * exactly.
     */
    fun parseBundle() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("recommended_flow")) {
                recommendFlow = bundle.getString("recommended_flow")
            }
            if (bundle.containsKey("SHOW_POP_FOR_DAILY_SESSION")) {
                showPopUpForDailySession = true
            }
            if (bundle.containsKey("VIDEO_URl")) {
                deeplinkUrl = bundle.getString("VIDEO_URl")
            }
            if (bundle.containsKey("Tooltip")) {
                isToolTipAvailable = true
            }
            // A finished journey takes precedence over the flow completion popup
            if (bundle.containsKey("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED")
                || bundle.containsKey("if_journey_ended")
            ) {
                // Traced cases: if_journey_ended=true sets ifJourneyEndedP and shows no popup.
                // if_journey_ended=false, or only SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED present,
                // shows the flow completion popup instead.
                if (bundle.containsKey("if_journey_ended") && bundle.getBoolean("if_journey_ended")) {
                    ifJourneyEndedP = true
                } else {
                    showFlowVideoCompletionPopup()
                }
            }
        }
    }

    /**
     * Returns true only if the permission is already granted. On API 33 (TIRAMISU) and above it
     * checks recordPermissions13, below that recordPermissions. Otherwise it starts a request on
     * the host activity with request code STORAGE_PERMISSION and returns false without waiting for
     * the answer.
     */
    fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(requireContext(), recordPermissions13) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // requireActivity throws when the fragment is detached, so the request is skipped
                // in that case, but false is still returned.
                if (activity != null) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(recordPermissions13),
                        STORAGE_PERMISSION
                    )
                }
                return false
            }
        } else {
            if (ActivityCompat.checkSelfPermission(requireContext(), recordPermissions) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (activity != null) {
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(recordPermissions),
                        STORAGE_PERMISSION
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * All four headers must be non-null. If any is missing, or the fragment has no context, no
     * tooltip is shown and nothing is reported.
     */
    fun showToolTipForLibrary() {
        val ctx = context
        if (ctx != null) {
            val secondTuneUpHeader = secondTuneUptHeader ?: return
            val insight = insightHeader ?: return
            val flowsHeader = heartfulNessFlowsHeader ?: return
            val bonus = bonusHeader ?: return
            CalritoSession3Tooltip.showToolTipToAllTypeLibrary(
                insight, flowsHeader, secondTuneUpHeader, bonus,
                scrollview, ctx, glossaryView
            )
        }
    }

    /**
     * The download URL is BASE_URL + "audios/" + audioFile, so audioFile "a.mp3" gives BASE_URL
     * followed by "audios/a.mp3". The file name and media name go to execute as its second and
     * third arguments. The dialog opens right after execute returns, with no wait on a result
     * here.
     */
    fun downloadAndPlayFlowAudio(info: FlowResponse.FreeFlowsDatum?) {
        if (info == null || info.audioFile == null) return
        val downloadFileFromUrl = DownloadFileFromUrl()
        downloadFileFromUrl.execute(RetrofitClient.BASE_URL + "audios/" + info.audioFile, info.audioFile, info.mediaName)
        if (activity != null) {
            // A null mediaName skips only the dialog. The download above has already been started.
            if (info.mediaName != null) AudioPlayDialog(
                requireActivity(), info.audioFile, info.mediaName,true
            ).show()
        }
    }

    /**
     * Same URL scheme as downloadAndPlayFlowAudio, but audio_file and media_name are used without
     * null checks.
     */
    fun downloadAndPlaySacredPulseAudio(info: SacredGeometryPulseFreeData) {
        val downloadFileFromUrl = DownloadFileFromUrl()
        downloadFileFromUrl.execute(
            RetrofitClient.BASE_URL + "audios/" + info.audio_file,
            info.audio_file,
            info.media_name
        )
        if (activity != null) {
            AudioPlayDialog(requireActivity(), info.audio_file, info.media_name,true).show()
        }
    }

    /**
     * Passed with !! into every FlowAdapter built by freeFlowsCallBack. It only runs when a flow
     * item is tapped.
     */
    val flowClickCallBack: CallBack<FlowResponse.FreeFlowsDatum>? = object : CallBack<FlowResponse.FreeFlowsDatum>() {
        override fun onSuccess(info: FlowResponse.FreeFlowsDatum?) {
            if (info == null) return
            if (checkPermissions()) {
                downloadAndPlayFlowAudio(info)
            }
        }
    }

    /**
     * The premium items are appended onto the parsed free list itself, so free items come first.
     * Any exception is swallowed and no empty state is shown. Only onError shows noBonusVideo and
     * hides the bonus progress bar.
     */
    val bonusCallBack: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(bonusData: JsonObject?) {
            try {
                hideBonusProgress()
                val mData = Gson().fromJson(bonusData, BonusData::class.java)
                val list = mData.free_data
                list.addAll(mData.premium_data!!)
                bonusRecyclerView?.adapter = BonusAdapter(list, activity, planID)
                // Label is "Total: " followed by whatever videosText returns for the merged count.
                val totalVideos = "Total: " + videosText(list!!.size)
                bonusTotalVideos?.text = totalVideos
            } catch (ignore: Exception) { }
        }

        override fun onError(error: String?) {
            super.onError(error)
            Utils.viewVisible(noBonusVideo)
            bonusProgressBar?.let { Utils.viewGone(it) }
        }
    }

    /**
     * Fills the alignment section. The total label is written on both the empty and non-empty
     * paths. A thrown exception leaves the section as it was, with the progress already hidden.
     */
    val alignmentCallback: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(t: JsonObject) {
            try {
                hide33AlignmentProgress()
                val mData = Gson().fromJson(t, AlignmentResponse::class.java)
                val mSecondTuneUpData = mData.freeMembershipBonusVideos
                mSecondTuneUpData!!.addAll(mData.premiumMembershipBonusVideos!!)
                if (mSecondTuneUpData == null || mSecondTuneUpData.isEmpty()) {
                    emptySecondTuneUp()
                } else {
                    alignmentRecyclerView?.adapter =
                        mUserMembership?.let {
                            AlignmentAdapter(
                                mSecondTuneUpData, activity, planID, it
                            )
                        }
                }
                val totalVideos = "Total: " + videosText(mSecondTuneUpData!!.size)
                alignmentTotalVideos?.text = totalVideos
            } catch (ignore: Exception) {
            }
        }

        override fun onError(error: String?) {
            super.onError(error)
            emptySecondTuneUp()
        }
    }

    /**
     * Insight has no premium list to merge. Null or empty data, a parse failure and a network
     * error all end in emptyInsight.
     */
    val insightCallBack: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(jsonObject: JsonObject) {
            try {
                hideInsightProgress()
                val mData = Gson().fromJson(jsonObject, ExplainerResponse::class.java)
                if (mData.data == null || mData.data!!.isEmpty()) {
                    emptyInsight()
                } else {
                    insightRecylerview?.adapter = InsightAdapter(mData.data, activity)
                    val totalVideos = "Total: " + videosText(mData.data!!.size)
                    insightTotalVideos.text = totalVideos
                }
            } catch (ignore: Exception) {
                emptyInsight()
            }
        }

        override fun onError(error: String?) {
            super.onError(error)
            emptyInsight()
        }
    }

    /**
     * Example: 3 free and 2 premium flows give a 5-item FlowAdapter and "Total: " + videosText(5).
     * If premiumFlowsData is null, the !! throws, the catch runs and the section shows its empty
     * state.
     */
    val freeFlowsCallBack: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(jsonObject: JsonObject) {
            try {
                hideFlowsProgress()
                val mData = Gson().fromJson(jsonObject, FlowResponse::class.java)
                val list = mData.freeFlowsData
                list!!.addAll(mData.premiumFlowsData!!)
                if (list == null || list.isEmpty()) {
                    emptyFlows()
                } else {
                    flowsRecyclerview.adapter = mUserMembership?.let {
                        FlowAdapter(
                            list, activity, flowClickCallBack!!, planID, it
                        )
                    }
                    val totalVideos = "Total: " + videosText(list.size)
                    flowTotalVideos.text = totalVideos
                }
            } catch (ignore: Exception) {
                emptyFlows()
            }
        }

        override fun onError(error: String?) {
            super.onError(error)
            emptyFlows()
        }
    }

    /**
     * Without this annotation the getter for a name starting with an underscore would be
     * get_30secondCallBack. This gives Java callers get30secondCallBack.
     */
    @get:JvmName("get30secondCallBack")
    val _30secondCallBack: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(jsonObject: JsonObject) {
            try {
                // The inner try turns parsing or merge failures into emptySecondTuneUp. The outer
                // one only swallows failures from hiding the progress or from that fallback.
                hideAlignmentProgress()
                try {
                    val mData = Gson().fromJson(jsonObject, _30SecondResponse::class.java)
                    val mSecondTuneUpData = mData.free_data
                    mSecondTuneUpData!!.addAll(mData.premium_data!!)
                    if (mSecondTuneUpData == null || mSecondTuneUpData.isEmpty()) {
                        emptySecondTuneUp()
                    } else {
                        _30secondTuneUpRecylerView?.adapter = mUserMembership?.let {
                            ThirtySecondAlignmentAdapter(
                                mSecondTuneUpData,
                                activity,
                                planID, object : CallBack<FreeData>() {
                                    // Taps reported through this listener do nothing here.
                                    override fun onSuccess(info: FreeData?) {
                                    }
                                }, it
                            )
                        }
                    }
                    val totalVideos = "Total: " + videosText(mSecondTuneUpData!!.size)
                    alignmentTotalVideos?.text = totalVideos
                } catch (ignore: Exception) {
                    emptySecondTuneUp()
                }
            } catch (ignore: Exception) {
            }
        }

        override fun onError(error: String?) {
            super.onError(error)
            emptySecondTuneUp()
        }
    }

    /**
     * Same merge-then-adapter path as freeFlowsCallBack, with sacredPulseClick as the item
     * listener so taps download and play audio.
     */
    val freeSacredPulseCallBack: CallBack<JsonObject>? = object : CallBack<JsonObject>() {
        override fun onSuccess(jsonObject: JsonObject) {
            try {
                hideSacredPulseProgress()
                val mData = Gson().fromJson(jsonObject, SacredGeometryPulseResponse::class.java)
                val list = mData.free_data
                list!!.addAll(mData.premium_data!!)
                if (list == null || list.isEmpty()) {
                    emptySacredPulse()
                } else {
                    sacredGeometryPulseRecyclerView.adapter = mUserMembership?.let {
                        SacredGeometryPulseAdapter(
                            list, activity,
                            sacredPulseClick, planID, it
                        )
                    }
                    val totalVideos = "Total: " + videosText(list.size)
                    flowTotalVideos.text = totalVideos
                }
            } catch (ignore: Exception) {
                emptySacredPulse()
            }
        }

        override fun onError(error: String?) {
            super.onError(error)
            emptySacredPulse()
        }
    }

    /**
     * Shows the no-video view and writes a zero count. No progress indicator is changed here.
     */
    private fun emptySacredPulse() {
        Utils.viewVisible(noSacredPulseVideo)
        @SuppressLint("DefaultLocale") val totalVideos = "Total: " + videosText(0)
        flowTotalVideos.text = totalVideos
    }

    /**
     * Used by the flow success path (empty list or exception) and by onError, so it hides the
     * progress bar itself.
     */
    private fun emptyFlows() {
        flowsProgressBar?.let {
            Utils.viewGone(it)
        }
        Utils.viewVisible(noFlowVideo)
        @SuppressLint("DefaultLocale") val totalVideos = "Total: " + videosText(0)
        flowTotalVideos.text = totalVideos
    }

    /**
     * Shared by alignmentCallback and _30secondCallBack, so both sections report into the same
     * no-video view, progress bar and alignmentTotalVideos label.
     */
    private fun emptySecondTuneUp() {
        noAlignmentVideos?.let { Utils.viewVisible(it) }
        alignmentProgressBar?.let { Utils.viewGone(it) }
        @SuppressLint("DefaultLocale") val totalVideos = "Total: " + videosText(0)
        alignmentTotalVideos?.text = totalVideos
    }

    /**
     * Also hides the recycler, so no items from an earlier load stay visible beside the empty
     * message.
     */
    private fun emptyInsight() {
        insightRecylerview?.let { Utils.viewGone(it) }
        Utils.viewVisible(noInsightVideo)
        insightProgressBar?.let {
            Utils.viewGone(it)
        }
        @SuppressLint("DefaultLocale") val totalVideos = "Total: " + videosText(0)
        insightTotalVideos.text = totalVideos
    }

    /**
     * Receives the tooltip tour's navigation step. Both screens are opened with the "Tooltip"
     * extra set to "yes". A null step or any other value does nothing. The Settings launch
     * swallows any exception, while the progress branch uses requireContext, which throws when the
     * fragment is detached.
     */
    var toolTipMoveToNextScreen: CallBack<CalritoToolTipHelper.TooltipNavigation> =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            override fun onSuccess(t: CalritoToolTipHelper.TooltipNavigation?) {
                when (t) {
                    CalritoToolTipHelper.TooltipNavigation.Settings -> {
                        try {
                            val intent = Intent(context, SettingActivity::class.java)
                            intent.putExtra("Tooltip", "yes")
                            startActivity(intent)
                        } catch (ignore: Exception) {
                        }
                    }

                    CalritoToolTipHelper.TooltipNavigation.MoreItemsProgress -> {
                        val intent = Intent(requireContext(), ProgressActivity::class.java)
                        intent.putExtra("Tooltip", "yes")
                        startActivity(intent)
                    }

                    else -> {
                    }
                }
            }
        }
}
