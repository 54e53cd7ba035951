/*
 * Closes a daily session: it shows a thank-you animation, offers buttons that stack follow-up
 * screens into the host's end-of-session container, and runs one-off prompts chosen by the stored
 * journey day. onViewCreated wires the buttons and then calls triggerEvents, which resets the
 * stored session percentage and branches. On day 0 it fetches the profile, logs first-session
 * analytics and may ask for a missing email, which saveCompleteProfile then posts. On later days
 * it may show a rating dialog that leads either to the in-app review or to a feedback screen.
 * showQusLoader and hideQusLoader share the qusLoader field and bracket each network call.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.feelingHow.activity.FeelingHowActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.EnjoyingCalritoDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.FeedbackDevFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.baseFragment.BaseEODFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen2.RecommendedFlowsFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen3.GoToLibraryFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.QusLoader
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.completeProfile.CompleteProfileBean
import com.calrito.userAction.completeProfile.CompleteProfileDialog

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndOfDailySequenceFragment : BaseEODFragment() {

    /**
     * The current loading dialog, or null when none is open; it is replaced on show and cleared on
     * hide.
     */
    var qusLoader: QusLoader? = null


    companion object {
        /**
         * The bundle becomes this fragment's arguments and is passed on unchanged to the follow-up
         * screens.
         */
        fun newInstance(bundle: Bundle?) =
            EndOfDailySequenceFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Set only inside the day-0 profile callback, just before the first-session event is logged.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    private val TAG = "EndOfDailySequenceFragm"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_end_of_daily_sequence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation loads only while a context exists.
        context?.let {
            Glide.with(it).asGif().load(R.raw.onboarding_screen_2_5).into(requireView().findViewById<ImageView>(R.id.ivHeartFulThanks))
        }

        requireView().findViewById<MaterialButton>(R.id.btLibrary).setOnClickListener {
            val fragment = RecommendedFlowsFragment()
            // The follow-up screen receives the same arguments this fragment got.
            fragment.arguments = arguments
            goToFragment(fragment)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // The extras tell the mood screen it is the end-of-session check and that it should
            // return home afterwards. Finishing this activity keeps it out of the back stack.
            val intent = Intent(activity, FeelingHowActivity::class.java)
            intent.putExtra("feelingHowType", "feelingHowEnd")
            intent.putExtra("goto", "GOTO_HOME")
            startActivity(intent)
            activity?.finish()
        }

        requireView().findViewById<MaterialButton>(R.id.btHome).setOnClickListener {
            goToFragment(GoToLibraryFragment())
        }

        // Runs every time the view is created, so the prompts can reappear after view recreation
        // unless their stored flags stop them.
        triggerEvents()

    }

    private fun logCompletionOfFirstSessionEvent(user_email: String?) {
        val parmas = Bundle()
        parmas.putString("user_email", user_email)
        AppEventsLogger.newLogger(context).logEvent("completion of first session", parmas)
    }

    private fun showQusLoader() {
        // The old reference is dropped, so a fresh loader is built each call when a context
        // exists. A new loader is not yet showing and is therefore shown.
        qusLoader = null
        context?.let {
            qusLoader = QusLoader(
                it,
                GetPercentGif.getPercentGif(it)
            )
        }
        val isQusLoaderShowing = qusLoader != null && qusLoader!!.isShowing
        if (!isQusLoaderShowing) {
            qusLoader?.show()
        }
    }

    private fun hideQusLoader() {
        val isQusLoaderShowing = qusLoader != null && qusLoader!!.isShowing
        if (isQusLoaderShowing) {
            qusLoader?.dismiss()
        }
        // Clearing the field lets the next showQusLoader start from a clean state.
        qusLoader = null
    }

    private fun saveCompleteProfile(_data: CompleteProfileBean?) {
        showQusLoader()
        val params = HashMap<String, Any>()
        Log.e(TAG, "saveCompleteProfile: "+_data )
        // Kotlin turns a null bean or null field into the text "null" here, so the map always
        // carries all four keys.
        params["email"] = _data?.email.toString()
        params["countryCode"] = _data?.countryCode.toString()
        params["countryIsoCode"] = _data?.countryIsoCode.toString()
        params["phone"] = _data?.phone.toString()
        RetrofitClient.getRequest().saveCompleteUserProfile(params).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                hideQusLoader()
                if (response.code() == 200) {
                    try {
                        Toaster.shortToast("User Details Updated")
                        // The email is stored locally only after the server accepts it, so later
                        // analytics read the saved value.
                        SharedPref.get().save("user_email", _data?.email)
                    } catch (ex: Exception) {

                    }

                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideQusLoader()
            }
        })
    }

    private fun triggerEvents() {
        // The session progress is reset to zero whenever this screen opens, whatever the journey
        // day.
        SharedPref.get().save("percentSession", 0)
        // Day 0 runs the first-session path. Day 1 may show the rating dialog. Other values show
        // it only when above 2: for example, 2 fails 2 > 2 and shows nothing, while 3 shows it if
        // the flag is still false.
        when (SharedPref.get().get("journey_day", 0)) {
            0 -> {
                showQusLoader()
                RetrofitClient.getRequest().getProfileDetail().enqueue(object : Callback<ProfileDetails?> {
                    override fun onResponse(call: Call<ProfileDetails?>, response: Response<ProfileDetails?>) {
                        hideQusLoader()
                        if (response.code() == 200) {
                            // The ad-network event is sent only for users whose profile source is
                            // exactly "facebook".
                            if (response.body()?.data?.utmSource == "facebook") {
                                logCompletionOfFirstSessionEvent(SharedPref.get().getStringValue("user_email"))
                            }
                            firebaseAnalytics = Firebase.analytics
                            val bundle = Bundle()
                            bundle.putString("userEmail", SharedPref.get().get("user_email", ""))
                            // A missing body or id is logged as the text "null".
                            bundle.putString("userId", response.body()?.data?.id.toString())
                            firebaseAnalytics?.logEvent("completed_first_session", bundle)

                            // The email prompt comes only after both analytics events have been
                            // sent for a successful response.
                            checkEmailisNonEmpty(response)
                        }
                    }

                    override fun onFailure(call: Call<ProfileDetails?>, t: Throwable) {
                        hideQusLoader()
                        Log.e(TAG, "onFailure: " + t.localizedMessage)
                    }
                })
            }
            1 -> {
                if (!SharedPref.get().get("isInAppReviewCame", false)) {
                    enjoyingCalrito()
                }
            }
            else -> {
                if (!SharedPref.get().get("isInAppReviewCame", false)
                    && SharedPref.get().get("journey_day", 0) > 2) {
                    enjoyingCalrito()
                }
            }
        }
    }

    private fun checkEmailisNonEmpty(response: Response<ProfileDetails?>) {
        val profileDetail = response.body()
        val userMail = profileDetail?.data?.email
        // The prompt appears only when the profile has no email and the user did not register via
        // "gmail"; entering details in the dialog posts them through saveCompleteProfile.
        if (Utils.isEmptyString(userMail) && SharedPref.get().getStringValue("registerVia") != "gmail") {
            context?.let { CompleteProfileDialog(it,object: CallBack<CompleteProfileBean?>() {
                    override fun onSuccess(t: CompleteProfileBean?) {
                        saveCompleteProfile(t)
                    }
            }).show() }
        }
    }

    private fun enjoyingCalrito() {
        // The flag is saved before the dialog opens, so the dialog shows at most once even if the
        // user dismisses it.
        SharedPref.get().save("isInAppReviewCame", true)
        context?.let {
            EnjoyingCalritoDialog(it, object : CallBack<Int?>() {
                override fun onSuccess(response: Int?) {
                    // Only the value 1 leads to the store review; any other value, null included,
                    // opens the feedback screen.
                    if (response == 1) {
                        showReviewPopUpForGooglePlay()
                    } else {
                        showFeedbackView()
                    }
                }
            }).show()
        }
    }

    private fun showFeedbackView() {
        val arguments = arguments
        // The feedback screen is stacked on the same container as goToFragment uses and gets this
        // fragment's arguments.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.flEndOfDailySession, FeedbackDevFragment.newInstance(arguments))
            ?.commit()
    }

    private fun showReviewPopUpForGooglePlay() {
        try {
            val manager = if (activity != null) ReviewManagerFactory.create(activity as Context) else null
            // Requesting review info is asynchronous, so the review launches only if the request
            // succeeded and the fragment still has an activity.
            manager?.requestReviewFlow()?.addOnCompleteListener {
                if (it.isSuccessful) {
                    val reviewInfo = it.result
                    activity?.let { host -> manager.launchReviewFlow(host, reviewInfo) }
                        ?.addOnCompleteListener {
                            // Sets the same flag again once the review flow finishes.
                            SharedPref.get().save("isInAppReviewCame", true)
                        }
                }
            }
        } catch (_: Exception) {
        }
    }

}
