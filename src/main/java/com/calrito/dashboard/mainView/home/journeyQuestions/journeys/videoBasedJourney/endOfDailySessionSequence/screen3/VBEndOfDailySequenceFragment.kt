/*
 * Shows the end-of-daily-session screen for a video-based journey, where the user can do the
 * recommended pulse now or set a reminder to do it later. onViewCreated binds the layout, sets the
 * texts and click handlers, and loads the GIF. It then calls triggerEvents, which on journey_day 0
 * fetches the profile to log first-session analytics and may ask the user to complete the profile,
 * and on journey_day 1 may show a one-time enjoyment dialog. "Pulse Now" either stacks
 * VBRecommendedFlowsFragment in the same container or restarts JourneyQuestions at the library,
 * depending on CURRENT_DAY_COUNT. "Pulse Later" opens a reminder dialog, and saving it posts the
 * time and then moves on through gotoNextScreen. The steps share state through the fragment
 * arguments (recommended_flow, recommended_flow_id, if_journey_ended) and through SharedPref keys.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen3

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.GetPercentGif
import com.calrito.base.TimeFormatHelper
import com.calrito.base.permissionNew.Permission
import com.calrito.base.permissionNew.PermissionManager
import com.calrito.dashboard.mainView.home.journeyQuestions.ConfirmDownloadISocreatedGifDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EnjoyingCalritoDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.VBFeedbackDevFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.VBRecommendedFlowsFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.databinding.DialogReminderLaterBinding
import com.calrito.databinding.FragmentEndOfDailySequenceBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.QusLoader
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.completeProfile.CompleteProfileBean
import com.calrito.userAction.completeProfile.CompleteProfileDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBEndOfDailySequenceFragment : BaseFragment() {
    private lateinit var binding: FragmentEndOfDailySequenceBinding
    private val TAG = "EndOfDailySequenceFragm"
    /**
     * This is created as a property initializer, so it exists from the moment the fragment object
     * is built, before it is attached. Only downloadFile uses it, and only on API levels below 33.
     */
    private val permissionManager = PermissionManager.from(this)
    /**
     * This stays null until a successful first-session profile response assigns it.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * This holds the loader for the profile calls. showQusLoader replaces it and hideQusLoader
     * clears it, so only the most recently built loader is tracked.
     */
    var qusLoader: QusLoader? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is only inflated here. It is bound in onViewCreated, so binding must not be
        // touched before that runs.
        return inflater.inflate(R.layout.fragment_end_of_daily_sequence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, and setTitle, setTexts and setClicks all read it, so this
        // assignment has to come first.
        binding = FragmentEndOfDailySequenceBinding.bind(view)
        setTitle()
        setTexts()
        setClicks()
        context?.let {
            // The GIF loads only while a context is available. If the fragment is detached, the
            // step is skipped.
            Glide.with(it).asGif().load(R.raw.eos_flow_and_pulse).into(binding.ivHeartFulThanks)
        }
        arguments?.let {
            // The value is only logged here. setClicks reads the same key again to forward it to
            // JourneyQuestions.
            if (arguments!!.containsKey("recommended_flow"))
                Log.e(TAG, "onViewCreated: " + arguments?.getString("recommended_flow"))
        }
        // This runs on every view creation, so percentSession is reset each time this screen is
        // shown.
        triggerEvents()
    }

    /**
     * Shows a dialog that builds a reminder time, in UTC and in New York time, from a picked local
     * hour and minute today. Saving needs a picked time. Cancel skips the reminder and moves on.
     */
    private fun setFlowLaterReminder() {
        // These two locals are captured by both the picker callback and the Save listener. They
        // stay empty until a time is picked, and that emptiness is what Save checks.
        var finaleUTCDate = ""
        var finaleESTDate = ""
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because the dialog is not cancelable, it can only close through Save (once a time is
        // picked) or Cancel.
        dialog.setCancelable(false)
        // This local binding shadows the fragment's binding, so within this method binding refers
        // to the dialog's views.
        val binding = DialogReminderLaterBinding.inflate(
            layoutInflater
        )
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvTitle.text = "Set Pulse Later Reminder"
        val c: Calendar = Calendar.getInstance()
        // The date shown is today's UTC date. Near midnight this can be a different calendar day
        // than the device's local date.
        c.timeZone = TimeZone.getTimeZone("UTC")
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = sdf.format(c.time)
        Log.e("materialTimePicker: 2 ", "===$formattedDate")
        // The date label is for display only. The values sent come from TimeFormatHelper in the
        // picker callback.
        binding.tvDate.text = formattedDate
        Glide.with(requireContext()).load(R.raw.point_down)
            .into(binding.ivPointDown)
        Glide.with(requireContext()).load(R.raw.point_down).into(binding.ivPointRight)

        // Each tap opens a new picker, and picking again overwrites both stored times and the time
        // label.
        binding.ivWatch.setOnClickListener {
            var hourData = ""
            var minutesData = ""
            val c: Calendar = Calendar.getInstance()
            // The picker starts at the device's local time, and the picked local time is converted
            // to UTC before it is sent.
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]
            // The final false argument is TimePickerDialog's is24HourView flag, so the picker
            // shows hours in 12-hour form.
            val timePickerDialog = TimePickerDialog(
                activity,
                { view, hourOfDay, minuteData ->
                    hourData = hourOfDay.toString()
                    minutesData = minuteData.toString()
                    binding.tvTime.text = TimeFormatHelper.convert24HoursFormatToText(hourOfDay, minuteData)
                    Log.e("materialTimePicker: 0 ", "$hourData : $minutesData")
                    // The pair is unpacked in order, the first element being the UTC value and the
                    // second the New York value. Both are set together on every pick.
                    val (utcDate, estDate) = TimeFormatHelper.reminderTimesUtcAndEST(hourOfDay, minuteData)
                    finaleUTCDate = utcDate
                    finaleESTDate  = estDate
                    Log.e("materialTimePicker:3 ", "$finaleUTCDate"+"materialTimePicker:  4 =====$finaleESTDate")
                }, hour, minute, false
            )
            timePickerDialog.show()

        }

        binding.btnSave.setOnClickListener {
            // Only the UTC string is checked. Since both strings are assigned in the same
            // callback, a non-empty UTC string means a time was picked.
            if (Utils.isEmptyString(finaleUTCDate)) {
                Toaster.shortToast("Please Select Time for Reminder")
            } else {
                // The dialog closes at once. Navigation to the next screen happens later, inside
                // the request's onResponse.
                saveFlowLaterTime(finaleUTCDate, finaleESTDate)
                dialog.dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            // Cancel sends nothing and navigates straight away.
            gotoNextScreen()
        }
        dialog.show()
    }

    private fun gotoNextScreen() {
        // Comparing with == true makes missing arguments or a missing key count as false, so the
        // user is sent to the library.
        if (arguments?.getBoolean("if_journey_ended") == true) {
            openJourneyDoneDialog()
        } else {
            val intent = Intent(context, JourneyQuestions::class.java)
            intent.putExtra("goto", "GOTO_LIBRARY")
            startActivity(intent)
            // finishAffinity closes this activity and the ones below it that share its affinity,
            // leaving the new JourneyQuestions instance in front.
            activity?.finishAffinity()
        }
    }

    private fun saveFlowLaterTime(finaleUTCDate: String, finaleESTDate: String) {
        showLoader()
        val map = HashMap<String, Any>()
        // If recommended_flow_id is absent, calling toString() on the null value sends the text
        // "null".
        map["flow_video_id"] = arguments?.getString("recommended_flow_id").toString()
        // journey_ID falls back to 0 when it has never been stored.
        map["journey_id"] = SharedPref.get()["journey_ID", 0]
        map["reminder_time_est"] = finaleESTDate
        map["reminder_time_utc"] = finaleUTCDate
        // The call runs asynchronously. The loader shown above stays visible until one of the
        // callbacks hides it.
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveFlowLaterTime(map)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e("OnFailure", t.localizedMessage!!)
                    hideLoader()
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // A toast appears only for a 200 success. Other status codes skip the
                        // toast but still reach the finally block.
                        if (response.code() == 200 && response.isSuccessful) {
                            Toaster.shortToast(response.message())
                        }

                    } catch (e: Exception) {
                        Log.e("OnException", e.localizedMessage!!)
                    } finally {
                        // Because this runs in finally, any response, whatever its status and even
                        // if the body handling throws, hides the loader and moves to the next
                        // screen.
                        hideLoader()
                        gotoNextScreen()
                    }
                }

            })
    }

    private fun setTexts() {
        binding.btGoToRecommendedPulse.text = "Pulse Now"
        binding.btnGotoLibrary.text = "Pulse Later"
        binding.text.text = "Do you want to do your recommended \n Pulse now?"
        binding.textMin.text = "(6 min long)"
    }

    private fun setClicks() {
        binding.btGoToRecommendedPulse.setOnClickListener {
            // CURRENT_DAY_COUNT defaults to 0, so a missing value takes the first branch. For
            // example, a value of 3 adds VBRecommendedFlowsFragment, while 4 opens
            // JourneyQuestions.
            val currentDayCount = SharedPref.get()["CURRENT_DAY_COUNT", 0]
            if (currentDayCount < 4) {
                val recommendedFlowsFragment = VBRecommendedFlowsFragment()
                // The same Bundle is handed on, so the new fragment sees the same keys, including
                // if_journey_ended.
                recommendedFlowsFragment.arguments = arguments
                // The fragment is added on top of this one in flEndOfDailySession, not swapped in
                // for it. No back stack entry is recorded.
                activity?.supportFragmentManager?.beginTransaction()?.add(
                    R.id.flEndOfDailySession,
                    recommendedFlowsFragment
                )?.commit()
            } else {
                val intent = Intent(context, JourneyQuestions::class.java)
                if (arguments != null) {
                    // The flag is forwarded only when the arguments actually contain it. Otherwise
                    // no if_journey_ended extra is put on the intent.
                    if (arguments?.containsKey("if_journey_ended") == true)
                        intent.putExtra(
                            "if_journey_ended",
                            arguments!!.getBoolean("if_journey_ended", false)
                        )
                }
                intent.putExtra("goto", "GOTO_LIBRARY")
                if (arguments?.containsKey("recommended_flow") == true) {
                    intent.putExtra(
                        "recommended_flow",
                        arguments?.getString("recommended_flow")
                    )
                }
                startActivity(intent)
                activity?.finishAffinity()
            }
        }

        binding.btnGotoLibrary.setOnClickListener {
            // Scheduling is handled entirely inside the reminder dialog, which decides whether to
            // save or move on.
            setFlowLaterReminder()
        }
    }

    /**
     * This logs a Facebook app event with the email as a parameter. Nothing is logged if the
     * fragment has no context.
     */
    private fun logCompletionOfFirstSessionEvent(user_email: String?) {
        val params = Bundle()
        params.putString("user_email", user_email)
        context?.let {
            val logger: AppEventsLogger = AppEventsLogger.newLogger(it)
            logger.logEvent("completion of first session", params)
        }
    }

    private fun showQusLoader() {
        qusLoader = null
        // A new loader is built on every call, using the GIF chosen by GetPercentGif, and it is
        // null when the fragment is detached.
        qusLoader = context?.let {
            QusLoader(
                it,
                GetPercentGif.getPercentGif(requireContext())
            )
        }
        if (qusLoader != null) {
            // The isShowing check avoids calling show on a loader that is already visible.
            if (!qusLoader!!.isShowing) qusLoader!!.show()
        }
    }

    private fun hideQusLoader() {
        if (qusLoader != null) {
            if (qusLoader!!.isShowing) qusLoader!!.dismiss()
        }
        // The reference is cleared so the next showQusLoader builds a fresh loader.
        qusLoader = null
    }

    private fun saveCompleteProfile(bean: CompleteProfileBean?) {
        showQusLoader()
        val map = HashMap<String, Any>()
        Log.e(TAG, "saveCompleteProfile: $bean")
        // Any null bean field is sent as the text "null" through toString().
        map["email"] = bean?.email.toString()
        map["countryCode"] = bean?.countryCode.toString()
        map["countryIsoCode"] = bean?.countryIsoCode.toString()
        map["phone"] = bean?.phone.toString()
        RetrofitClient.getRequest().saveCompleteUserProfile(map)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // The loader is hidden first, whatever the status code.
                    hideQusLoader()
                    when (response.code()) {
                        200 -> {
                            try {
                                Toaster.shortToast("User Details Updated")
                                val pref = SharedPref.get()
                                // The email is saved locally only after a 200 response. That is
                                // the user_email value that the analytics here read later.
                                pref.save("user_email", bean?.email)
                            } catch (e: Exception) {
                            }
                        }
                        else -> {
                            // For any other status, the raw error body text is handed to
                            // ErrorUtils.
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    }
                }
            })
    }

    private fun triggerEvents() {
        // percentSession is reset to 0 every time this screen's view is created.
        SharedPref.get().save("percentSession", 0)
        // This reads journey_day, a different key from the CURRENT_DAY_COUNT that setClicks uses.
        val currentDayCount = SharedPref.get()["journey_day", 0]
        // Day 0 is treated as the first session. Only this branch calls the profile endpoint.
        if (currentDayCount != null && currentDayCount == 0) {
            val appContext = requireContext().applicationContext
            showQusLoader()
            RetrofitClient.getRequest().getProfileDetail().enqueue(object :
                Callback<ProfileDetails> {
                override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<ProfileDetails>,
                    response: Response<ProfileDetails>
                ) {
                    hideQusLoader()
                    if (response.code() == 200) {
                        // The Facebook event is logged only for an exact "facebook" source. A null
                        // source skips it.
                        val utm_source = response.body()?.data?.utmSource
                        if (utm_source == "facebook") {
                            logCompletionOfFirstSessionEvent(
                                SharedPref.get().getStringValue(
                                    "user_email"
                                )
                            )
                        }
                        // The application context is used so this still works if the fragment
                        // has detached by the time the response arrives.
                        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                        val bundle = Bundle()
                        // If no email has been stored yet, an empty string is used.
                        bundle.putString("userEmail", SharedPref.get()["user_email", ""])
                        // A null id becomes the text "null" through toString().
                        bundle.putString("userId", response.body()?.data?.id.toString())
                        firebaseAnalytics?.logEvent("completed_first_session", bundle)
                        // The profile prompt is considered only after a 200 response. It is never
                        // shown after a failure or another status.
                        checkEmailIsNonEmpty(response)
                    }
                }

            })
        } else if (!SharedPref.get().get("isInAppReviewCame", false)) {
            // On any journey_day other than 0 or 1, and once isInAppReviewCame is set, nothing is
            // shown.
            if (SharedPref.get().get("journey_day", 0) == 1) enjoyingCalrito()
        }
    }

    private fun checkEmailIsNonEmpty(response: Response<ProfileDetails>) {
        // Both conditions must hold: the server has no email for the user, and the stored
        // registerVia is not "gmail".
        if (Utils.isEmptyString(response.body()?.data?.email) &&
            SharedPref.get().getStringValue("registerVia") != "gmail"
        )
            context?.let {
                CompleteProfileDialog(it, object : CallBack<CompleteProfileBean>() {
                    override fun onSuccess(t: CompleteProfileBean?) {
                        // Completing the dialog sends the entered details at once through
                        // saveCompleteProfile.
                        saveCompleteProfile(t)
                    }
                }).show()
            }
    }

    private fun enjoyingCalrito() {
        // The flag is saved before the dialog appears. Since triggerEvents checks it, the dialog
        // is shown at most once, even if the user dismisses it.
        SharedPref.get().save("isInAppReviewCame", true)
        context?.let {
            EnjoyingCalritoDialog(it, object : CallBack<Int>() {
                override fun onSuccess(t: Int?) {
                    // A result of 1 goes to the Play review flow. Any other value, including null,
                    // opens the in-app feedback screen.
                    if (t != 1) {
                        showFeedbackView()
                    } else{
                        showReviewPopUpForGooglePlay()
                    }
                }
            }).show()
        }
    }
    private fun showFeedbackView() {
        // The feedback fragment is added over this one in the same container, with the same
        // arguments.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(
                R.id.flEndOfDailySession,
                VBFeedbackDevFragment.newInstance(arguments)
            )
            ?.commit()
    }


    private fun showReviewPopUpForGooglePlay() {
        try {
            // manager is null when the fragment has no activity, and then the whole chain does
            // nothing.
            val manager: ReviewManager? = activity?.let { ReviewManagerFactory.create(it) }
            val request = manager?.requestReviewFlow()
            // The review request completes asynchronously. The flow is launched only when the
            // request succeeds, and the flag is saved again once the flow finishes.
            request?.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo: ReviewInfo = request.result
                    val flow =
                        activity?.let { manager!!.launchReviewFlow(it, reviewInfo) }; flow?.addOnCompleteListener { _ ->
                    SharedPref.get().save("isInAppReviewCame", true)
                }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun openJourneyDoneDialog() {
        // journey_ID falls back to 0 when it has never been stored, and that value goes to both
        // dialogs.
        val journeyId = SharedPref.get()["journey_ID", 0]
        activity?.let {
            val callback = object : CallBack<Int>() {
                override fun onSuccess(t: Int?) {
                    // Only a result of 1 from the first dialog leads on to the download prompt.
                    // Any other value does nothing more.
                    if (t != null && t == 1) {
                        val callBack = object : CallBack<Int>() {
                            override fun onSuccess(t: Int?) {
                                // In the second dialog, 0 starts the GIF download. Any other
                                // value, including null, opens EndOfJourney.
                                if (t == null || t != 0) {
                                    if (activity != null) {
                                        val intent = Intent(context, EndOfJourney::class.java)
                                        intent.putExtra("fromSoc", "Questions")
                                        // These flags clear the existing task and keep
                                        // EndOfJourney out of the history.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                        startActivity(intent)
                                        activity?.finish()
                                    }
                                } else {
                                    downloadFile()
                                }
                            }
                        }
                        ConfirmDownloadISocreatedGifDialog(
                            activity!!,
                            journeyId,
                            callBack
                        ).show()
                    }
                }
            }
            JourneyDoneDialog(it, journeyId, callback).show()
        }
    }

    /**
     * Unlike the other members this is public. Its only caller here is the journey-done dialog
     * chain.
     */
    fun downloadFile() {
        // On API 33 and above no storage permission applies to saving, so the GIF is saved
        // directly; below that, Permission.GifStorage is requested first.
        if (Build.VERSION.SDK_INT >= 33) {
            activity?.let { JourneyHelperClass.saveISocreatedTTVGifToDeviceStorage(it) }
            return
        }
        permissionManager
            .request(Permission.GifStorage)
            .rationale("Storage Permissions are required to download GIF.")
            .checkPermission { granted ->
                if (granted) {
                    activity?.let {
                        JourneyHelperClass.saveISocreatedTTVGifToDeviceStorage(
                            it
                        )
                    }
                }
            }
    }

    /**
     * The title is cleared only when the host activity is EndOfDailySessionActivityCalrito. Any
     * other host is left unchanged.
     */
    private fun setTitle() {
        (activity as? EndOfDailySessionActivityCalrito)?.setTitleEOS("")
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments. The keys read from it are recommended_flow,
         * recommended_flow_id and if_journey_ended.
         */
        fun newInstance(bundle: Bundle?): VBEndOfDailySequenceFragment {
            val fragment = VBEndOfDailySequenceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
