/*
 * Shows a library screen with four horizontally scrolling video sections (insights, flows,
 * alignment videos and bonus videos), each with a progress bar, a total label and an empty-state
 * text. On each start the fragment reads its arguments. It then either hands off to a
 * recommended-flow or deep-link activity, or loads the sections. Loading is one chain: the app
 * tutorial is fetched, then insights, free flows, alignment videos and bonus videos, and each
 * request is started from the previous callback. Beside that chain, the progress request stores
 * the day count and then decides whether a session tooltip appears. Tapping a flow checks storage
 * permission, starts an audio download and opens the playback dialog.
 */
package com.calrito.dashboard.mainView.library.fragment

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.bean.ProgressBean
import com.calrito.dashboard.mainView.home.journeyQuestions.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.library.DailySessionStartDialog
import com.calrito.dashboard.mainView.library.adapter.AlignmentAdapter
import com.calrito.dashboard.mainView.library.adapter.BonusAdapter
import com.calrito.dashboard.mainView.library.adapter.FlowAdapter
import com.calrito.dashboard.mainView.library.adapter.InsightAdapter
import com.calrito.dashboard.mainView.library.audioPlayback.AudioPlayDialog
import com.calrito.dashboard.mainView.library.bean.AlignmentResponse
import com.calrito.dashboard.mainView.library.bean.BonusResponse
import com.calrito.dashboard.mainView.library.bean.ExplainerResponse
import com.calrito.dashboard.mainView.library.bean.FlowResponse
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivity
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.dashboard.mainView.offline.OfflineAudioFiles
import com.calrito.dashboard.mainView.topItems.glossary.GlossaryView
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.updates.NotificationActivity
import com.calrito.dashboard.tooltip.CalritoSession3Tooltip
import com.calrito.dashboard.tooltip.CalritoSession4Tooltip
import com.calrito.dashboard.tooltip.CalritoSession6Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.DownloadFileFromUrl
import com.calrito.others.ErrorUtils
import com.calrito.others.ItemDecoration
import com.calrito.others.StartSnapHelper
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.apptutorial.bean.AppTutorialBean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnRefreshListener and registers itself in onStart, but onStart also disables the
 * layout first, so a swipe does not reach onRefresh while it stays disabled.
 */
