/*
 * Shows the summary of the user's latest daily session for the current journey and lets them start
 * the next session, rewatch the last video or open all past sessions. Each resume shows the
 * loader, hides the summary and, one second later, calls getSummaryInfo to fetch the summary for
 * the saved journey_ID. A successful response is parsed into summaryBean and feeds the takeaways
 * list and the rewatch button; any other response switches to the empty-state card. The loader,
 * summaryBean and the view binding are shared between the lifecycle callbacks, the click handlers
 * and the network callback.
 */
package com.calrito.dashboard.mainView.journal.reflections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyDoneDialogDismmissible
import com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary.CalritoSummaryAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary.CalritoSummaryBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.previousJournal.CalritoSummaryFragment
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.dashboard.tooltip.CalritoSession5Tooltip
import com.calrito.databinding.FragmentReflectionsBinding
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.others.CallBack
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReflectionsJournalFragment : Fragment() {
    companion object {
        /**
         * The factory builds and returns a CalritoSummaryFragment with the given bundle as its
         * arguments.
         */
        fun newInstance(journey: Bundle): CalritoSummaryFragment {
            val sumFragment = CalritoSummaryFragment()
            sumFragment.arguments=journey
            return sumFragment
        }
    }
    /**
     * Set in onViewCreated; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReflectionsBinding
    var TAG= CalritoSummaryFragment::class.java.name
    /**
     * Last parsed summary response; stays null until a fetch succeeds, so the rewatch button sends
     * null extras before then.
     */
    var summaryBean: CalritoSummaryBean? =null
    /**
     * Loader currently on screen, or null; showQusLoader replaces it and hideQusLoader clears it.
     */
    var qusLoader: QusLoader? = null

    var previousVideoName: String? =null
    var previousvideoUrl: String? =null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reflections, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReflectionsBinding.bind(view)
        setClicks()
        // Resets the stored session percentage to 0 every time the view is created.
        SharedPref.get().save("percentSession", 0)

    }


    /**
     * Shows the reflections tooltip on the all-sessions button once, and only if the
     * PENDING_REFLECTIONS_TOOLTIP flag is true.
     */
    private fun checkTooltipAvailable(v: View) {
        if(TooltipSharedPref.get().get("PENDING_REFLECTIONS_TOOLTIP",false)==true){
            // The flag is cleared before the tooltip shows, so a later call in the same run or
            // after a restart will not show it again.
            TooltipSharedPref.get().save("PENDING_REFLECTIONS_TOOLTIP",false)
            context?.let {
                CalritoSession5Tooltip.showTooltipForReflection(v.findViewById<MaterialButton>(R.id.btAllPreviousSessions), it,object :
                    CallBack<Int>() {
                    override fun onSuccess(t: Int?) {
                        // A result of 1 from the tooltip sets the next tooltip flag and sends a
                        // broadcast, presumably so the next tooltip in the sequence can show;
                        // failures are ignored.
                        if (t == 1) {
                            try {
                                TooltipSharedPref.get().save("PENDING_DECREE_TOOLTIP", true)
                                val t=Intent("tooltip-decreee--")
                                requireContext().sendBroadcast(t)
                            } catch (e: java.lang.Exception) {

                            }
                        }
                    }
                } )
            }
        }
    }

    private fun checkMembershipValidity() {
        showQusLoader()

        HomeMembershipHelper.getCurrentMembershipWithCallBack { membership: UserMembership? ->
            hideQusLoader()

            if (membership?.membershipValidity==true){

            }else{
                UpgradeToPremium(requireContext(), UpgradeToPremium.ShowMembershipInvalidate.MyJourney,object :
                    CallBack<Int?>() {
                    override fun onSuccess(t: Int?) {
                        if (t == 1) {
                            startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                        }
                    }
                }).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh fetch runs on every resume, so coming back from a session or the video screen
        // reloads the summary.
        getDailySessionInfo()

    }

    override fun onPause() {
        super.onPause()
        hideQusLoader()

    }

    private fun getDailySessionInfo() {
        showQusLoader()
        // Hidden while loading; hideQusLoader makes it visible again.
        binding.llSummary?.visibility = View.INVISIBLE
        // Waits 1000 ms on the main thread before starting the request.
        Handler(Looper.getMainLooper()).postDelayed({
            getSummaryInfo()

        }, 1000)

    }
    /**
     * Builds a new loader with the percent GIF and shows it; every exception is absorbed, so a
     * failure only means no loader appears.
     */
    private fun showQusLoader() {
        try {
            qusLoader = null
            qusLoader = context?.let {
                QusLoader(
                    it,
                    GetPercentGif.getPercentGif(requireContext())
                )
            }
            // When no context is attached, qusLoader is null and this non-null assertion throws,
            // which the catch below absorbs.
            if (!qusLoader?.isShowing!!) {
                qusLoader?.show()
            }
        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * Dismisses the loader if it is showing and makes the summary layout visible; callers that
     * want it hidden must set that afterwards.
     */
    private fun hideQusLoader(){
        try {
            if (qusLoader?.isShowing == true) {
                qusLoader?.dismiss()
            }
            qusLoader = null
            binding.llSummary?.visibility = View.VISIBLE

        } catch (e: java.lang.Exception) {
        }
    }
    private fun setClicks() {
        val imageViewToAnimate= binding.tvNoReviewAv

        // The journey_type value picks which empty-state animation loads: one for "Video_Based"
        // journeys and another for all other types.
        if (SharedPref.get().getStringValue("journey_type")== "Video_Based"){
            Glide.with(this).load(R.raw.end_oj_journey_no_data_circles).into(imageViewToAnimate!!)
        }else {
            Glide.with(this).load(R.raw.end_of_journey_not_data).into(imageViewToAnimate!!)
        }
        // Opens the video screen with the URL and ids from the last summary; the values are null
        // if no summary has loaded yet.
        binding.btRewatchLastVideo.setOnClickListener {
            val intent = Intent(context, RecommendedFlow::class.java)
            intent.putExtra("VIDEO_URl", summaryBean?.data?.videoUrl)
            intent.putExtra("VIDEO_ID", summaryBean?.data?.videoID as Serializable?)
            intent.putExtra("userid_video", summaryBean?.data?.uservideoId as Serializable?)
            startActivity(intent)
        }
        // Each journey type has its own completion flag: isJourneyCompletedTTV for "Video_Based"
        // and isJourneyCompletedWithin for the rest. If the flag is set, the done dialog shows
        // instead of a new session.
        binding.btStartTodaySession.setOnClickListener {
            if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
                if (SharedPref.get().get("isJourneyCompletedTTV", false) == true) {
                    // Assumes the fragment is hosted by an Activity; the dialog's callback does
                    // nothing.
                    JourneyDoneDialogDismmissible(context as Activity, 0, object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {}
                    }).show()
                }else {
                    startSession()
                }
            }else {
                if (SharedPref.get().get("isJourneyCompletedWithin", false) == true) {
                    JourneyDoneDialogDismmissible(context as Activity, 0, object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {}
                    }).show()
                }else {
                    startSession()
                }
            }
        }
        binding.btAllPreviousSessions.setOnClickListener {
            val intent = Intent(context, CommonViewActivityCalrito::class.java)
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.SummaryHistory)
            startActivity(intent)

        }
        binding.fbScroll.setOnClickListener {
           // Posted so the scroll runs after any pending layout, letting fullScroll reach the real
           // bottom.
           binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }
        // The scroll button is hidden only while the view is at the bottom, and shows again as
        // soon as the user scrolls up.
        binding.main.setListener {
            if (binding.main.isReachedBottom()) {
                binding.fbScroll.visibility = View.GONE
            } else {
                binding.fbScroll.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the questions screen for the saved journey; journey_ID falls back to 0 when it is not
     * stored.
     */
    private fun startSession() {
        val intent = Intent(context, JourneyQuestions::class.java)
        intent.putExtra(
            "extra_selected_journey_id",
            SharedPref.get().get("journey_ID", 0)
        )
        intent.putExtra("extra_selected_journey_name", SharedPref.get().getStringValue("journeName"))
        intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
        startActivity(intent)
    }

    /**
     * Requests the daily summary for the saved journey_ID and updates the views on the main thread
     * through Retrofit's callbacks.
     */
    private fun getSummaryInfo() {
        val api = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        api.getDailySessionSummary(SharedPref.get().get("journey_ID", 0))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // Runs first so the loader is dismissed on every response; it also makes
                    // llSummary visible, which the error branch below changes to GONE.
                    hideQusLoader()
                    if (response.isSuccessful) {
                        try {
                            Utils.viewVisible(binding.fbScroll)
                            summaryBean = Gson().fromJson(response.body(), CalritoSummaryBean::class.java)
                            // Both takeaway lists must be non-null; if either is missing, the let
                            // chain gives null and the adapter is cleared.
                            binding.rvCalritoSummary?.adapter = summaryBean?.data?.userTakeaways?.let {
                                summaryBean?.data?.calritoTakeaways?.let { it1 ->
                                    CalritoSummaryAdapter(
                                        it1, it) }
                            }
                            previousVideoName=summaryBean?.data?.videoName
                            previousvideoUrl=summaryBean?.data?.videoUrl
                            // The tooltip check happens only after a successful parse, so it
                            // points at a filled summary.
                            checkTooltipAvailable(binding.root)


                        } catch (e: Exception) {
                            // A parse or binding error is only logged; the scroll button was
                            // already made visible above.
                            Log.e(TAG, "onResponse: " + e.localizedMessage)
                        }
                    }else{
                        // A non-success response hides the summary, shows the empty-state card and
                        // hides the scroll button.
                        binding.llSummary?.visibility = View.GONE
                        binding.cvMain?.let { it1 -> Utils.viewVisible(it1) }
                        Utils.viewGone(binding.fbScroll)

                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // On a network failure the loader is gone and llSummary is visible again, but
                    // the list keeps whatever adapter it had before.
                    hideQusLoader()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            })
    }
}
