/*
 * Runs the screen shown at the end of a daily journey session. It offers the recommended flow now
 * or a reminder for later, and on creation it fires one-off events. onViewCreated binds the
 * layout, sets texts and click handlers, plays a GIF and then calls triggerEvents. When
 * journey_day is 1 and no rating prompt has been shown yet, triggerEvents shows the rating dialog;
 * when journey_day is 0, it loads the profile, logs first-session analytics and may ask the user
 * to complete their profile. Both buttons end in navigation: an added fragment, a restart of
 * JourneyQuestions on the library tab, or the journey-done dialog chain. The arguments Bundle is
 * the state shared across these steps and is handed on unchanged to each fragment this screen
 * adds.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3

import android.annotation.SuppressLint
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
import android.widget.TimePicker

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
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
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EnjoyingCalritoDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.FeedbackDevFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.RecommendedFlowsFragment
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

class EndOfDailySequenceFragment : BaseFragment() {
    /**
     * Bound in onViewCreated from the view inflated in onCreateView; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var binding: FragmentEndOfDailySequenceBinding
    private var beginTime = 0L
    private val TAG = "EndOfDailySequenceFragm"

    // building permission manager instance
    private val permissionManager = PermissionManager.from(this)

    /**
     * Stays null until the profile request in triggerEvents returns 200.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates plainly; the typed binding is attached to this same view in onViewCreated.
        return inflater.inflate(R.layout.fragment_end_of_daily_sequence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEndOfDailySequenceBinding.bind(view)
        setTitle()
        setTexts()
        setClicks()
        // The GIF is loaded only while the fragment has a context, so a detached fragment skips it
        // without throwing.
        context?.let { Glide.with(it).asGif().load(R.raw.eos_flow_and_pulse).into(binding.ivHeartFulThanks) }

        // used as a trigger point to call life event like InApp rating worth EOS activity,
        // show opt-in for complete profile details
        triggerEvents()
    }

    /**
     * Button and label texts are set from resources here rather than left to the layout.
     */
    private fun setTexts() {
        binding.btGoToRecommendedPulse.text = getString(R.string.flow_now)
        binding.btnGotoLibrary.text = getString(R.string.flow_later)
        binding.text.text = getString(R.string.do_you_want_your_recommended_flow_now)
        binding.textMin.text = getString(R.string.ten_min_long)
    }

    private fun setClicks() {
        // A missing CURRENT_DAY_COUNT reads as 0, so it counts as an early day and keeps the user
        // in this flow.
        binding.btGoToRecommendedPulse.setOnClickListener {
            // Go To Recommended Pulse Screen
            val currentDayCount: Int = SharedPref.get().get("CURRENT_DAY_COUNT", 0)!!
            // Condition Check :If Length Of Journey IS below 4 then fragment Stay Else Just finished activity.
            if (currentDayCount < 4) {
                // getting arguments & passing To seamless Transition to next Fragment
                val recommendedFlowsFragment = RecommendedFlowsFragment()
                // The same arguments Bundle is reused, so keys such as recommended_flow_id reach
                // the next screen. add places it over this fragment in flEndOfDailySession without
                // a back stack entry. Example: a count of 3 adds RecommendedFlowsFragment, while 4
                // or more goes to the library.
                recommendedFlowsFragment.arguments = arguments
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.flEndOfDailySession, recommendedFlowsFragment)?.commit()
            } else {
                /*
                * finished Activity Once, Open Library Tab
                * */
                val intent = Intent(context, JourneyQuestions::class.java)
                // The goto extra selects the library tab in the restarted JourneyQuestions.
                intent.putExtra("goto", "GOTO_LIBRARY")
                // Each extra is copied only when its key is present, so an absent key stays absent
                // in the Intent instead of becoming null or false.
                if (arguments?.containsKey("recommended_flow")!!) {
                    intent.putExtra("recommended_flow", arguments?.getString("recommended_flow"))
                }
                if (arguments?.containsKey("if_journey_ended")!!) {
                    intent.putExtra(
                        "if_journey_ended",
                        arguments?.getBoolean("if_journey_ended")
                    )
                }
                startActivity(intent)
                // The new activity is started first, then this activity and those below it with
                // the same affinity are finished, leaving JourneyQuestions as the remaining
                // screen.
                activity?.finishAffinity()
            }
        }
        binding.btnGotoLibrary.setOnClickListener {
            // The button labelled "flow later" opens the reminder dialog instead of going straight
            // to the library.
            setFlowLaterReminder()
        }
    }

    /**
     * This will show Later Reminder For Journey  Pulse  For Later Use
     * save time
     * then go to next screen
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setFlowLaterReminder() {
        // Both strings are captured by the picker and Save lambdas below; they stay empty until a
        // time is picked, and Save checks that.
        var finaleUTCDate = ""
        var finaleESTDate = ""
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog can't be cancelled, so only Save (after a time is picked) or Cancel closes
        // it.
        dialog.setCancelable(false)

        // This local binding shadows the fragment's binding, so every binding reference in this
        // method targets the dialog's views.
        val binding = DialogReminderLaterBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvTitle.text = "Set Flow Later Reminder"


        //set Current Date Of Device
        val c = java.util.Calendar.getInstance()
        c.timeZone = TimeZone.getTimeZone("UTC")
        // The date text is for display only; the request sends the strings made by
        // TimeFormatHelper, not this value.
        val df = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = df.format(c.time)
        Log.e("materialTimePicker: 2 ", "===$formattedDate")
        binding.tvDate.text = formattedDate

        /**
         * Pick A Time For Flow Later Reminder
         */
        binding.ivWatch.setOnClickListener {
            // Get Current Time
            val mcurrentTime: Calendar = Calendar.getInstance()
            // The picker opens at the current local time; the false argument selects a 12-hour
            // clock.
            val hour: Int = mcurrentTime.get(Calendar.HOUR_OF_DAY)
            val minute: Int = mcurrentTime.get(Calendar.MINUTE)
            val mTimePicker = TimePickerDialog(
                activity,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(
                        view: TimePicker?, hourOfDay: Int,
                        minute: Int
                    ) {
                        hourData = hourOfDay.toString()
                        minutesData = minute.toString()
                        //----complete time format-------
                        binding.tvTime.text = TimeFormatHelper.convert24HoursFormatToText(hourOfDay, minute)
                        Log.e("materialTimePicker: 0 ", "$hourData : $minutesData")
                        // The picked local wall-clock time is sent in UTC and in New York time:
                        // both reminder fields describe the same chosen moment.
                        val (utcDate, estDate) = TimeFormatHelper.reminderTimesUtcAndEST(hourOfDay, minute)
                        // Each new pick overwrites both strings, so the last time chosen is the
                        // one sent.
                        finaleUTCDate = utcDate
                        finaleESTDate = estDate
                        Log.e(
                            "materialTimePicker:3 ",
                            "${finaleUTCDate}materialTimePicker:  4 =====$finaleESTDate"
                        )
                    }
                }, hour, minute, false
            )
            mTimePicker.show()
        }

        // set Point Drawable
        Glide.with(requireContext())
            .load(R.raw.point_down)
            .into(binding.ivPointDown)
        Glide.with(requireContext())
            .load(R.raw.point_down)
            .into(binding.ivPointRight)


        binding.btnSave.setOnClickListener {
            // Until onTimeSet has run, finaleUTCDate is empty, so Save only shows a toast and the
            // dialog stays open.
            if (Utils.isEmptyString(finaleUTCDate)) {
                Toaster.shortToast("Please Select Time for Reminder")
            } else {
                // The dialog closes at once; navigation waits for the request callback in
                // saveFlowLaterTime.
                saveFlowLaterTime(finaleUTCDate, finaleESTDate)
                dialog.dismiss()
            }
        }


        binding.btnCancel.setOnClickListener {
            // Cancel skips the request and navigates straight away.
            dialog.dismiss()
            gotoNextScreen()
        }

        dialog.show()
    }

    /**
     * Posts the reminder, then navigates once a response arrives; the loader covers the wait.
     */
    private fun saveFlowLaterTime(finaleUTCDate: String, finaleESTDate: String) {
        showLoader()
        val map = HashMap<String, Any?>()
        // String?.toString() turns a missing recommended_flow_id into the text "null", which is
        // what gets sent.
        map["flow_video_id"] = arguments?.getString("recommended_flow_id").toString()
        // A missing journey_ID is sent as 0.
        map["journey_id"] = SharedPref.get().get("journey_ID", 0)
        map["reminder_time_est"] = finaleESTDate
        map["reminder_time_utc"] = finaleUTCDate
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveFlowLaterTime(map)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        // Only a 200 shows the confirmation; other codes are silent.
                        if (response.code() == 200 && response.isSuccessful) {
                            Toaster.shortToast("Reminder Saved")
                        }
                    } catch (e: Exception) {
                        Log.e("OnException", e.localizedMessage)
                    } finally {
                        // finally runs for every response, error codes included, so the loader
                        // always hides and the user always moves on.
                        hideLoader()
                        gotoNextScreen()
                    }
                }

                override fun onFailure(
                    call: Call<JsonObject?>,
                    t: Throwable
                ) {
                    // On a network failure the loader hides but no navigation happens, and the
                    // dialog has already closed, so the user stays on this screen and can tap
                    // either button again.
                    Log.e("OnFailure", t.localizedMessage)
                    hideLoader()
                }

            })
    }

    private fun gotoNextScreen() {
        // With null arguments this is null, and a missing key reads as false; only an explicit
        // true opens the journey-done dialog.
        val isLastSession = arguments?.getBoolean("if_journey_ended")
        if (isLastSession == true) {
            openJourneyDoneDialog()
        } else {
            /*
            * finished Activity Once, Open Library Tab
            * */
            val intent = Intent(context, JourneyQuestions::class.java)
            intent.putExtra("goto", "GOTO_LIBRARY")
            startActivity(intent)
            activity?.finishAffinity()
        }
    }

    /**
     * Sends the Facebook app event with the stored email; nothing is logged if the fragment has no
     * context.
     */
    private fun logCompletionOfFirstSessionEvent(user_email: String?) {
        val bundle = Bundle()
        bundle.putString("user_email", user_email)
        context?.let {
            AppEventsLogger.newLogger(it).logEvent("completion of first session", bundle)
        }
    }


    /**
     * This Method  will This Will Do Two Work
     * 1.)Show Enjoying Calrito Dialog
     * 2.)Then After Show Open Google Play InApp Review
     */
    @SuppressLint("LongLogTag")
    private fun triggerEvents() {
        // percentSession is reset to 0 each time this screen is created.
        SharedPref.get().save("percentSession", 0)
        val jd = SharedPref.get().get("journey_day", 0)
        // A journey_day of 0, also the value when unset, takes the profile and analytics branch;
        // any other value may lead to the rating prompt.
        if (jd != 0) {
            // The rating prompt is shown at most once. The flag is set in enjoyingCalrito before
            // the dialog appears, so dismissing that dialog still counts.
            if (!SharedPref.get().get("isInAppReviewCame", false)!!) {
                // getting JD
                val journey_day = SharedPref.get().get("journey_day", 0)
                // Only day 1 shows the prompt; days 2 and up do nothing here.
                if (journey_day == 1) {
                    enjoyingCalrito()
                }
            }
        } else {
            // The application context is taken now, while the fragment is attached, because
            // requireContext could throw inside a later callback.
            val appContext = requireContext().applicationContext
            showQusLoader()
            RetrofitClient.getRequest().getProfileDetail().enqueue(object : Callback<ProfileDetails> {
                override fun onResponse(
                    call: Call<ProfileDetails>,
                    response: Response<ProfileDetails>
                ) {
                    hideQusLoader()
                    // Only a 200 logs events; the body fields are read null-safely, so a missing
                    // body or data skips the Facebook event, and the Firebase userId is sent as
                    // the text "null".
                    if (response.code() == 200) {
                        //Facebook App Events: EVENT 1
                        if (response.body()?.data?.utmSource == "facebook")
                            logCompletionOfFirstSessionEvent(
                                SharedPref.get().getStringValue("user_email")
                            )

                        //FireBase : EVENT 1
                        // The application context still serves if the fragment has detached by
                        // the time the response arrives.
                        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
                        val bundle = Bundle()
                        bundle.putString(
                            "userEmail",
                            SharedPref.get().get("user_email", "")
                        )
                        bundle.putString(
                            "userId",
                            response.body()?.data?.id.toString()
                        )
                        firebaseAnalytics?.logEvent("completed_first_session", bundle)
                        // The profile check runs only after both analytics events are logged.
                        checkEmailisNonEmpty(response)
                    }
                }

                override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, "onFailure: ${t.localizedMessage}")
                }
            })
        }
    }

    /**
     * Check validation for Email is registered or not
     * if registered (or registered via gmail) then no actions
     * else show Complete Profile dialog to add it
     */
    private fun checkEmailisNonEmpty(response: Response<ProfileDetails>) {
        // The complete-profile dialog opens only when the email is empty and registerVia is not
        // gmail; a gmail sign-up never sees it.
        val email = response.body()?.data?.email
        if (Utils.isEmptyString(email)) {
            if (SharedPref.get().getStringValue("registerVia") != "gmail") {
                // If the fragment has detached before the response, the dialog is skipped.
                context?.let {
                    CompleteProfileDialog(it, object : CallBack<CompleteProfileBean>() {
                        override fun onSuccess(model: CompleteProfileBean?) {
                            saveCompleteProfile(model)
                        }
                    }).show()
                }
            }
        }
    }

    /**
     * Each field uses toString on a nullable value, so a null model or field is sent as the text
     * "null".
     */
    private fun saveCompleteProfile(model: CompleteProfileBean?) {
        showQusLoader()
        val map = HashMap<String, Any>()
        Log.e(TAG, "saveCompleteProfile: $model")
        map["email"] = model?.email.toString()
        map["countryCode"] = model?.countryCode.toString()
        map["countryIsoCode"] = model?.countryIsoCode.toString()
        map["phone"] = model?.phone.toString()
        RetrofitClient.getRequest().saveCompleteUserProfile(map).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                hideQusLoader()
                // Any code other than 200 goes to ErrorUtils with the raw error body.
                if (response.code() == 200) {
                    try {
                        Toaster.shortToast("User Details Updated")
                        // The new email is kept locally, so later reads of user_email, such as the
                        // first-session analytics bundle, use it.
                        SharedPref.get().save("user_email", model?.email)
                    } catch (e: Exception) {
                    }
                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // A network failure only hides the loader; the entered details are dropped.
                hideQusLoader()
            }
        })
    }

    /**
     * Shared by showQusLoader and hideQusLoader, and reset to null after each hide.
     */
    var qusLoader: QusLoader? = null

    private fun showQusLoader() {
        qusLoader = null
        // A new loader is built on each call; when the fragment has no context it stays null and
        // nothing is shown.
        qusLoader = context?.let {
            QusLoader(
                it,
                GetPercentGif.getPercentGif(requireContext())
            )
        }
        if (qusLoader != null) {
            if (qusLoader?.isShowing!!.not()) {
                qusLoader?.show()
            }
        }
    }

    private fun hideQusLoader() {
        if (qusLoader != null) {
            // It dismisses only a loader that is still showing, then drops the reference either
            // way.
            if (qusLoader?.isShowing!!) {
                qusLoader?.dismiss()
            }
        }
        qusLoader = null
    }

    private fun enjoyingCalrito() {
        // The flag is saved before the dialog opens, so the prompt counts as shown even if the
        // user dismisses it.
        SharedPref.get().save("isInAppReviewCame", true)
        context?.let {
            EnjoyingCalritoDialog(it, object : CallBack<Int>() {
                override fun onSuccess(value: Int?) {
                    // A value of 1 goes to the Play review; any other value, including null, opens
                    // the feedback screen.
                    if (value != null && value == 1) {
                        // Play Review
                        showReviewPopUpForGooglePlay()
                    } else {
                        // Feedback
                        showFeedbackView()
                    }
                }
            }).show()
        }
    }

    private fun showFeedbackView() {
        // The feedback fragment gets this fragment's arguments and is added over it without a back
        // stack entry.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.flEndOfDailySession, FeedbackDevFragment.newInstance(arguments))?.commit()
    }

    /**
     * To open Google Play Review
     */
    private fun showReviewPopUpForGooglePlay() {
        // Exceptions thrown while setting up the review are ignored, and a failed request task
        // shows nothing, so the session flow is never blocked.
        try {
            val manager =
                activity?.let { ReviewManagerFactory.create(it) }
            val request = manager?.requestReviewFlow()
            request?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    // If the activity is gone when the request completes, flow stays null and no
                    // listener is attached.
                    val flow = activity?.let { manager?.launchReviewFlow(it, reviewInfo) }
                    // The Play review API does not report whether a review was left, so completion
                    // only saves the flag again.
                    flow?.addOnCompleteListener {
                        // The flow has finished.
                        SharedPref.get().save("isInAppReviewCame", true)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun openJourneyDoneDialog() {
        activity?.let { fragmentActivity ->
            val journeyId = SharedPref.get().get("journey_ID", 0)
            // A missing journey_ID is passed as 0.
            JourneyDoneDialog(
                fragmentActivity,
                journeyId,
                object : CallBack<Int>() {
                    override fun onSuccess(model: Int?) {
                        // Only a result of 1 leads on to the download dialog; any other result
                        // leaves the user on the done dialog's outcome.
                        if (model != null && model == 1) {
                            // Show Dialog Of Downloading Gif
                            ConfirmDownloadISocreatedGifDialog(
                                activity!!,
                                journeyId,
                                object : CallBack<Int>() {
                                    override fun onSuccess(model: Int?) {
                                        // Exactly 0 starts the download; null or any other value
                                        // goes to the end of the journey.
                                        if (model == null || model != 0) {
                                            JourneyHelperClass.gotToEndOfJourney(requireActivity())
                                        } else {
                                            downloadFile()
                                        }
                                    }
                                }).show()
                        }
                    }
                })
                .show()
        }
    }

    // method to ask for all required permissions
    fun downloadFile() {
        // On API 33 and above no storage permission applies to saving, so the GIF is saved
        // directly; below that, Permission.GifStorage is requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The return keeps the permission request below from running on these versions.
            activity?.let { JourneyHelperClass.saveISocreatedJourneyWithinGifToDeviceStorage(it) }
            return
        }
        permissionManager
            .request(Permission.GifStorage)

            // custom rationale message
            .rationale("Storage Permissions are required to download GIF.")


            // call-back listener
            .checkPermission { granted ->
                // calling download function once permission is granted
                if (granted) {
                    // A refusal does nothing further; the GIF is saved only after permission is
                    // granted.
                    activity?.let { JourneyHelperClass.saveISocreatedJourneyWithinGifToDeviceStorage(it) }
                }
            }
    }


    private var hourData: String? = null
    private var minutesData: String? = null
    /**
     * Only when the host is EndOfDailySessionActivityCalrito is its title set, and it is set to an
     * empty string; other hosts are left alone.
     */
    private fun setTitle() {
        activity?.let {
            if (it is EndOfDailySessionActivityCalrito) {
                it.setTitleEOS("")
            }
        }
    }

    companion object {
        /**
         * The bundle becomes arguments, which is where recommended_flow, recommended_flow_id and
         * if_journey_ended are read from later.
         */
        fun newInstance(bundle: Bundle?): EndOfDailySequenceFragment {
            val endOfDailySequenceFragment = EndOfDailySequenceFragment()
            endOfDailySequenceFragment.arguments = bundle
            return endOfDailySequenceFragment
        }
    }
}