class LibraryFragment : HomeBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var v: View
    lateinit var flowsRecyclerview: RecyclerView
    var bonusRecyclerView: RecyclerView? = null
    lateinit var insightRecylerview: RecyclerView
    var alignmentRecyclerView: RecyclerView? = null
    lateinit var scrollview: ScrollView
    var glossaryView: ImageView? = null
    /**
     * Set from the recommended_flow argument. When it is non-null at start, the user is sent to
     * RecommendedFlow instead of the sections being loaded, and the field is then cleared.
     */
    var recommendFlow: String? = null
    /**
     * Becomes true when the SHOW_POP_FOR_DAILY_SESSION key is present in the arguments; only the
     * key is checked, never its value.
     */
    var showPopUpForDailySession: Boolean = false
    /**
     * Deep-link video URL from the VIDEO_URl argument; it is acted on only when recommendFlow is
     * null.
     */
    var deeplinkUrl: String? = null
    /**
     * The permission that must be granted before a tapped flow's audio is downloaded and played.
     */
    private val recordPermissions: String = WRITE_EXTERNAL_STORAGE
    var bonusProgressBar: ProgressBar? = null
    var insightProgressBar: ProgressBar? = null
    var flowsProgressBar: ProgressBar? = null
    var alignmentProgressBar: ProgressBar? = null
    lateinit var flowTotalVideos: TextView
    lateinit var insightTotalVideos: TextView
    var bonusTotalVideos: TextView? = null
    var noAlignmentVideos: TextView? = null
    var alignmentTotalVideos: TextView? = null
    lateinit var noFlowVideo: TextView
    lateinit var noBonusVideo: TextView
    lateinit var noExplainderVideo: TextView
    /**
     * Item counts shown in the section totals, written by the section callbacks; a callback that
     * builds no new adapter leaves its count as it was, apart from the alignment count.
     */
    var maxInsightPosition: Int = 0
    var maxFlowsPosition: Int = 0
    var maxAlignmentPosition: Int = 0
    /**
     * Becomes 1 or 2 once isFreeMemberShip runs in onStart and stays -1 before that; it goes to
     * the flow and alignment adapters and, as a string, to the free-flows request.
     */
    var planID: Int = -1
    lateinit var insightAdapter: InsightAdapter
    lateinit var flowAdapter: FlowAdapter
    /**
     * Set when the Tooltip argument key is present; when true, the library tooltip is shown after
     * the bonus videos load.
     */
    var isToolTipAvailable: Boolean = false
    /**
     * Filled from the tutorial response before the insight load begins; the bonus adapter is built
     * from its video URL and media name.
     */
    var appTutorialResponse: AppTutorialBean? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Request code sent with the storage permission request.
     */
    private val STORAGE_PERMISSION: Int = 4
    lateinit var sharedPref: SharedPref
    var heartfulNessFlowsHeader: TextView? = null
    var insightHeader: TextView? = null
    var secondTuneUptHeader: TextView? = null
    var bonusHeader: TextView? = null
    /**
     * Set to true in setUpViews, so once the view exists the bonus total always counts the
     * tutorial video as one extra.
     */
    var isAppTutorialDataAvailable = false
    var TAG = LibraryFragment::class.java.name

    override fun onRefresh() {
        Log.e(TAG, "on Refresh");
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_my_library, container, false)
        // setUpViews must run here, before onStart, because onStart and every section callback use
        // the lateinit views it assigns.
        setUpViews(v)
        return v
    }

    /**
     * onStart rebuilds shared preferences and the plan ID, then re-reads the arguments, so coming
     * back to this screen repeats the full section reload each time.
     * Swipe-to-refresh is turned off, and onRefresh only logs.
     */
    override fun onStart() {
        super.onStart()
        // Re-created on each start; the progress, insight, flow and bonus requests read journey_ID
        // through this instance.
        sharedPref = SharedPref(context)
        if (v != null)
            addBadge(v!!)
        swipeRefreshLayout.setEnabled(false);
        // planID must be set before the chain reaches the free-flows request and the flow and
        // alignment adapters.
        isFreeMemberShip()
        swipeRefreshLayout.setOnRefreshListener(this)
        // parseBundle must come before checkBundleValues, which branches on the fields it sets.
        parseBundle()
        checkBundleValues()
    }

    /**
     * One branch runs per start, in this order of priority: recommended flow, then deep link, then
     * the normal load. The first two clear their field and argument, so the next onStart, such as
     * on return from the launched activity, takes the load branch.
     */
    private fun checkBundleValues() {
        if (recommendFlow != null) {
            var i =
                Intent(
                    activity?.getApplicationContext(),
                    RecommendedFlow::class.java
                );
            i.putExtra("VIDEO_URl", recommendFlow);
            // In this branch the daily-session flag is passed on to RecommendedFlow as the string
            // yes, and no dialog is shown here.
            if (showPopUpForDailySession) {
                Log.e("checkBundleValues: ", "SHOW_POP_FOR_DAILY_SESSION")
                i.putExtra("SHOW_POP_FOR_DAILY_SESSION", "yes")
            }
            startActivity(i);
            recommendFlow = null
            showPopUpForDailySession = false
            arguments?.remove("recommended_flow")
            arguments?.remove("SHOW_POP_FOR_DAILY_SESSION")
        } else if (deeplinkUrl != null) {
            var i =
                Intent(activity?.getApplicationContext(), DeepLinkActivity::class.java);
            i.putExtra("VIDEO_URl", deeplinkUrl);
            startActivity(i);
            deeplinkUrl = null
            arguments?.remove("VIDEO_URl")
        } else {
            // Here the daily-session dialog is shown over the library, and the sections still
            // start loading below it.
            if (showPopUpForDailySession) {
                context?.let {
                    DailySessionStartDialog(it, object : CallBack<Int>() {
                        // Starting the session opens FeelingHowActivity and calls finishAffinity,
                        // which finishes this activity and those below it in the task with the
                        // same affinity, so the user does not come back to the library.
                        override fun onSuccess(position: Int?) {
                            val intent = Intent(context, FeelingHowActivity::class.java)
                            intent.putExtra("feelingHowType", "feelingHowStart")
                            intent.putExtra("goto", "GOTO_PREVIOUS_JOURNAL")
                            context?.startActivity(intent)
                            activity?.finishAffinity()
                        }
                    }).show()
                    Log.e("ShowDialog: ", "SHOW_POP_FOR_DAILY_SESSION")
                }
            }
            getAppTutorialVideos();
        }
    }

    /**
     * Only sets fields and never clears them. A key that is absent leaves the earlier value
     * unchanged, and checkBundleValues resets what it uses.
     */
    private fun parseBundle() {
        var bundle: Bundle? = this.arguments
        if (bundle != null) {
            if (bundle.containsKey("recommended_flow")) {
                recommendFlow = bundle.getString("recommended_flow")
            }
            if (bundle.containsKey("SHOW_POP_FOR_DAILY_SESSION")) {
                showPopUpForDailySession = true
                Log.e("parseBundle: ", "SHOW_POP_FOR_DAILY_SESSION")
            }
            if (bundle.containsKey("VIDEO_URl")) {
                deeplinkUrl = bundle.getString("VIDEO_URl")
            }
            if (bundle.containsKey("Tooltip")) {
                isToolTipAvailable = true
            }

        }
    }

    /**
     * Routes a tooltip's next action. The progress step opens ProgressFragment and the settings
     * step opens SettingActivity, each with Tooltip set to yes. The journal step and any other
     * value do nothing here.
     */
    var toolTipMoveToNextScreen: CallBack<CalritoToolTipHelper.TooltipNavigation> =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            var toolBundle = Bundle()

            override fun onSuccess(t: CalritoToolTipHelper.TooltipNavigation?) {
                if (t != null) {
                    when (t) {
                        CalritoToolTipHelper.TooltipNavigation.MoreItemsProgress -> {
                            // A navigation error is caught and dropped, so a tooltip tap that
                            // cannot navigate does nothing.
                            try {
                                val fragment = ProgressFragment()
                                val bundle = Bundle()
                                bundle.putString("Tooltip", "yes")
                                fragment.arguments = bundle
                                loadFragment(fragment)
                            } catch (e: Exception) {
                            }
                        }
                        CalritoToolTipHelper.TooltipNavigation.Journal -> {
                            // no navigation from the library screen
                        }
                        CalritoToolTipHelper.TooltipNavigation.Settings -> {
                            try {
                                val intent = Intent(context, SettingActivity::class.java)
                                intent.putExtra("Tooltip", "yes")
                                startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    /**
     * Does nothing once COMPLETED_TOOLTIP is true. Otherwise it fetches the day's question count
     * and shows at most one tooltip on the More icon. The session-4 tooltip needs data 0 and
     * day_count 3, and the session-6 tooltip needs data 0 and day_count 5, each only while its own
     * flag is false. For example, day_count 4 shows nothing.
     */
    private fun showToolTips() {
        if (!TooltipSharedPref.get().get("COMPLETED_TOOLTIP", false)) {
            var retrofitApi =
                RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            retrofitApi.getQuestionsCountForDay(SharedPref.get().get("journey_ID", 0)).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.localizedMessage}")
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful) {
                        val questionAnswerSessionCount =
                            Gson().fromJson<QuestionSessionCount>(
                                response.body(),
                                QuestionSessionCount::class.java
                            )
                        if (questionAnswerSessionCount.data == 0) {
                            if (questionAnswerSessionCount.day_count == 3 && !TooltipSharedPref.get().get(
                                    "TOOLTIP_SESSION_4",
                                    false
                                )
                            ) {
                                try {
                                    // requireView throws if the view is gone when the response
                                    // arrives, and the catch swallows that, so no tooltip is
                                    // shown.
                                    context?.let {
                                        CalritoSession4Tooltip.showToolTipForProgress(
                                            requireView().findViewById(R.id.ivMore),
                                            it,
                                            toolTipMoveToNextScreen
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                            } else if (questionAnswerSessionCount.day_count == 5 && !TooltipSharedPref.get().get(
                                    "TOOLTIP_SESSION_6",
                                    false
                                )
                            ) {
                                try {
                                    context?.let {
                                        CalritoSession6Tooltip.showTooltipForSettings(
                                            requireView().findViewById(R.id.ivMore),
                                            it,
                                            toolTipMoveToNextScreen
                                        )
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * Starts at the beginning of each load and runs apart from the section chain. On success it
     * saves the same getDayCount value under both day_count and journey_day, then calls
     * showToolTips, so the tooltip check happens only after a successful progress response.
     * Failures and parse errors are only logged.
     */
    private fun getProgressInfo() {
        var retrofitApi: RetrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        retrofitApi.getProgressData(sharedPref.get("journey_ID", 0)).enqueue(object :
            Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.localizedMessage}")
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    Log.e(TAG, "onResponse: " + response.message())
                    if (response.isSuccessful) {

                        var progressBean: ProgressBean =
                            Gson().fromJson<ProgressBean>(response.body(), ProgressBean::class.java)
                        sharedPref.save("day_count", progressBean.data.getDayCount)
                        sharedPref.save("journey_day", progressBean.data.getDayCount)
                        showToolTips()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onException: ${e.localizedMessage}")
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The More icon passes its own view to moreItemsView along with the context; the other
        // three icons each start one activity.
        requireView().findViewById<ImageView>(R.id.ivMusic)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(
                        Intent(
                            context,
                            OfflineAudioFiles::class.java
                        )
                    )
                }
            })
        requireView().findViewById<ImageView>(R.id.ivGlossary)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(
                        Intent(
                            context,
                            GlossaryView::class.java
                        )
                    )
                }
            })
        requireView().findViewById<ImageView>(R.id.ivUpdates)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(
                        Intent(
                            context,
                            NotificationActivity::class.java
                        )
                    )
                }
            })
        requireView().findViewById<ImageView>(R.id.ivMore)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    context?.let { moreItemsView(it, requireView().findViewById(R.id.ivMore)) }
                }
            })
    }

    /**
     * Binds every view field and adds an ItemDecoration to each of the four lists. The lists get
     * no adapter here; each adapter is set later by its section callback.
     */
    private fun setUpViews(v: View) {
        flowsRecyclerview = v.findViewById(R.id.rvMyLibrary)
        insightTotalVideos = v.findViewById(R.id.tvInsightTotal)
        glossaryView = v.findViewById(R.id.glossaryView)
        scrollview = v.findViewById(R.id.sVLibrary)
        flowTotalVideos = v.findViewById(R.id.tvFlowsTotal)
        bonusTotalVideos = v.findViewById(R.id.tvBonusTotal)
        insightRecylerview = v.findViewById(R.id.rvExplainer)
        bonusRecyclerView = v.findViewById(R.id.rvBonusVideos)
        bonusProgressBar = v.findViewById(R.id.pbBonus)
        insightProgressBar = v.findViewById(R.id.pbInsight)
        flowsProgressBar = v.findViewById(R.id.pbFlows)
        alignmentProgressBar = v.findViewById(R.id.pbAlignment)
        alignmentRecyclerView = v.findViewById(R.id.rvAlignmentVideos)
        noAlignmentVideos = v.findViewById(R.id.tvNoAlignmentVideo)
        noExplainderVideo = v.findViewById(R.id.tvNoExplainerVideo)
        alignmentTotalVideos = v.findViewById(R.id.tvAlignmentTotal)
        noFlowVideo = v.findViewById(R.id.tvNoFlowVideo)
        noBonusVideo = v.findViewById(R.id.tvNoBonusVideo)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        insightHeader = v.findViewById(R.id.tvInsightHeader)
        heartfulNessFlowsHeader = v.findViewById(R.id.tvHeartFulNessFlows)
        secondTuneUptHeader = v.findViewById(R.id.tvSecondTuneUp)
        bonusHeader = v.findViewById(R.id.tvBonusHeader)
        var snapHelper: SnapHelper = StartSnapHelper()

        flowsRecyclerview.addItemDecoration(ItemDecoration())
        bonusRecyclerView?.addItemDecoration(ItemDecoration())
        insightRecylerview.addItemDecoration(ItemDecoration())
        alignmentRecyclerView?.addItemDecoration(ItemDecoration())
        snapHelper.attachToRecyclerView(flowsRecyclerview)
        snapHelper.attachToRecyclerView(insightRecylerview)
        snapHelper.attachToRecyclerView(bonusRecyclerView)
        snapHelper.attachToRecyclerView(alignmentRecyclerView)
        isAppTutorialDataAvailable = true
    }

    /**
     * A tapped flow plays only when storage permission is already granted. Otherwise
     * checkPermissions asks for it and this tap does nothing more.
     */
    private val flowClickCallBack: CallBack<FlowResponse.FreeFlowsDatum> =
        object : CallBack<FlowResponse.FreeFlowsDatum>() {
            override fun onSuccess(info: FlowResponse.FreeFlowsDatum?) {
                if (info == null)
                    return
                if (checkPermissions()) {
                    downloadAndPlayFlowAudio(info)
                }
            }

        }

    /**
     * Flows without an audioFile are ignored. The download URL is RetrofitClient.AUDIO_PATH
     * followed by audioFile, and the file and media names go to the downloader too. The playback
     * dialog opens as soon as the download is started, without waiting for it to finish.
     */
    private fun downloadAndPlayFlowAudio(info: FlowResponse.FreeFlowsDatum) {
        if (info.audioFile == null)
            return
        DownloadFileFromUrl().execute(
            RetrofitClient.AUDIO_PATH + info.audioFile,
            info.audioFile,
            info.mediaName
        )
        activity?.let { AudioPlayDialog(it, info.audioFile, info.mediaName, true).show() }
    }


    /**
     * Last step of the section chain. The bonus adapter is built only when the list, the tutorial
     * video URL and the tutorial media name are all non-null; otherwise the adapter is set to
     * null.
     */
    private val bonusCallBack: CallBack<List<BonusResponse.Datum>?> =
        object : CallBack<List<BonusResponse.Datum>?>() {
            override fun onSuccess(info: List<BonusResponse.Datum>?) {
                try {
                    hideBonusProgress()
                    bonusRecyclerView?.adapter = info?.let { list ->
                        appTutorialResponse?.data?.videoUrl?.let { videoUrl ->
                            appTutorialResponse?.data?.mediaName?.let { mediaName ->
                                BonusAdapter(list, activity, videoUrl, mediaName)
                            }
                        }
                    }

                    // For example, 4 bonus items give Total: 5 Videos. A null list throws at the
                    // !!, and the catch then skips both the label and the tooltip.
                    if (isAppTutorialDataAvailable) {
                        // the app tutorial video is counted as one more bonus video
                        bonusTotalVideos?.text =
                            "Total: ${videosText(info?.size!! + 1)}"
                    } else {
                        bonusTotalVideos?.text =
                            "Total: ${info?.size?.let { videosText(it) }}"
                    }

                    // The library tooltip waits for this last callback, so it runs only after
                    // every earlier section callback has run.
                    if (isToolTipAvailable) {
                        showToolTipForLibrary()
                    }
                } catch (e: Exception) {

                }
            }
        }

    /**
     * These four hide helpers do nothing when the progress bar was not found in the layout.
     */
    private fun hideBonusProgress() {
        bonusProgressBar?.let { Utils.viewGone(it) }
    }

    private fun hideFlowsProgress() {
        flowsProgressBar?.let { Utils.viewGone(it) }
    }

    private fun hideInsightProgress() {
        insightProgressBar?.let { Utils.viewGone(it) }
    }

    private fun hideAlignmentProgress() {
        alignmentProgressBar?.let { Utils.viewGone(it) }
    }

    /**
     * Fourth step. An empty list shows the no-alignment text. Anything else, including null, goes
     * to AlignmentAdapter with planID and a click callback that does nothing. The inner try lets
     * getBonusVideos still run when a null list makes the size lookup throw. For example, an empty
     * list gives Total: 0 Video.
     */
    private val alignmentCallback: CallBack<List<AlignmentResponse.PremiumMembershipBonusVideo>?> =
        object : CallBack<List<AlignmentResponse.PremiumMembershipBonusVideo>?>() {
            override fun onSuccess(info: List<AlignmentResponse.PremiumMembershipBonusVideo>?) {
                try {
                    hideAlignmentProgress()
                    try {
                        if (info != null && info.isEmpty()) {
                            noAlignmentVideos?.let { Utils.viewVisible(it) }
                        } else {
                            alignmentRecyclerView?.adapter = AlignmentAdapter(info,
                                activity,
                                planID,
                                object :
                                    CallBack<AlignmentResponse.PremiumMembershipBonusVideo>() {
                                    override fun onSuccess(info: AlignmentResponse.PremiumMembershipBonusVideo?) {

                                    }

                                })
                        }
                        maxAlignmentPosition = info?.size!!
                        alignmentTotalVideos?.text =
                            "Total: ${videosText(maxAlignmentPosition)}"
                    } catch (e: Exception) {

                    }
                    getBonusVideos()
                } catch (e: Exception) {

                }
            }
        }


    // plan 1 for a free membership, plan 2 otherwise
    private fun isFreeMemberShip() {
        var isFreeMS = false
        isFreeMS = sharedPref.get("ismemberShipFreePlan", false)
        if (isFreeMS != true) {
            planID = 2
        } else {
            planID = 1
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the request
     * with code STORAGE_PERMISSION and returns false at once, before the user answers. Both
     * context and activity must be attached, or the !! throws.
     */
    private fun checkPermissions(): Boolean {
        var permissionGranted = false
        if (ActivityCompat.checkSelfPermission(
                context!!,
                recordPermissions
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = true
        } else {
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(recordPermissions),
                STORAGE_PERMISSION
            )
        }
        return permissionGranted
    }

    /**
     * A journey_ID of 0 counts as not yet stored. In that case the journey ID is fetched first,
     * and the insight request runs only from getJourneyId's completion. Any other value is used
     * directly.
     */
    private fun getInsightVideos() {
        if (SharedPref.get().get("journey_ID", 0) == 0) {
            getJourneyId({
                LibraryHelper.getInsightVideos(
                    sharedPref.get("journey_ID", 0),
                    insightCallBack
                )
            })
        } else {
            LibraryHelper.getInsightVideos(
                sharedPref.get("journey_ID", 0),
                insightCallBack
            )
        }
    }

    /**
     * On a 200 response it saves the first membership's journey ID under journey_ID and then calls
     * onComplete with yes, which the caller here ignores. Failures go to ErrorUtils.onFailure and
     * onComplete is not called, so the section chain stops there.
     */
    private fun getJourneyId(onComplete : (isComplete : String) -> Unit) {
        var retrofitApi: RetrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        retrofitApi.membershipToJourney().enqueue(
            object : Callback<MemberShipToJourney?> {
                override fun onFailure(call: Call<MemberShipToJourney?>, t: Throwable) {
                    ErrorUtils.onFailure(t)
                }

                override fun onResponse(
                    call: Call<MemberShipToJourney?>,
                    response: Response<MemberShipToJourney?>
                ) {
                    if (response.code() == 200) {
                        // Only the first membership entry's journey ID is saved. A 200 response
                        // with a null body or an empty data list saves nothing, and onComplete is
                        // not called.
                        response.body()?.getData()?.firstOrNull()?.getJourneyID()?.let {
                            SharedPref.get().save("journey_ID", it)
                            onComplete("yes")
                        }
                    }
                }
            })
    }

    /**
     * Entry point of the section load. It starts the progress request, which runs apart from the
     * chain, then requests the tutorial video. The chain goes on to getInsightVideos only after a
     * 200 response that parses. A failed call shows a generic error toast, and a non-200 response
     * only logs its error body; in both cases no section loads.
     */
    private fun getAppTutorialVideos() {
        getProgressInfo()
        var retrofitApiService: RetrofitApi = RetrofitClient.getRequest()
        retrofitApiService.getAppTutorialVideo().enqueue(
            object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Toaster.somethingWentWrong()
                }

                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    if (response.code() == 200) {
                        try {
                            appTutorialResponse = Gson().fromJson<AppTutorialBean>(
                                response.body(),
                                AppTutorialBean::class.java
                            )
                            getInsightVideos()
                        } catch (e: Exception) {
                        }
                    } else {
                        var rr = response.errorBody()?.string()
                        if (rr != null) {
                            Log.e("on non 200", rr)
                        }
                    }

                }
            }
        )
    }

    private fun getFreeFlowDetails() {
        // Sends planID as a string, which is 1 or 2 once onStart has run.
        LibraryHelper.getFreeFlows(planID.toString(), freeFlowsCallBack)
    }

    private val freeFlowsCallBack: CallBack<List<FlowResponse.FreeFlowsDatum?>?> =
        object : CallBack<List<FlowResponse.FreeFlowsDatum?>?>() {
            override fun onSuccess(info: List<FlowResponse.FreeFlowsDatum?>?) {
                try {
                    hideFlowsProgress()
                    // A null list hides the progress bar but leaves the total untouched. An empty
                    // list shows the "no flows" text. In both cases the 33-second sessions are
                    // still requested.
                    if (info == null || info.isEmpty()) {
                        if (info != null)
                            if (info.size == 0) {
                                Utils.viewVisible(noFlowVideo)
                                flowTotalVideos.text = "Total: ${videosText(0)}"
                            }
                        get33SecondsVideos()
                    } else {
                        // Each load builds a new adapter that replaces the old one, and
                        // maxFlowsPosition is updated only in this branch.
                        flowAdapter = FlowAdapter(info, activity, flowClickCallBack, planID);
                        flowsRecyclerview.adapter = flowAdapter
                        flowAdapter.notifyDataSetChanged()
                        maxFlowsPosition = info.size
                        flowTotalVideos.text =
                            "Total: ${videosText(maxFlowsPosition)}"
                        // The 33-second sessions are fetched after the flows are shown.
                        get33SecondsVideos()
                    }
                } catch (e: Exception) {

                }
            }

        }

    /**
     * The session-3 tooltip is shown only when the context and all four section headers are
     * present; scrollview and glossaryView are passed too, and glossaryView may be null.
     */
    private fun showToolTipForLibrary() {
        context?.let { ctx ->
            secondTuneUptHeader?.let {
                insightHeader?.let { it1 ->
                    heartfulNessFlowsHeader?.let { it2 ->
                        bonusHeader?.let { it3 ->
                            CalritoSession3Tooltip.showToolTipToAllTypeLibrary(
                                it1,
                                it2,
                                it,
                                it3,
                                scrollview, ctx, glossaryView
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Third step. Its result goes to alignmentCallback, which then goes on to the bonus videos.
     */
    private fun get33SecondsVideos() {
        LibraryHelper.get33Sessions(alignmentCallback)
    }


    /**
     * Singular for 0 and 1, plural above that: 0 gives 0 Video, 1 gives 1 Video and 3 gives 3
     * Videos. Negative totals also take the singular.
     */
    private fun videosText(total: Int): String? {
        return if (total <= 1) "$total Video" else "$total Videos"
    }

    private fun getBonusVideos() {
        // Sends the stored journey_ID as a string; the result goes to bonusCallBack.
        LibraryHelper.getBonusVideos(sharedPref.get("journey_ID", 0).toString(), bonusCallBack)
    }


    /**
     * First section step, started once the journey ID is known. A null or empty list shows the
     * no-insight text; otherwise a new InsightAdapter is set. The total is taken from the last
     * adapter set, so an empty result after an earlier load keeps the earlier count, and the total
     * is 0 before any adapter exists. It then starts the free-flows load.
     */
    private val insightCallBack: CallBack<List<ExplainerResponse.Datum?>?> =
        object : CallBack<List<ExplainerResponse.Datum?>?>() {
            override fun onSuccess(info: List<ExplainerResponse.Datum?>?) {
                try {
                    hideInsightProgress()
                    if (info == null || info.isEmpty()) {
                        Utils.viewVisible(noExplainderVideo)
                    } else {
                        insightAdapter = InsightAdapter(info, activity);
                        insightRecylerview.adapter = insightAdapter
                    }
                    // The isInitialized check guards the lateinit adapter, which stays unset until
                    // the first non-empty list arrives.
                    if (::insightAdapter.isInitialized)
                        maxInsightPosition = insightAdapter.itemCount
                    insightTotalVideos.text = "Total: ${videosText(maxInsightPosition)}"
                    getFreeFlowDetails()
                } catch (e: Exception) {

                }
            }

        }
}
