/*
 * Shows the home journey screen: a greeting, a start/resume button for the journey questions and
 * shortcut buttons that restart the home activity at another section. Each onStart and each
 * pull-to-refresh runs a chain of three requests: getJourneyDetails stores the journey in
 * SharedPref, then getProgressInfo stores the day count, then showToolTips fetches the day's
 * question count to label the start button and may show a tooltip anchored on the activity's
 * ivMore view. The loader is shown at the first request and hidden by whichever step ends the
 * chain, and also on pause and destroy. journeyData stays null until the first request succeeds.
 */
package com.calrito.dashboard.mainView.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.home.bean.JourneyBean
import com.calrito.dashboard.mainView.home.bean.ProgressBean
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyDoneDialogDismmissible
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.tooltip.CalritoSession4Tooltip
import com.calrito.dashboard.tooltip.CalritoSession6Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.databinding.FragmentMyJourneyBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As the refresh listener, onRefresh reruns the same request chain as onStart but does not add the
 * badge again.
 */
class MyJourneyCircleFragment : HomeBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FragmentMyJourneyBinding
    /**
     * Filled only by a successful getJourneyDetails; while it is null, tapping the start button
     * (when the journey is not completed) does nothing.
     */
    var journeyData: JourneyBean.Data? = null
    /**
     * Set in onAttach and used to launch the journey questions screen from the start button.
     */
    lateinit var ctx: Context
    var journeyName: String? = null
    /**
     * Kept from onViewCreated so onStart, which runs after it, can pass the root view to addBadge.
     */
    lateinit var v: View
    var TAG = MyJourneyCircleFragment::class.java.name
    var journeyId = -1

    //region Tooltip
    lateinit var ivMore: ImageView
    /**
     * Passed to both tooltip helpers, which report where the user should go next; only Progress
     * and Settings open a screen, each with the "Tooltip" extra set to "yes". The progress branch
     * uses requireContext, so it throws if the fragment is detached, while the settings launch is
     * wrapped so any exception is ignored.
     */
    var toolTipMoveToNextScreen: CallBack<CalritoToolTipHelper.TooltipNavigation> =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            override fun onSuccess(t: CalritoToolTipHelper.TooltipNavigation?) {
                when (t) {
                    CalritoToolTipHelper.TooltipNavigation.MoreItemsProgress -> {
                        var intent = Intent(requireContext(), ProgressActivity::class.java)
                        intent.putExtra("Tooltip", "yes")
                        startActivity(intent)
                    }
                    CalritoToolTipHelper.TooltipNavigation.Settings -> {
                        try {
                            val intent = Intent(context, SettingActivity::class.java)
                            intent.putExtra("Tooltip", "yes")
                            startActivity(intent)
                        } catch (_: Exception) {
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    //endregion
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is only inflated here; binding is attached to it in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_journey, container, false)
    }

    /**
     * When "COMPLETED_TOOLTIP" is already true, the request is still made so the button is
     * relabelled and the loader hidden, but no tooltip is shown.
     */
    private fun showToolTips() {
        // Read once before the request, so the flag as it stands at call time decides whether any
        // tooltip can appear in the response.
        val tooltipsCompleted = TooltipSharedPref.get()
                .get("COMPLETED_TOOLTIP", false)
            // The journey id defaults to 0 here but to -1 in getJourneyDetails; by this point
            // getJourneyDetails has already saved the server's id under "journey_ID".
            RetrofitClient.getUserDetails().create(
                RetrofitApi::
                class.java
            ).getQuestionsCountForDay(SharedPref.get().get("journey_ID", 0))
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, responseData: Response<JsonObject?>) {
                        try {
                            if (responseData.isSuccessful) {
                                val questionSessionCount = Gson().fromJson(responseData.body(),
                                    QuestionSessionCount::class.java)
                                // Start is shown only when both counts are zero; for example data
                                // 2 and day_count 0 gives the Resume label.
                                if (questionSessionCount.data == 0 && questionSessionCount.day_count == 0) {
                                    binding.btStartJourney?.text = "Start My Through The Veil Journey"
                                } else {
                                    binding.btStartJourney?.text=  "Resume My Through The Veil Journey"
                                }
                                // With data 0 and day_count 3 the progress tooltip is offered,
                                // unless TOOLTIP_SESSION_4 is already true.
                                if (!tooltipsCompleted && questionSessionCount.data == 0 && questionSessionCount.day_count == 3) {
                                    if (!TooltipSharedPref.get().get("TOOLTIP_SESSION_4", false)) {
                                        // Skipped if the fragment has been detached by the time
                                        // the response arrives.
                                        context?.let {
                                            CalritoSession4Tooltip.showToolTipForProgress(
                                                ivMore, it,
                                                toolTipMoveToNextScreen
                                            )
                                        }
                                    }
                                }
                                // With data 0 and day_count 5 the settings tooltip is offered
                                // instead, guarded by TOOLTIP_SESSION_6; day_count cannot be both
                                // 3 and 5, so at most one tooltip shows per response.
                                if (!tooltipsCompleted && questionSessionCount.data == 0 && questionSessionCount.day_count==5) {
                                    if (!TooltipSharedPref.get()
                                            .get("TOOLTIP_SESSION_6", false)
                                    ) {
                                        context?.let {
                                            CalritoSession6Tooltip.showTooltipForSettings(
                                                ivMore, it,
                                                toolTipMoveToNextScreen
                                            )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        } finally {
                            // Runs for a successful body, a non-successful response and any
                            // exception, so this step always ends the loader started in
                            // getJourneyDetails.
                            hideQusLoader()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        Log.e(TAG, "onFailure: " + t.localizedMessage)
                        hideQusLoader()
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated in onCreateView; every later binding access depends on this
        // having run.
        binding = FragmentMyJourneyBinding.bind(view)
        v = view
        // Looked up in the activity's hierarchy, not the fragment's, because the tooltips point at
        // the activity's toolbar icon.
        ivMore = requireActivity().findViewById(R.id.ivMore)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"JOURNEY_START_PAGEVISIT")
        // Placeholder label, replaced with Start or Resume once showToolTips gets a successful
        // response.
        binding.btStartJourney?.text = "My Through The Veil Journey"
        binding.btFlow?.text = "Pulse (Integration Practice)"
        setClicks()
        try {
            // Capitalises only the first character, so "sam" becomes "Welcome back Sam!"; a
            // one-letter name such as "a" gives "A" because substring(1) is empty.
            if (!Utils.isEmptyString(SharedPref.get().getStringValue("user_login"))) {
                val userName =
                    SharedPref.get().getStringValue("user_login").substring(0, 1)
                        .uppercase(Locale.getDefault()) + SharedPref.get().getStringValue("user_login").substring(1)
                binding.tvUser.text = "Welcome back " + userName + "!"
            } else {
                binding.tvUser?.text=   "Welcome back !"
            }
            // Resets percentSession to 0 each time the view is created.
            SharedPref.get().save("percentSession", 0)
        } catch (e: Exception) {
            Log.e(TAG, "onException: " + e.localizedMessage)
        }
    }

    private fun setClicks() {
        binding.btStartJourney?.setOnClickListener {
            // A completed journey shows only the dismissible dialog, whose callback does nothing,
            // and never opens the questions screen.
            if(SharedPref.get().get("isJourneyCompletedTTV",false)){
                JourneyDoneDialogDismmissible(context as Activity,0,object:CallBack<Int>(){
                    override fun onSuccess(t: Int?) {
                    }
                }).show()
            }else {
                // The questions screen receives the journey id as an Int, its name and a goto
                // telling it to open the questions.
                journeyData?.let { journeyData ->
                    val intent = Intent(
                        ctx,
                        JourneyQuestions::class.java
                    )
                    intent.putExtra(
                        "extra_selected_journey_id",
                        journeyData.journeyID.toInt()
                    )
                    intent.putExtra(
                        "extra_selected_journey_name",
                        journeyData.journeyName
                    )
                    intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
                    ctx.startActivity(intent)
                }
            }
        }
        // Each shortcut restarts HomeScreenActivity with a goto value and then finishes every
        // activity in the task, so going back does not return here; btTuneUp and btFlow both lead
        // to GOTO_LIBRARY.
        binding.btVentout?.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(), bundleOf(
                    "goto"
                            to "GOTO_VENTBOX"
                )
            )
            requireActivity().finishAffinity()
        }

        binding.btExpressGratitude?.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(), bundleOf(
                    "goto"
                            to "GOTO_HEARTBOX"
                )
            )
            requireActivity().finishAffinity()
        }
        binding.btTuneUp?.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(), bundleOf(
                    "goto"
                            to "GOTO_LIBRARY"
                )
            )
            requireActivity().finishAffinity()
        }
        binding.btFlow?.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(), bundleOf(
                    "goto"
                            to "GOTO_LIBRARY"
                )
            )
            requireActivity().finishAffinity()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }
    private fun getJourneyDetails() {
        // Every branch below either hides the loader or hands over to getProgressInfo, which then
        // carries the duty to hide it.
        showQusLoader()
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getJourneyDetails(SharedPref.get().get("journey_ID",-1).toString())
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        try {
                            if (response.code() == 200) {
                                val gson = Gson()
                                val journeyBean: JourneyBean = gson.fromJson(response.body(), JourneyBean::class.java)
                                journeyData = journeyBean.data
                                journeyName = journeyBean.data.journeyName
                                // Throws if the cl view is null; the catch below then hides the
                                // loader and logs, and the chain stops there.
                                Utils.viewVisible(binding.cl!!)
                                // Saves the server's id and name so the next two requests and
                                // later screens use them.
                                SharedPref.get().save("journey_ID", journeyBean.data.journeyID)
                                SharedPref.get().save("journeName", journeyBean.data.journeyName)
                                SharedPref.get().save("FREE_TRAIL_CONSUMPTION", journeyBean.data.freeTrailSessionConsumptionDays)
                                SharedPref.get().save("journeyAlreadyStartedName", journeyBean.data.journeyName)
                                // The loader stays visible; the next step in the chain hides it.
                                getProgressInfo()
                            } else {
                                hideQusLoader()
                                Toaster.somethingWentWrong()
                            }
                        } catch (e: Exception) {
                            hideQusLoader()
                            e.message?.let { Log.e(TAG, it) }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        hideQusLoader()
                        Log.e(TAG, " onfailure " + t.localizedMessage)
                    }
                })
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause keeps the loader from staying on screen when the user leaves before the
        // chain ends.
        hideQusLoader()
    }
    override fun onDestroy() {
        super.onDestroy()
        hideQusLoader()
    }
    private fun getProgressInfo() {
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getProgressData(SharedPref.get().get("journey_ID", 0))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    responseData: Response<JsonObject?>
                ) {
                    try {
                        Log.e(TAG, "onResponse: " + responseData.message())
                        if (responseData.isSuccessful) {
                            val gson = Gson()
                            val progressBean: ProgressBean = gson.fromJson(responseData.body(), ProgressBean::class.java)
                            // The same day count is stored under both "day_count" and
                            // "journey_day".
                            SharedPref.get().save("day_count", progressBean.data.getDayCount)
                            SharedPref.get().save("journey_day", progressBean.data.getDayCount)
                            // The loader stays up until showToolTips finishes; on a failed
                            // response or an exception in this step it is hidden here instead.
                            showToolTips()
                        } else {
                            hideQusLoader()
                        }
                    } catch (e: Exception) {
                        hideQusLoader()
                        Log.e(TAG, "onException: " + e.localizedMessage)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            })
    }
    override fun onStart() {
        super.onStart()
        // Uses the root view saved in onViewCreated, which runs before onStart.
        addBadge(v)
        // getJourneyDetails runs only when the popup callback reports false, so the whole request
        // chain starts from this check.
        showNoInternetPopup { if(!it) getJourneyDetails() }
    }

    override fun onRefresh() {
        showNoInternetPopup { if(!it) getJourneyDetails() }
    }
}
