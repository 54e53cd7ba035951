/*
 * Runs the library screen. It wires layout views, declared in the base fragment, into recycler
 * views with decorations and a snap helper, then routes to another activity or dialog based on
 * fields read from the fragment's bundle. On each start it waits 200 ms, runs the no-internet
 * check, and on a false status reads insightVideos. That getter fetches the membership, sets
 * planID and, for a nonzero stored journey ID, starts the progress displays and four library video
 * requests. The progress request saves the day count and then calls showToolTips, which may show
 * one of two tooltips anchored to views owned by the host activity.
 */
package com.calrito.dashboard.mainView.library.fragment.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.mainView.home.bean.ProgressBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.library.DailySessionStartDialog
import com.calrito.dashboard.mainView.library.fragment.LibraryCommonFragment
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.dashboard.mainView.library.fragment.deeplink.DeepLinkActivityCalrito
import com.calrito.dashboard.mainView.library.helper.LibraryHelper
import com.calrito.dashboard.tooltip.CalritoSession4Tooltip
import com.calrito.dashboard.tooltip.CalritoSession6Tooltip
import com.calrito.databinding.FragmentMyLibraryWithCircleBinding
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

/**
 * The refresh listener is registered in onStart, but the swipe layout is disabled there too, so
 * onRefresh only logs if it is ever called.
 */
