/*
 * Runs the email-and-password sign-in screen and sends taps on its other controls to registration,
 * password reset, another activity, or Facebook and Google sign-in. onCreateView inflates the
 * layout, and onViewCreated binds it and wires every listener, so the binding exists before any
 * click handler can run. A native login checks both fields, connectivity and the Retrofit
 * instance, then posts the credentials. On success it stores the token, user details and signup
 * time in SharedPref before calling isDeepLinkingURLAvailable. Social sign-in details arrive as
 * broadcast extras and are passed to loginWithSocialID as JSON, and onStop unregisters that
 * receiver.
 */
package com.calrito.userAction.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.AESCrypt
import com.calrito.base.App
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.beTheChange.BeTheChangeActivity
import com.calrito.databinding.FragmentLoginBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.others.CallBack
import com.calrito.others.CustomWatcher
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.loadGif
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.service.OnClearFromRecentService
import com.calrito.userAction.forgetPassword.ForgetPassword
import com.calrito.userAction.login.bean.LoginData
import com.calrito.userAction.register.RegisterFragment
import com.calrito.userAction.register.SocialLoginHelper

import java.text.SimpleDateFormat
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : SocialLoginHelper(), View.OnClickListener {

    /**
     * Set in onViewCreated, so it must not be read before the view is created.
     */
    private lateinit var binding: FragmentLoginBinding

    lateinit var sharedPref: SharedPref

    /**
     * Captured in onAttach and used later by the offline dialog and by FirebaseAnalytics inside
     * the network callback.
     */
    lateinit var mContext: Context
    /**
     * Both are assigned only in actionToNativeLogin, just before the request is sent, and are
     * never read before that.
     */
    lateinit var call: Call<JsonObject>
    lateinit var retrofitApi: RetrofitApi

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        private const val TAG = "LoginFragment"
        /**
         * Bundle key under which newInstance stores its caught argument.
         */
        private const val ARG_CAUGHT = "myFragmentBundle"

        fun returnClass() {
            Toaster.shortToast("Login Fragment")
        }

        //Returns the LoginFragment instance
        fun newInstance(caught: String): LoginFragment {
            // Logs an empty message under TAG at error level.
            Log.e(TAG, "")
            val loginFragment = LoginFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CAUGHT, caught)
            loginFragment.arguments = bundle
            return loginFragment
        }
    }

    /**
     * For each pair, finds the first occurrence of the phrase in the current text and marks it
     * clickable, with the click forwarded to the paired listener. For example, if "Terms of Use"
     * starts at index 10, indices 10 to 22 get the span. The spans only take effect together with
     * the movement method and the spannable setText at the end.
     */
    private fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    link.second.onClick(view)
                }
            }
            val startIndexOfLink = this.text.toString().indexOf(link.first)
            spannableString.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // ClickableSpan gets no touch events unless the TextView uses LinkMovementMethod.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view that onCreateView inflated, and has to come before setUpViews, which
        // reads the binding.
        binding = FragmentLoginBinding.bind(view)
        setUpViews(view)
        // Logs the stored base URL, read through the shared SharedPref instance instead of the one
        // created in setUpViews.
        MyLogs.addLog(
            LogEnums.LogType.MyInfo,
            TAG,
            "BaseUrl => " + SharedPref.get().getStringValue("BASEURL")
        )

        binding.ivBack.setOnClickListener {

            // When this activity is the root of its task, going back would leave the app, so the
            // onboarding activity is started instead. Otherwise the normal back handling runs.
            if (activity != null && activity?.isTaskRoot!!) {
                startActivity(
                    Intent(
                        context,
                        OnboardingActivityCalrito::class.java
                    )
                )
            } else
                activity?.onBackPressed()

        }

        // The view is nullable in the binding, so the GIF loads only when the inflated layout
        // contains it.
        binding.ivWaves?.let {
            it.loadGif(R.raw.waves)
        }
        binding.etPassword.transformationMethod = PasswordTransformationMethod()
        // The phrases must match the footer text exactly, since makeLinks finds them with indexOf.
        binding.tvFooter.makeLinks(
            Pair("Terms of Use", View.OnClickListener {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ResourceUtils.getString(R.string.terms_url))
                )
                startActivity(browserIntent)
            }),
            Pair("Privacy Policy", View.OnClickListener {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ResourceUtils.getString(R.string.privacy_url))
                )
                startActivity(browserIntent)
            })
        )
        binding.tvFooter.movementMethod = LinkMovementMethod.getInstance();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)
        // Logs the page-visit analytics event on every view creation, before the inherited
        // onCreate and before arguments is copied into bundle.
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"LOGIN_PAGEVISIT")
        onCreate()

        bundle = arguments
        return rootView
    }

    // Receives the social account details and continues with the social login
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A missing extra turns into the text "null", because toString is called on a nullable
        // String.
        override fun onReceive(context: Context?, intent: Intent) {
            val socialId = intent.getStringExtra("id")
            val firstName = intent.getStringExtra("firstname")
            val email = intent.getStringExtra("email")
            onSocialLoginSuccess(socialId.toString(), firstName.toString(), email.toString())
        }
    }

    override fun onStop() {
        super.onStop()
        // Any exception from unregistering, such as when the receiver is not currently registered,
        // is ignored so that stopping the fragment does not fail.
        try {
            if (mMessageReceiver != null) {
                activity?.unregisterReceiver(mMessageReceiver)
            }
        } catch (e: Exception) {
        }
    }

    private fun setUpViews(view: View?) {
        binding.tvSignup.setOnClickListener(this)
        binding.tvForgetPassword.setOnClickListener(this)
        binding.ivNext.setOnClickListener(this)
        binding.ivLoginFacebook.setOnClickListener(this)
        binding.ivLoginLinkedIn.setOnClickListener(this)
        binding.ivLoginGoogle.setOnClickListener(this)
        binding.btnNotSureLogin.setOnClickListener(this)
        // Creates a separate SharedPref from the fragment context. The login callback later writes
        // the token and user fields through this instance.
        sharedPref = SharedPref(context)

        // Each watcher is given its field, its layout and an error message to use as the text
        // changes. actionToNativeLogin sets these layouts' error text again when the form is
        // submitted.
        binding.etEmail.addTextChangedListener(
            CustomWatcher(
                binding.etEmail,
                binding.tilEmail, "Enter Valid Email", CustomWatcher.EditTextType.Email
            )
        )
        binding.etPassword.addTextChangedListener(
            CustomWatcher(
                binding.etPassword,
                binding.tilPassword, "Valid Password Required", CustomWatcher.EditTextType.Password
            )
        )
    }

    override fun onClick(view: View?) {
        view?.run {
            when (view.id) {
                R.id.tvSignup -> {
                    goToFragment(RegisterFragment.newInstance(""))
                }
                R.id.tvForgetPassword -> {
                    goToFragment(ForgetPassword.newInstance())
                }
                R.id.ivNext -> {
                    actionToNativeLogin()
                }

                R.id.btnNotSureLogin -> {
                    startActivity(Intent(context, BeTheChangeActivity::class.java))
                }

                // LOGIN_TYPE is set before the connectivity check, so it is recorded whether or
                // not sign-in starts now.
                R.id.ivLoginFacebook -> {
                    LOGIN_TYPE = FB_LOGIN
                    if (!App.get().isConnected()) {
                        popUpInternetConnectionDialog()
                    } else {
                        actionLoginToFacebook()
                    }
                }
                R.id.ivLoginGoogle -> {
                    LOGIN_TYPE = GOOGLE_LOGIN
                    if (!App.get().isConnected()) {
                        popUpInternetConnectionDialog()
                    } else {
                        actionGoogleLogin()
                    }
                }
            }
        }
    }

    private fun actionToNativeLogin() {
        // Resetting to -1 means that the offline dialog's retry lands in the else branch below and
        // runs native login again. It reaches Facebook or Google only if LOGIN_TYPE was changed to
        // one of those before the retry.
        LOGIN_TYPE = -1
        if (!App.get().isConnected()) {
            val dialog = InternetConnectionDialog(mContext, object : CallBack<Int>() {
                // Connectivity is checked again when the dialog reports success. If the device is
                // still offline, the other connection popup is shown instead of retrying.
                override fun onSuccess(t: Int?) {
                    if (!App.get().isConnected()) {
                        popUpInternetConnectionDialog()
                    } else {
                        if (LOGIN_TYPE == GOOGLE_LOGIN) {
                            actionGoogleLogin()
                        } else if (LOGIN_TYPE == FB_LOGIN) {
                            actionLoginToFacebook()
                        } else {
                            actionToNativeLogin()
                        }
                    }
                }
            })
            dialog.show()
        } else {
            // Both fields are checked before returning, so both errors can show at once. With an
            // empty email and password "x", the email error is set, the password error is cleared
            // and the method returns.
            var isValid = true
            if (TextUtils.isEmpty(binding.etEmail.text) || !Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text)
                    .matches()
            ) {
                isValid = false
                binding.tilEmail.error = "Please enter valid email"
            } else {
                binding.tilEmail.error = null
            }


            if (TextUtils.isEmpty(binding.etPassword.text)) {
                isValid = false
                binding.tilPassword.error = "Please enter the password"
            } else {
                binding.tilPassword.error = null
            }

            if (!isValid) {
                return
            }

            // If no Retrofit instance is available, only an alert is shown and no request or
            // loading dialog is made.
            if (RetrofitClient.getRegisterRetrofit() == null) {
                AlertDialog.Builder(requireContext())
                    .setMessage("Something went wrong. Please try again later.")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            } else {
                context?.let {
                    createDialogForFragmentWithLayout(
                        it,
                        R.layout.dialog_loading
                    )
                }
                // The loading dialog stays up until onFailure or onResponse hides it.
                showDialogForFragment()

                retrofitApi = RetrofitClient.getRegisterRetrofit()
                    .create(RetrofitApi::class.java)

                val param = HashMap<String, String>()
                param["email"] = binding.etEmail.text.toString()
                param["password"] = binding.etPassword.text.toString()

                // The password is stored encrypted with AESCrypt and the native-login flag is set
                // before the server answers, so both are present even if the login fails.
                sharedPref.save("user_password", AESCrypt.encrypt(binding.etPassword.text.toString()))
                sharedPref.save("is_native_login", true)

                call = retrofitApi.loginWithEmail(param)
                call.enqueue(object : Callback<JsonObject> {
                    // Network or conversion failures go to ErrorUtils.onFailure, and nothing is
                    // written to SharedPref here.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        hideDialogForFragment()
                        ErrorUtils.onFailure(t)
                        MyLogs.addLog(
                            LogEnums.LogType.MyError,
                            "loginWithEmail",
                            "onFailure => $t"
                        )
                    }

                    override fun onResponse(
                        call: Call<JsonObject>, response: Response<JsonObject>
                    ) {

                        if (response.isSuccessful) {

                            hideDialogForFragment()
                            // OnClearFromRecentService is started only after a successful
                            // response.
                            activity?.startService(
                                Intent(
                                    context,
                                    OnClearFromRecentService::class.java
                                )
                            )
                            Toaster.shortToast(R.string.success_login)

                            val successJsonObject =
                                response.body()?.get("success")?.asJsonObject

                            // Fall back to the partial token when no full token is returned
                            if (successJsonObject?.has("token")!!) {
                                // Given a body like {"success":{"partial_token":"abc"}}, there is
                                // no "token" key, so "abc" is stored under "token".
                                sharedPref.save(
                                    "token",
                                    successJsonObject.get("token")?.asString
                                )
                            } else {
                                sharedPref.save(
                                    "token",
                                    successJsonObject.get("partial_token")?.asString
                                )
                            }
                            // The whole body is parsed again into LoginData, and the stored user
                            // fields below come from its data object.
                            loginBean =
                                Gson().fromJson(response.body().toString(), LoginData::class.java)

                            MyLogs.addLog(
                                LogEnums.LogType.MyInfo,
                                "loginWithEmail",
                                "onResponse => Code: " + response.code() +
                                        " \n UserID: " + loginBean.data.userUniqueCustomId
                            )
                            // Stores the account creation time as epoch milliseconds under
                            // userSignupTime.
                            sharedPref.save(
                                "userSignupTime",
                                timeStampConverter(loginBean.data.createdAt)
                            )
                            sharedPref.save("user_login", loginBean.data.name)
                            sharedPref.save("user_email", loginBean.data.email)

                            sharedPref.save(
                                "user_unique_custom_id",
                                loginBean.data.userUniqueCustomId
                            )

//                send_firebase_Event
                            val params = Bundle()
                            // Logs a "login" analytics event whose bundle has the key and value
                            // both set to "Login".
                            params.putString("Login", "Login")
                            FirebaseAnalytics.getInstance(mContext)
                                .logEvent("login", params)

                            // A fragment left before the answer came has no screen to go on from.
                            if (isAdded) isDeepLinkingURLAvailable()
                        } else {
                            hideDialogForFragment()
                            // The log line holds the errorBody object itself. Its text is read
                            // separately, once, for ErrorUtils.parseError.
                            MyLogs.addLog(
                                LogEnums.LogType.MyError,
                                "loginWithEmail",
                                "onErrorBody => Code: " + response.code() +
                                        " \n Body: " + response.errorBody()
                            )
                            // Any exception from reading or parsing the error body is only
                            // printed, so a bad error payload cannot end the callback with an
                            // exception.
                            try {
                                ErrorUtils.parseError(
                                    response.errorBody()?.string()
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns milliseconds
     * since the epoch. Text in any other format makes parse throw ParseException.
     */
    private fun timeStampConverter(dateString: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(dateString)
        return date!!.time
    }

    /**
     * Repackages the broadcast fields as JSON with keys email, id and name, and passes them to
     * loginWithSocialID.
     */
    override fun onSocialLoginSuccess(socialId: String, name: String, email: String) {
        val jsonObject = JSONObject()
        jsonObject.put("email", email)
        jsonObject.put("id", socialId)
        jsonObject.put("name", name)
        loginWithSocialID(jsonObject)
    }
}
