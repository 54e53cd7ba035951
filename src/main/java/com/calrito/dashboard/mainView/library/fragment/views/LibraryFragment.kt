/*
 * Shows the journey's video library: once the view exists it fills the inherited views and sends
 * any launch arguments to another screen, and 200 ms after each start it loads four video
 * categories plus progress data. Loading goes through getInsightVideos, which first resolves the
 * membership to set planID. Then, when a nonzero "journey_ID" is stored, it shows four progress
 * bars and asks LibraryHelper for insights, flows, 33-second tune-ups and bonus videos, each with
 * its own callback. Alongside this, getProgressInfo stores the day count, and its success leads to
 * showToolTips, which may anchor a session tooltip on the activity's menu or settings icon.
 */
package com.calrito.dashboard.mainView.library.fragment.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.mainView.home.bean.ProgressBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.library.DailySessionStartDialog
import com.calrito.dashboard.mainView.library.fragment.LibraryCommonFragment
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.dashboard.tooltip.CalritoSession4Tooltip
import com.calrito.dashboard.tooltip.CalritoSession6Tooltip
import com.calrito.databinding.FragmentMyLibraryBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.ItemDecoration
import com.calrito.others.StartSnapHelper
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LibraryFragment : LibraryCommonFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentMyLibraryBinding
    /**
     * These views belong to the hosting activity, not this fragment's layout. showToolTips anchors
     * tooltips to them, so they must be assigned in onViewCreated before a progress response
     * arrives.
     */
    lateinit var icSetting: ImageView
    lateinit var icMenu : ImageView
    /**
     * Only logs. The swipe gesture is disabled in onStart, so pulling the list does not reload
     * anything.
     */
    override fun onRefresh() {
        Log.e(TAG, "on Refresh")
    }


    override fun onStart() {
        super.onStart()
        swipeRefreshLayout.setEnabled(false)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The 200 ms delay runs the showNoInternetPopup check after start. Loading begins only
        // when its callback passes false, so each return to the fragment fetches every list again.
        Handler(Looper.getMainLooper()).postDelayed({
            showNoInternetPopup {
                if (!it) {
                    getInsightVideos()
                }
            }
        }, 200)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_my_library, container, false)
        // These four events fire every time the view is inflated, so recreating the view counts as
        // a new visit.
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_INSIGHTS_JW")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_FLOWS")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_33SEC")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_PAGEVISIT")
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyLibraryBinding.bind(view)
        // Looked up in the activity's layout, so the host activity must contain ivSettings and
        // ivMore.
        icSetting = requireActivity().findViewById(R.id.ivSettings)
        icMenu = requireActivity().findViewById(R.id.ivMore)
        addBadge(view)
        setUpViews(view)
        parseBundle()
        // Runs before the optional library tooltip and may start another activity straight away.
        checkBundleValues()
        if (isToolTipAvailable)
            showToolTipForLibrary()

    }

    /**
     * Fills the view fields, which are not declared in this class, from this fragment's layout.
     * The bonus, insight and alignment lists are used with safe calls, while the flows list is
     * used directly.
     */
    private fun setUpViews(v: View) {
        insightTotalVideos = v.findViewById(R.id.tvInsightTotal)
        glossaryView = v.findViewById(R.id.ivGlossary)
        scrollview = v.findViewById(R.id.sVLibrary)
        flowsRecyclerview = v.findViewById(R.id.rvMyLibrary)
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
        noInsightVideo = v.findViewById(R.id.tvNoExplainerVideo)
        alignmentTotalVideos = v.findViewById(R.id.tvAlignmentTotal)
        noFlowVideo = v.findViewById(R.id.tvNoFlowVideo)
        noBonusVideo = v.findViewById(R.id.tvNoBonusVideo)
        swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        insightHeader = v.findViewById(R.id.tvInsightHeader)
        heartfulNessFlowsHeader = v.findViewById(R.id.tvHeartFulNessFlows)
        secondTuneUptHeader = v.findViewById(R.id.tvSecondTuneUp)
        bonusHeader = v.findViewById<TextView>(R.id.tvBonusHeader)

        val snapHelper: SnapHelper = StartSnapHelper()

        flowsRecyclerview.addItemDecoration(ItemDecoration())
        bonusRecyclerView?.addItemDecoration(ItemDecoration())
        insightRecylerview?.addItemDecoration(ItemDecoration())
        alignmentRecyclerView?.addItemDecoration(ItemDecoration())

        snapHelper.attachToRecyclerView(flowsRecyclerview)
        snapHelper.attachToRecyclerView(insightRecylerview)
        snapHelper.attachToRecyclerView(bonusRecyclerView)
        snapHelper.attachToRecyclerView(alignmentRecyclerView)
    }

    /**
     * Sends the launch arguments to at most one screen, checked in this order: recommended flow,
     * deep link, ended journey, then the daily-session popup. Example: with both recommendFlow and
     * deeplinkUrl set, only RecommendedFlow opens, and the daily-session flag is passed to it as
     * an extra instead of showing the dialog here.
     */
    private fun checkBundleValues() {
        if (recommendFlow != null) {
            val intent = Intent(activity?.applicationContext, RecommendedFlow::class.java)
            intent.putExtra("VIDEO_URl", recommendFlow)
            if (showPopUpForDailySession){
                Log.e("checkBundleValues: ","SHOW_POP_FOR_DAILY_SESSION" )
                intent.putExtra("SHOW_POP_FOR_DAILY_SESSION", "yes")
            }
            // The success-popup extra is set to true whenever the key is present, whatever value
            // is stored under it. The journey-ended extra instead copies the stored boolean.
            if (arguments != null && (arguments as Bundle).containsKey("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED")){
                intent.putExtra("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED", true)
            }
            if (arguments != null && (arguments as Bundle).containsKey("if_journey_ended")) {
                intent.putExtra("if_journey_ended",(arguments as Bundle).getBoolean("if_journey_ended"))
            }
            startActivity(intent)
        }else if(deeplinkUrl != null){
            val intent = Intent(activity?.applicationContext, DeepLinkActivityCalrito::class.java)
            intent.putExtra("VIDEO_URl", deeplinkUrl)
            startActivity(intent)
        }else if (ifJourneyEndedP && recommendFlow==null){
            JourneyHelperClass.gotToEndOfJourney(requireActivity())
        }else if (showPopUpForDailySession){
            // Skipped if the fragment has no context. When the dialog reports success,
            // JourneyQuestions opens and finishAffinity closes the host activity and those below
            // it with the same affinity, so the library is not left underneath.
            context?.let {
                val back = object : CallBack<Int?>() {
                    override fun onSuccess(output: Int?) {
                        val intent = Intent(context, JourneyQuestions::class.java)
                        intent.putExtra("goto","GOTO_PREVIOUS_JOURNAL")
                        context?.startActivity(intent)
                        activity?.finishAffinity()
                    }
                }
                DailySessionStartDialog(it, back).show()
            }
        }

    }

    /**
     * Public entry point for loading every list, called from onStart once the popup check passes.
     */
    fun getInsightVideos() {
        // planID becomes false for an invalid membership or a valid one whose id is 1. It becomes
        // true for any other valid membership, including one without currentMembershipDetails. A
        // null membership leaves planID unchanged, because neither inner branch matches it.
        HomeMembershipHelper.getCurrentMembershipWithCallBack { usermembership: UserMembership? ->
            if (usermembership == null || usermembership.membershipValidity) {
                if (usermembership?.currentMembershipDetails?.membershipId==1) planID = false
                else if (usermembership != null) planID = true
            } else {
                planID = false
            }
            mUserMembership = usermembership
            // With no stored "journey_ID", the default 0 skips all four requests and shows no
            // progress bar. With a stored 12, the bars are shown and every request is sent with
            // "12".
            val flowId : Int? = SharedPref.get().get("journey_ID",0)
            if (flowId == null || flowId != 0) {
                showInsightProgress()
                showBonusProgress()
                showFlowsProgress()
                show33AlignmentProgress()
                LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID",0).toString(), "insights", insightCallBack)
                getFreeFlowDetails()
                get33SecondsVideos()
                getBonusVideos()
            }
        }
        // Called outside the membership callback, so progress is requested at once, even when no
        // journey id is stored, in which case 0 is sent.
        getProgressInfo()
    }

    private fun getFreeFlowDetails() {
        LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID",-1).toString(),
            "flows", freeFlowsCallBack)
    }
    private fun get33SecondsVideos(){
        LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID",-1).toString(),
            "33_second_tune_ups", alignmentCallback)
    }

    /**
     * Runs only until "COMPLETED_TOOLTIP" is saved as true, and asks the server for the day's
     * question counts. With data 0 and day_count 3, the session-4 tooltip is anchored to icMenu.
     * With data 0 and day_count 5, the session-6 tooltip goes on icSetting. Each is skipped once
     * its own "TOOLTIP_SESSION_4" or "TOOLTIP_SESSION_6" flag is true, a flag this method only
     * reads.
     */
    fun showToolTips(){
        if (!TooltipSharedPref.get().get("COMPLETED_TOOLTIP",false)){
            val userDetails = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            val getDays = userDetails.getQuestionsCountForDay(SharedPref.get().get("journey_ID",0).toInt())
            getDays.enqueue(object : Callback<JsonObject> {
                // A failed call is only logged, and no tooltip is shown.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e(TAG, "onFailure: ${t.localizedMessage}" )
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful){
                        val dataCount = Gson().fromJson(response.body(),QuestionSessionCount::class.java)
                        if (dataCount.data==0 && dataCount.day_count==3 && !TooltipSharedPref.get().get("TOOLTIP_SESSION_4",false)){
                            try {
                                // The response can arrive after the fragment is detached, so a
                                // missing context skips the tooltip. Any exception thrown while
                                // showing it is swallowed.
                                context?.let {
                                    CalritoSession4Tooltip.showToolTipForProgress(icMenu,it,toolTipMoveToNextScreen)
                                }
                            }catch (e :Exception){

                            }
                        }else if (dataCount.data==0 && dataCount.day_count==5 && !TooltipSharedPref.get().get("TOOLTIP_SESSION_6",false)){
                            try {
                                context?.let {
                                    CalritoSession6Tooltip.showTooltipForSettings(
                                        icSetting,it,toolTipMoveToNextScreen)
                                }
                            }catch (e :Exception){

                            }
                        }
                    }
                }
            })

        }
    }
    /**
     * Fetches progress for the stored journey, or 0 if none is stored, and saves its day count
     * under both "day_count" and "journey_day". showToolTips is called only after a successful
     * response has been saved.
     */
    private fun getProgressInfo() {
        val userDetails = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val getProgress = userDetails.getProgressData(SharedPref.get().get("journey_ID",0).toInt())
        getProgress.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.localizedMessage}" )

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    Log.e(TAG, "onResponse: ${response.message()}" )
                    if (response.isSuccessful){
                        // A null body or a missing data field throws inside the try and is only
                        // logged, which skips both the save and the tooltips.
                        val activityModel = Gson().fromJson(response.body(), ProgressBean::class.java)
                        SharedPref.get().save("day_count",activityModel.data.getDayCount)
                        SharedPref.get().save("journey_day",activityModel.data.getDayCount)
                        showToolTips()
                    }
                }catch (e :Exception){
                    Log.e(TAG, "onException: ${e.localizedMessage}" )
                }
            }
        })

    }

    /**
     * Bonus videos use the same 0 default as insights, unlike flows and tune-ups, which pass -1.
     */
    private fun getBonusVideos() {
        LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID",0).toString(),
            "bonus", bonusCallBack)
    }


}
