/*
 * Shows the screen that follows sign-up. It tells the user a verification email was sent and lets
 * them check whether the address is verified, resend the email or change the address. onCreateView
 * builds the message from the stored "user_email" and onViewCreated wires the buttons. Each action
 * sends an asynchronous Retrofit call that shows the loader and hides it on response or failure.
 * When the status check succeeds, goToNextScreen either opens HomeScreenActivity or, if a first
 * answer is stored, fetches journeys, saves the chosen one and posts that answer before opening
 * JourneyQuestions.
 */
package com.calrito.userAction.emailVerification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.databinding.FragmentEmailVerificationBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.others.makeUnderlineLinks
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.technical_support.TechnicalSupportActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class EmailVerification : BaseFragment() {


    /**
     * Rebuilt in two places: onCreateView and a successful updateEmail. Because it is lateinit,
     * reading it before onCreateView runs throws.
     */
    lateinit var emailVerificationText: TextView
    lateinit var email: EditText
    lateinit var btnResend: MaterialButton


    /**
     * Nullable, and every use goes through ?. or ?.let, so a layout without tvTime only skips the
     * countdown display.
     */
    var timerView: TextView? = null
    /**
     * Set by the first back press and cleared by a Runnable posted for 2000 ms later. A second
     * press while it is true closes the app.
     */
    private var doubleBackToExitPressedOnce = false


    override
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_email_verification, parent, false)
        loadGif(rootView.findViewById(R.id.ivWaves), R.raw.waves)
        timerView = rootView.findViewById(R.id.tvTime)
        btnResend = rootView.findViewById(R.id.btnResend)
        email = rootView.findViewById(R.id.etEmail)


        emailVerificationText = rootView.findViewById(R.id.tvEmailVerification)

        emailVerificationText.setText(ResourceUtils.getString(R.string.we_have_sent_email))
        // The &#160; entity becomes a non-breaking space before the address. The span set below
        // runs from 0 to length, so it colours that space along with the address.
        val result3 = SpannableString(Html.fromHtml("&#160;${SharedPref.get().getStringValue("user_email")}"))

        result3.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.blue)),
                0, result3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        emailVerificationText.append(result3)

        // The <br> puts the confirm_validation text on its own line after the address.
        emailVerificationText.append(Html.fromHtml("&#160; <br>" + ResourceUtils.getString(R.string.confirm_validation)))

        val result = SpannableString(Html.fromHtml("&#160;${ResourceUtils.getString(R.string.support_mail)}"))

        result.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.blue)),
                0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        emailVerificationText.append(result)

        // The toast runs on every onCreateView, so it shows again whenever the fragment's view is
        // recreated.
        Toaster.longToast("Sign up complete! You will receive shortly an email from support@mail.example to verify your account. Please check your inbox and spam box for an email titled " +
                "Calrito: Verify Your Account")
        return rootView
    }

    /**
     * Bound to the same view that onCreateView inflated, so fields found with findViewById and
     * binding properties refer to one view hierarchy.
     */
    private lateinit var binding: FragmentEmailVerificationBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmailVerificationBinding.bind(view)


        MyLogs.addLog(LogEnums.LogType.MyInfo, "EmailVerification", "BaseUrl => ${SharedPref.get().getStringValue("BASEURL")}")

        // context?.let skips the GIF load when the fragment is not attached.
        context?.let { Glide.with(it).load(R.raw.point_down).into(view.findViewById<ImageView>(R.id.ivPointDown)) }

        binding.ivRefresh.setOnClickListener {

            checkIsEmailIsVerified()

        }
        binding.btSubmit.setOnClickListener { updateEmail() }

        btnResend.setOnClickListener {
            resendEmailVerification()
        }


        val tvTechnicalSuppor = binding.tvTechnicalSuppor

        // Passes the technical-support string paired with a click handler that opens
        // TechnicalSupportActivity.
        makeUnderlineLinks(tvTechnicalSuppor, Pair(ResourceUtils.getString(R.string.str_need_technical_support), View.OnClickListener {
            startActivity(Intent(requireActivity(), TechnicalSupportActivity::class.java))

        }))
    }

    /**
     * Sends a request only when the field is non-empty and matches Patterns.EMAIL_ADDRESS;
     * otherwise it sets an inline error. The match runs on the untrimmed text, so an address with
     * surrounding spaces is rejected before trim() is reached.
     */
    private fun updateEmail() {
        if (!TextUtils.isEmpty(email.text) && Patterns.EMAIL_ADDRESS.matcher(email.text).matches()) {

            showLoader()
            RetrofitClient.getRequest().updateEmail(email.text.toString().trim())
                    .enqueue(object : Callback<JsonObject> {
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            hideLoader()
                            Log.e(TAG, "onFailure: ${t.localizedMessage}")
                            MyLogs.addLog(LogEnums.LogType.MyError, "updateEmail", "onFailure => $t")
                        }

                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            MyLogs.addLog(LogEnums.LogType.MyInfo, "updateEmail", "onResponse => Code: ${response.code()} \n Body: ${response.body()}")

                            try {
                                // Only status 200 counts as success. Any other code passes the
                                // error body to ErrorUtils.parseError.
                                if (response.code() == 200) {
                                    Utils.viewVisible((btnResend))
                                    timerView?.text = null
                                    Toaster.longToast("Email Updated Successfully")
                                    // This save must come before email.setText(null), because it
                                    // reads the field. The rebuilt message below reads
                                    // "user_email" back from SharedPref, so it also depends on
                                    // this save coming first. Unlike onCreateView, this rebuild
                                    // colours the spans with colorPrimary.
                                    SharedPref.get().save("user_email", email.text.toString())
                                    email.setText(null)
                                    // setText replaces the old message, so the appends that follow
                                    // do not pile onto the previous text.
                                    emailVerificationText.setText(ResourceUtils.getString(R.string.we_have_sent_email))
                                    val result3 = SpannableString(Html.fromHtml("&#160;${SharedPref.get().getStringValue("user_email")}"))

                                    result3.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.colorPrimary)),
                                            0, result3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    emailVerificationText.append(result3)

                                    emailVerificationText.append(Html.fromHtml("&#160; <br>" + ResourceUtils.getString(R.string.confirm_validation)))

                                    val result = SpannableString(Html.fromHtml("&#160;${ResourceUtils.getString(R.string.support_mail)}"))

                                    result.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.colorPrimary)),
                                            0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    emailVerificationText.append(result)

                                } else ErrorUtils.parseError(response.errorBody()?.string())

                            } catch (ex: Exception) {

                            } finally {
                                // Runs on the success, error and exception paths, so the loader
                                // never stays up after a response arrives.
                                hideLoader()
                            }

                        }

                    })
        } else {
            email.error = "Valid email required"
        }

    }

    /**
     * Treats any 2xx reply as verified without reading the body. userID is only used in log
     * messages.
     */
    private fun checkIsEmailIsVerified() {
        showLoader()
        val userID = SharedPref.get().getStringValue("user_email")
        MyLogs.addLog(LogEnums.LogType.MyInfo, "checkIsEmailIsVerified", "initiated$userID")
        RetrofitClient.getRequest().checkEmailVerificationStatus()
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        MyLogs.addLog(LogEnums.LogType.MyError, "checkIsEmailIsVerified", "onResponse${t.localizedMessage}$userID")
                        hideLoader()
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {
                            MyLogs.addLog(LogEnums.LogType.MyInfo, "checkIsEmailIsVerified", "onResponse${response.code()}$userID")
                            if (response.isSuccessful) {
                                // The key holds whether verification is still pending (see
                                // KeyValue.isEmailVerifiedPending), so false clears it on this path.
                                SharedPref.get().save("isEmailVerified", false)

                                goToNextScreen()
                            } else ErrorUtils.parseError(response.errorBody()?.string())

                        } catch (ex: Exception) {

                        } finally {
                            hideLoader()
                        }
                    }
                })
    }

    /**
     * On a 200 reply it hides the resend button, starts a two-minute countdown in timerView and
     * posts a delayed re-show of the button. Other replies go to ErrorUtils.parseError.
     */
    private fun resendEmailVerification() {
        showLoader()
        RetrofitClient.getRequest().resendEmailVerification()
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        try {

                            if (response.isSuccessful && response.code() == 200) {
                                Utils.viewInvisible(btnResend)
                                Toaster.shortToast("Verification Email has been resent")
                                // 1000 * 60 * 2 = 120000 ms
                                timerView?.let { reverseTimer(1000 * 60 * 2, it) }
                                // Handler() binds to the current thread's looper. Retrofit on
                                // Android runs callbacks on the main thread, so the posted
                                // Runnable touches the view from there. Both this Runnable and the
                                // timer's onFinish make btnResend visible at about the same
                                // moment.
                                val handler = Handler()
                                // Show the resend button again once the countdown is over
                                handler.postDelayed({
                                    Utils.viewVisible(btnResend)
                                }, 2 * 60 * 1000)
                            } else ErrorUtils.parseError(response.errorBody()?.string())


                        } catch (ex: Exception) {

                        } finally {
                            hideLoader()
                        }

                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e(TAG, "onFailure: ${t.localizedMessage}")
                        hideLoader()
                    }

                })
    }

    /**
     * Shows the countdown in tv and hides it on finish. Ticks come once per second.
     */
    fun reverseTimer(durationMillis: Int, tv: TextView) {
        Utils.viewVisible(tv)
        // The countdown interval is 1000 ms. Each tick rewrites tv, and onFinish hides it and
        // restores the resend button.
        object : CountDownTimer(durationMillis.toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Worked example: millisUntilFinished = 119000 gives seconds 119, minutes 1 and
                // remainingSeconds 59. %02d pads both parts, so the text reads "Resend Email in :
                // 01 : 59".
                val seconds = (millisUntilFinished / 1000).toInt()
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60

                val timerText = "Resend Email in : ${String.format("%02d", minutes)} : ${String.format("%02d", remainingSeconds)}"

                return tv.setText(timerText)
            }

            override fun onFinish() {
                Utils.viewGone(tv)
                Utils.viewVisible(btnResend)
            }
        }.start()
    }

    /**
     * Logs the "email_verified" analytics event with Email_Verified = Verified. It then branches
     * on whether a serialized first answer is stored in "FirstQuestionAnsweredOBJ".
     */
    internal fun goToNextScreen() {
        Toaster.shortToast("Email Verified Successfully")
        val bundle = Bundle()
        bundle.putString("Email_Verified", "Verified")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("email_verified", bundle)
        if (SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ") != null) {
            getAllJourneys()

        } else {


            val intent = Intent(context, HomeScreenActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to
            // this verification screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity?.finish()
        }
    }


    /**
     * Only a 200 reply with non-null data goes further. The loop passes the first entry whose
     * journeyID equals 30 to loadAndSaveJourney and stops there. With no match, a non-200 code or
     * a failure, nothing else happens and the user stays on this screen.
     */
    private fun getAllJourneys() {
        var userID = SharedPref.get().getStringValue("user_email")
        MyLogs.addLog(LogEnums.LogType.MyError, "getAllJourneys-initiated", "=$userID")
        RetrofitClient.getRequest().membershipToJourney().enqueue(object : Callback<MemberShipToJourney> {
            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                val userID = SharedPref.get().getStringValue("user_email")
                MyLogs.addLog(LogEnums.LogType.MyError, "getAllJourneys-onFailure ", t.message + userID)
            }

            override fun onResponse(call: Call<MemberShipToJourney>, response: Response<MemberShipToJourney>) {
                MyLogs.addLog(LogEnums.LogType.MyInfo, "getAllJourneys-onResponse ", "onResponse\n$userID\responsecode = ${response.code()}")

                if (response.code() == 200) {
                    val journeys = response.body()

                    if (journeys?.data != null) {
                        for (d in journeys.data!!) {
                            if (d.journeyID == 30) {
                                loadAndSaveJourney(d)
                                break
                            }
                        }


                    }
                }
            }
        })
    }

    /**
     * Stores the journey's ID, type and background type in SharedPref. It then reads
     * FirstQuestionID (default 0) and uses Gson to turn the stored answer JSON into an Answer.
     * This relies on goToNextScreen having checked that the answer string is present.
     */
    internal fun loadAndSaveJourney(d: Data?) {
        SharedPref.get().save("journey_ID", d?.journeyID)
        SharedPref.get().save("journey_type", d?.journeyType)
        SharedPref.get().save("journey_background_type", d?.journeyBackgroundType)
        val QuestionID = SharedPref.get().get("FirstQuestionID", 0)
        val answer = SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ")


        val answer1 = Gson().fromJson(answer, Answer::class.java)

        saveFirstAnswer(answer1, QuestionID)

    }

    /**
     * Builds the request body for getNextJourneyQuestions. It runs after loadAndSaveJourney has
     * stored the journey fields, and the journey id comes from getCurrentJourneyId. The same
     * question id goes into both questions_id and currentQuestionID. plan_id falls back to -1 when
     * no membership id is stored.
     */
    protected fun saveFirstAnswer(ans: Answer, questionid: Int) {
        val data = HashMap<String, Any>()
        val journeyId = SharedPref.get().getCurrentJourneyId()

        data["journey_id"] = journeyId
        data["questions_id"] = questionid
        data["currentAnswerID"] = ans.answerID
        data["type"] = ans.next_item_type
        data["currentQuestionID"] = questionid
        data["mediaID"] = ""
        data["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).getNextJourneyQuestions(data).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Success means isSuccessful and exactly 200. The journey status is marked
                // InProgress, and JourneyQuestions opens on a cleared task with the
                // GOTO_QUESTIONS_SCREEN extra. Any other reply shows the generic error toast.
                if (response.isSuccessful && response.code() == 200) {
                    JourneyHelperClass.saveUserJourneyStatus("InProgress")
                    val i = Intent(context, JourneyQuestions::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    i.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
                    startActivity(i)
                    activity?.finish()
                } else {
                    Toaster.somethingWentWrong()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }
        })
    }


    /**
     * TAG labels the Log.e calls. newInstance builds the fragment with no arguments.
     */
    companion object {
        var TAG = "EmailVerification"
        fun newInstance():
                EmailVerification {
            val fragment =
                    EmailVerification()
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback starts enabled. Being registered with this fragment as lifecycle owner, it
        // only handles Back while the fragment is at least started and is removed when the
        // fragment is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: a press at t=0 sets the flag and shows the exit toast. A second press
                // at t=1500 ms finds the flag set and calls finishAffinity. Once 2000 ms pass
                // after a press, its posted Runnable clears the flag.
                if (doubleBackToExitPressedOnce) {
                    activity?.finishAffinity()
                }
                doubleBackToExitPressedOnce = true
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
                Toaster.shortToast(R.string.exit)

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


}