class LibraryCircleFragment : LibraryCommonFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentMyLibraryWithCircleBinding
    /**
     * Both anchors come from the host activity's layout, not this fragment's, and are set in
     * onViewCreated; reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var icSetting: ImageView
    lateinit var icMenu: ImageView

    override fun onRefresh() {
        Log.e(TAG, "on Refresh")
    }

    /**
     * The four analytics events fire every time the view is inflated, so recreating the view, for
     * example when returning from the back stack, logs them again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_my_library_with_circle, container, false)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_INSIGHTS_TTV")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_SGP")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_33SEC")
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "LIBRARY_PAGEVISIT")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyLibraryWithCircleBinding.bind(view)
        icSetting = requireActivity().findViewById(R.id.ivSettings)
        icMenu = requireActivity().findViewById(R.id.ivMore)
        // setUpViews must run before any code that touches the inherited view fields. parseBundle
        // is called before checkBundleValues, which reads recommendFlow, deeplinkUrl,
        // ifJourneyEndedP and showPopUpForDailySession.
        addBadge(view)
        setUpViews(view)
        parseBundle()
        checkBundleValues()
        if (isToolTipAvailable) showToolTipForLibrary()
    }

    override fun onStart() {
        super.onStart()
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener(this)
        // Each onStart posts a new delayed task. Reading insightVideos runs its getter, so every
        // return to this screen refetches membership and all four video lists whenever the check
        // reports false.
        Handler(Looper.getMainLooper()).postDelayed({ showNoInternetPopup { status: Boolean -> if (!status) insightVideos } }, 200)
    }

    fun showToolTips() {
        // Once COMPLETED_TOOLTIP is stored as true, no request is made at all.
        if (!TooltipSharedPref.get().get("COMPLETED_TOOLTIP", false)) {
            val apiService = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            val call = apiService.getQuestionsCountForDay(SharedPref.get().get("journey_ID", 0))
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        val countObj = Gson().fromJson(response.body(), QuestionSessionCount::class.java)
                        // A tooltip is considered only when today's question count is 0. Example:
                        // data 0 and day_count 3 with TOOLTIP_SESSION_4 unset shows the progress
                        // tooltip on icMenu. With day_count 5 and TOOLTIP_SESSION_6 unset it shows
                        // the settings tooltip on icSetting. Any other day_count, or a nonzero
                        // data, shows nothing.
                        if (countObj.data != null && countObj.data == 0) {
                            if (countObj.day_count != null && countObj.day_count == 3 && !TooltipSharedPref.get().get("TOOLTIP_SESSION_4", false)) {
                                try {
                                    // The response arrives asynchronously, so the fragment may
                                    // already be detached; the context check avoids requireContext
                                    // throwing, and any exception from the tooltip is swallowed
                                    // without logging.
                                    if (context != null) CalritoSession4Tooltip.showToolTipForProgress(icMenu, requireContext(), toolTipMoveToNextScreen)
                                } catch (e: Exception) {
                                }
                            } else if (countObj.day_count != null && countObj.day_count == 5 && !TooltipSharedPref.get().get("TOOLTIP_SESSION_6", false)) {
                                try {
                                    if (context != null) CalritoSession6Tooltip.showTooltipForSettings(icSetting, requireContext(), toolTipMoveToNextScreen)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }

                // A network failure is only logged; nothing is retried and no tooltip appears.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            })
        }
    }

    /**
     * Saves the server's day count and then chains into showToolTips, so the tooltip check runs
     * only after a successful progress response.
     */
    private fun getProgressInfo() {
        val apiService = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = apiService.getProgressData(SharedPref.get().get("journey_ID", 0))
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    Log.e(TAG, "onResponse: " + response.message())
                    if (response.isSuccessful) {
                        // Gson returns null for a null body, so a missing body or data field
                        // throws here and is caught and logged below.
                        val progressBean = Gson().fromJson(response.body(), ProgressBean::class.java)
                        // The same day count is written under both day_count and journey_day.
                        SharedPref.get().save("day_count", progressBean.data.getDayCount)
                        SharedPref.get().save("journey_day", progressBean.data.getDayCount)
                        showToolTips()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "onException: " + e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }


    /**
     * Assigns the view fields inherited from the base fragment. The insight, bonus and alignment
     * fields are handled with safe calls, while the pulse recycler view is used directly.
     */
    private fun setUpViews(v: View) {
        sacredGeometryPulseRecyclerView = v.findViewById(R.id.rvMyLibrary)
        insightTotalVideos = v.findViewById(R.id.tvInsightTotal)
        glossaryView = v.findViewById(R.id.ivGlossary)
        scrollview = v.findViewById(R.id.sVLibrary)
        flowTotalVideos = v.findViewById(R.id.tvFlowsTotal)
        bonusTotalVideos = v.findViewById(R.id.tvBonusTotal)
        insightRecylerview = v.findViewById(R.id.rvExplainer)
        bonusRecyclerView = v.findViewById(R.id.rvBonusVideos)
        bonusProgressBar = v.findViewById(R.id.pbBonus)
        insightProgressBar = v.findViewById(R.id.pbInsight)
        flowsProgressBar = v.findViewById(R.id.pbFlows)
        alignmentProgressBar = v.findViewById(R.id.pbAlignment)
        _30secondTuneUpRecylerView = v.findViewById(R.id.rvAlignmentVideos)
        noAlignmentVideos = v.findViewById(R.id.tvNoAlignmentVideo)
        noInsightVideo = v.findViewById(R.id.tvNoExplainerVideo)
        alignmentTotalVideos = v.findViewById(R.id.tvAlignmentTotal)
        noSacredPulseVideo = v.findViewById(R.id.tvNoFlowVideo)
        noBonusVideo = v.findViewById(R.id.tvNoBonusVideo)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        insightHeader = v.findViewById(R.id.tvInsightHeader)
        heartfulNessFlowsHeader = v.findViewById(R.id.tvHeartFulNessFlows)
        secondTuneUptHeader = v.findViewById(R.id.tvSecondTuneUp)
        bonusHeader = v.findViewById(R.id.tvBonusHeader)
        val helper: SnapHelper = StartSnapHelper()
        sacredGeometryPulseRecyclerView.addItemDecoration(ItemDecoration())
        bonusRecyclerView?.addItemDecoration(ItemDecoration())
        insightRecylerview?.addItemDecoration(ItemDecoration())
        _30secondTuneUpRecylerView?.addItemDecoration(ItemDecoration())
        helper.attachToRecyclerView(sacredGeometryPulseRecyclerView)
        helper.attachToRecyclerView(insightRecylerview)
        helper.attachToRecyclerView(bonusRecyclerView)
        helper.attachToRecyclerView(_30secondTuneUpRecylerView)
    }

    /**
     * Only the first matching branch runs, in this order: recommended flow, deep link, ended
     * journey, then the daily session dialog. Example: when both recommendFlow and deeplinkUrl are
     * set, only RecommendedFlow starts and the deep link is not opened.
     */
    private fun checkBundleValues() {
        if (recommendFlow != null) {
            val intent = Intent(activity?.applicationContext, RecommendedFlow::class.java)
            intent.putExtra("VIDEO_URl", recommendFlow)
            if (showPopUpForDailySession) {
                Log.e("checkBundleValues: ", "SHOW_POP_FOR_DAILY_SESSION")
                intent.putExtra("SHOW_POP_FOR_DAILY_SESSION", "yes")
            }
            val args = arguments
            // if_journey_ended is forwarded only when the arguments actually contain that key.
            if (args != null && args.containsKey("if_journey_ended")) {
                intent.putExtra("if_journey_ended", args.getBoolean("if_journey_ended"))
            }
            startActivity(intent)
        } else if (deeplinkUrl != null) {
            val intent = Intent(activity?.applicationContext, DeepLinkActivityCalrito::class.java)
            intent.putExtra("VIDEO_URl", deeplinkUrl)
            startActivity(intent)
        } else if (ifJourneyEndedP && recommendFlow == null) {
            // Clearing the task and finishing the host activity leaves EndOfJourney as the only
            // screen.
            val intent = Intent(requireActivity(), EndOfJourney::class.java)
            intent.putExtra("fromSoc", "Questions")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
            activity?.finish()
        } else if (showPopUpForDailySession) {
            // The dialog is shown only while a context exists. On success the Int is ignored,
            // JourneyQuestions opens on the previous journal, and finishAffinity closes the
            // current task's activities.
            context?.let {
                val back = object : CallBack<Int>() {
                    override fun onSuccess(t: Int) {
                        val it2 = Intent(context, JourneyQuestions::class.java)
                        it2.putExtra("goto", "GOTO_PREVIOUS_JOURNAL")
                        context?.startActivity(it2)
                        activity?.finishAffinity()
                    }
                }
                DailySessionStartDialog(it, back).show()
            }
        }
    }

    /**
     * A Unit-typed property whose getter does the work: each read starts an asynchronous
     * membership lookup rather than returning data.
     */
    internal val insightVideos: Unit
        get() {
            HomeMembershipHelper.getCurrentMembershipWithCallBack { membership: UserMembership? ->
                // Expired membership or membership id 1 clears the plan flag; any other valid membership sets it
                if (membership != null && !membership.membershipValidity) {
                    planID = false
                } else if (membership?.currentMembershipDetails?.membershipId == 1) {
                    planID = false
                } else if (membership != null && membership.membershipValidity) {
                    val currentMemberShip = membership.currentMembershipDetails
                    if (currentMemberShip == null || currentMemberShip.membershipId != 1) {
                        planID = true
                    }
                }
                // The membership is stored even when it is null. For a null membership no branch
                // above matches, so planID keeps its previous value. A valid membership with a
                // null details object sets planID to true.
                mUserMembership = membership
                // A stored journey ID of 0, or none at all, skips every progress display and video
                // request.
                if (SharedPref.get().get("journey_ID", 0) != 0) {
                    showInsightVideoBasedProgress()
                    showBonusProgress()
                    showSacredPulseProgress()
                    showAlignmentProgress()
                    getProgressInfo()
                    // The four video requests are fired back to back without waiting for one
                    // another; each result goes to its own callback from the base fragment.
                    // sacredGeometryPulse and bonusVideos are property reads that start their
                    // requests.
                    LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID", 0).toString(), "insights", insightCallBack)
                    sacredGeometryPulse
                    get30SecondsVideos()
                    bonusVideos
                }
            }
        }

    /**
     * Reading this property starts the request; it returns nothing useful.
     */
    private val sacredGeometryPulse: Unit
        get() {
            LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID", -1).toString(), "sacred_geometry_pulse", freeSacredPulseCallBack)
        }

    /**
     * Uses -1 as the journey ID fallback, but insightVideos only calls it after confirming a
     * stored nonzero ID.
     */
    private fun get30SecondsVideos() {
        LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID", -1).toString(), "30_second_tune_ups", _30secondCallBack)
    }

    /**
     * Like sacredGeometryPulse, reading this property issues the bonus request and yields Unit.
     */
    private val bonusVideos: Unit
        get() {
            LibraryHelper.getLibraryVideoResponse(SharedPref.get().get("journey_ID", 0).toString(), "bonus", bonusCallBack)
        }
}
