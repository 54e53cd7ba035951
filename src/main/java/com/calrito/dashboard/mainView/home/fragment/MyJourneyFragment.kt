/*
 * Shows the home journey screen: it greets the stored user, wires buttons that open the journey
 * questions or restart the home activity on another section, and loads journey state from the
 * server. Loading is a chain that onStart begins after a 200 ms delay: getJourneyDetails, then
 * getProgressInfo, then showToolTips, with each call made only after the previous one succeeds.
 * The loader shown at the start of the chain is hidden by whichever step fails, or by showToolTips
 * when it finishes, and again on pause or destroy. Server results are cached in SharedPref.
 * journeyData, filled by the first call, gates the journey button, and tooltip taps are routed
 * through toolTipMoveToNextScreen.
 */
package com.calrito.dashboard.mainView.home.fragment

import android.app.Activity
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

import androidx.core.os.bundleOf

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

class MyJourneyFragment : HomeBaseFragment() {
    /**
     * Assigned in onViewCreated, so any click handler or network callback that reaches it earlier
     * would throw.
     */
    private lateinit var binding: FragmentMyJourneyBinding
    /**
     * Looked up in the host activity's layout, not the fragment's, and used as the anchor view for
     * both tooltips.
     */
    lateinit var ivMore: ImageView
    var TAG = MyJourneyFragment::class.java.name
    /**
     * Stays null until getJourneyDetails gets a 200 response; while it is null the start journey
     * button does nothing.
     */
    var journeyData: JourneyBean.Data? = null
    /**
     * Kept so onStart can hand the root view to addBadge; the lifecycle calls onStart after
     * onViewCreated, so it is set by then.
     */
    lateinit var v: View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is attached to this same view later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_journey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyJourneyBinding.bind(view)
        v = view
        ivMore = requireActivity().findViewById(R.id.ivMore)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "JOURNEY_START_PAGEVISIT")
        // These labels override the layout text; showToolTips later replaces the start label with
        // a start or resume wording.
        binding.btStartJourney.text = "My Journey Within"
        binding.btFlow.text = "Flow (Meditation)"
        setClicks()
        // Any exception while building the greeting or saving the value is swallowed, which leaves
        // tvUser unchanged.
        try {
            if (!Utils.isEmptyString(SharedPref.get().getStringValue("user_login"))) {
                // Upper-cases only the first character, so a stored name "sam" becomes "Sam" and
                // the text reads "Welcome back Sam!".
                val user = SharedPref.get().getStringValue("user_login")
                    .substring(0, 1).uppercase(Locale.getDefault()) + SharedPref.get()
                    .getStringValue("user_login").substring(1)
                val welcome = "Welcome back $user!"
                val tvUser = view.findViewById<TextView>(R.id.tvUser)
                tvUser?.text = welcome
            } else {
                val tvUser = view.findViewById<TextView>(R.id.tvUser)
                tvUser?.text = "Welcome back !"
            }
            // Resets percentSession to 0 each time the view is created.
            SharedPref.get().save("percentSession", 0)
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        addBadge(v)
        // Posting to the main looper delays the connectivity check by 200 ms after the fragment
        // becomes visible.
        Handler(Looper.getMainLooper()).postDelayed({
            // The journey fetch starts only when the callback passes false.
            showNoInternetPopup { isConnected ->
                if (!isConnected) {
                    getJourneyDetails()
                }
            }
        }, 200)
    }

    /**
     * Asks for the day's question count, which also decides the start or resume label of the
     * journey button. Tooltips are skipped once COMPLETED_TOOLTIP is set.
     */
    private fun showToolTips() {
        run {
            val mApi = RetrofitClient.getUserDetails().create(
                RetrofitApi::class.java
            )
            // Falls back to 0 here, while getJourneyDetails falls back to -1. By this point the
            // chain has already saved the server's journey id.
            val journeyid = SharedPref.get().get("journey_ID", 0)
            mApi.getQuestionsCountForDay(journeyid).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        if (!response.isSuccessful) {
                            return
                        } else {
                            val bean = Gson().fromJson(
                                response.body(),
                                QuestionSessionCount::class.java
                            )
                            // Example: data 0 with day_count 0 gives "Start"; data 0 with
                            // day_count 2, or data 4 with day_count 0, gives "Resume".
                            if (bean.data == 0 && bean.day_count == 0) {
                                binding.btStartJourney?.text = "Start My Journey Within"
                            } else {
                                binding.btStartJourney?.text = "Resume My Journey Within"
                            }
                            // Tooltips are considered only when data is 0 and COMPLETED_TOOLTIP is
                            // not set. Then day_count 3 shows the session 4 tooltip and day_count 5
                            // shows the session 6 tooltip, each at most until its own flag is set.
                            if (bean.data == 0 && !TooltipSharedPref.get().get("COMPLETED_TOOLTIP", false)
                            ) {
                                if (bean.day_count == 3 && !TooltipSharedPref.get().get(
                                        "TOOLTIP_SESSION_4",
                                        false
                                    )
                                ) {
                                    try {
                                        // The fragment may be detached by the time the response
                                        // arrives; the context!! below depends on this check.
                                        if (context != null) {
                                            CalritoSession4Tooltip.showToolTipForProgress(
                                                ivMore,
                                                context!!,
                                                toolTipMoveToNextScreen
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else if (bean.day_count == 5 && !TooltipSharedPref.get()
                                        .get(
                                            "TOOLTIP_SESSION_6",
                                            false
                                        )
                                ) {
                                    if (context != null) {
                                        CalritoSession6Tooltip.showTooltipForSettings(
                                            ivMore,
                                            context!!,
                                            toolTipMoveToNextScreen
                                        )
                                    }
                                }

                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onException: " + e.localizedMessage)
                    } finally {
                        // The finally block hides the loader on every path, including the early
                        // return for an unsuccessful response.
                        hideQusLoader()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                    hideQusLoader()
                }
            })
        }
    }

    /**
     * Receives the destination chosen on a tooltip and opens the matching screen; any other value,
     * including null, does nothing.
     */
    var toolTipMoveToNextScreen: CallBack<CalritoToolTipHelper.TooltipNavigation> =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            override fun onSuccess(result: CalritoToolTipHelper.TooltipNavigation?) {
                when (result) {
                    CalritoToolTipHelper.TooltipNavigation.MoreItemsProgress -> {
                        val intent = Intent(requireContext(), ProgressActivity::class.java)
                        // The "Tooltip" extra set to "yes" is passed to the opened activity.
                        intent.putExtra("Tooltip", "yes")
                        startActivity(intent)
                    }

                    CalritoToolTipHelper.TooltipNavigation.Settings -> {
                        try {
                            // Any exception while starting the settings screen is swallowed.
                            val intent = Intent(context, SettingActivity::class.java)
                            intent.putExtra("Tooltip", "yes")
                            startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }

                    else -> {}
                }
            }
        }

    private fun setClicks() {
        binding.btStartJourney.setOnClickListener {
            // Once the journey is flagged complete, the button only shows the dismissible done
            // dialog instead of opening questions.
            if (SharedPref.get().get("isJourneyCompletedWithin", false) == true) {
                // Casts the context to Activity. The callback ignores the position it receives.
                JourneyDoneDialogDismmissible(
                    context as Activity,
                    0,
                    object : CallBack<Int>() {
                        override fun onSuccess(position: Int?) {
                        }
                    }
                ).show()
            } else {
                // Taps before getJourneyDetails succeeds are ignored because journeyData is still
                // null.
                if (journeyData != null) {
                    val intent =
                        Intent(requireActivity(), JourneyQuestions::class.java)
                    intent.putExtra("extra_selected_journey_id", journeyData!!.journeyID)
                    intent.putExtra("extra_selected_journey_name", journeyData!!.journeyName)
                    intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
                    activity?.startActivity(intent)

                }
            }
        }
        binding.btVentout.setOnClickListener {
            // Restarts the home activity with a goto key naming the section to show.
            // finishAffinity then closes this activity and those below it in the same affinity, so
            // the new instance stands alone.
            HomeScreenActivity.start(
                requireContext(),
                bundleOf(Pair("goto", "GOTO_VENTBOX"))
            )
            requireActivity().finishAffinity()
        }
        binding.btExpressGratitude.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(),
                bundleOf(Pair("goto", "GOTO_HEARTBOX"))
            )
            requireActivity().finishAffinity()
        }

        binding.btTuneUp.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(),
                bundleOf(Pair("goto", "GOTO_LIBRARY"))
            )

            requireActivity().finishAffinity()
        }
        // Flow sends the same GOTO_LIBRARY key as Tune Up.
        binding.btFlow.setOnClickListener {
            HomeScreenActivity.start(
                requireContext(),
                bundleOf(Pair("goto", "GOTO_LIBRARY"))
            )

            requireActivity().finishAffinity()
        }

    }


    fun getJourneyDetails() {
        // The loader stays visible through getProgressInfo and showToolTips; only a failing step
        // or the end of showToolTips hides it.
        showQusLoader()
        val mApi = RetrofitClient.getUserDetails().create(
            RetrofitApi::class.java
        )
        // The default of -1 is converted to the string "-1" when no id is stored.
        mApi.getJourneyDetails(SharedPref.get().get("journey_ID", -1).toString())
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, " onfailure " + t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // Only code 200 counts as success here, so any other code, including other
                        // 2xx codes, shows the error toast.
                        if (response.code() == 200) {
                            val bean = Gson().fromJson(
                                response.body(),
                                JourneyBean::class.java
                            )
                            journeyData = bean.data
                            // The content container becomes visible only once journey data has
                            // arrived.
                            Utils.viewVisible(binding.cl)
                            // Overwrites journey_ID with the server's value, which the next two
                            // calls read.
                            SharedPref.get().save("journey_ID", bean.data.journeyID)
                            SharedPref.get().save(
                                "FREE_TRAIL_CONSUMPTION",
                                bean.data.freeTrailSessionConsumptionDays
                            )
                            SharedPref.get().save("journeName", bean.data.journeyName)
                            SharedPref.get().save(
                                "journeyAlreadyStartedName",
                                bean.data.journeyName
                            )
                            // Runs only after the prefs above are saved, so the progress call uses
                            // the returned journey id.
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
            })
    }


    override fun onPause() {
        super.onPause()
        // Hides the loader so it does not stay on screen while requests started by this fragment
        // are still in flight.
        hideQusLoader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the loader again in case a response arrives between pause and destroy.
        hideQusLoader()
    }

    private fun getProgressInfo() {
        val mApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // The default of 0 applies when no numeric journey_ID is stored.
        val journeyid = SharedPref.get().get("journey_ID", 0)
        mApi.getProgressData(journeyid).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    Log.e(TAG, "onResponse: " + response.message())
                    if (response.isSuccessful) {
                        val bean = Gson().fromJson(response.body(), ProgressBean::class.java)
                        // Stores the same day count under both day_count and journey_day.
                        SharedPref.get().save("day_count", bean.data.getDayCount)
                        SharedPref.get().save("journey_day", bean.data.getDayCount)

                        // Continues the chain; showToolTips takes over hiding the loader once its
                        // own request ends.
                        showToolTips()
                    } else {
                        hideQusLoader()
                    }
                } catch (e: Exception) {
                    // Covers parse errors and a missing body; without this call the loader would
                    // stay visible.
                    hideQusLoader()
                    Log.e(TAG, "onException: " + e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }

}
