/*
 * Runs the sign-up screen. It checks the name, email, password, confirmation and terms box, posts
 * a registration request, and saves the returned token and user fields to shared preferences. It
 * then posts a free membership purchase and, once that succeeds, opens email verification. The
 * order matters: onAttach sets mCtx, and setupViews uses mCtx to bind every lateinit view before
 * onCreateView adds the footer links. A register tap then runs actionNativeRegistration, then
 * purchaseFreeMemberShip, then navigateToNextView, and each step is started from the previous
 * step's network callback.
 */
package com.calrito.userAction.register

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hbb20.CountryCodePicker
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.notification.RefreshNotificationToken
import com.calrito.others.CallBack
import com.calrito.others.CustomWatcher
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.service.OnClearFromRecentService
import com.calrito.userAction.emailVerification.EmailVerification
import com.calrito.userAction.login.LoginFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap
import kotlin.Pair
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A simple [Fragment] subclass. Use the [RegisterFragment.newInstance] factory method to create
 * an instance of this fragment.
 */
class RegisterFragment : BaseFragment(), View.OnClickListener {

    /**
     * The input views here and below are lateinit and are assigned only in setupViews, so reading
     * any of them before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var email: EditText
    lateinit var password: EditText
    lateinit var confirmPassword: EditText

    lateinit var phone: EditText
    lateinit var name: EditText
    lateinit var countryPicker: CountryCodePicker


    lateinit var tEmail: TextInputLayout
    lateinit var tPassword: TextInputLayout
    lateinit var tPhone: TextInputLayout
    lateinit var tName: TextInputLayout
    lateinit var tilConfirmPassword: TextInputLayout

    lateinit var checkBox: CheckBox

    /**
     * Both are reassigned on every registration attempt, so they only ever hold the most recent
     * request.
     */
    lateinit var retrofitApi: RetrofitApi
    lateinit var call: Call<JsonObject>

    lateinit var signin: TextView
    lateinit var footer: TextView
    lateinit var vFBButton: LoginButton

    var endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Created in setupViews from mCtx; the registration callback saves the token and user fields
     * through this instance.
     */
    lateinit var sharedPref: SharedPref
    val TAG_1 = RegisterFragment::class.java.name
    /**
     * Set here because onAttach runs before onCreateView, which lets setupViews build SharedPref
     * from it.
     */
    lateinit var mCtx: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCtx = context
    }


    fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(this.text)
        for (link in links) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    link.second.onClick(view)
                }
            }
            // indexOf matches only the first occurrence, so a phrase that appears twice is linked
            // only once.
            val startIndexOfLink = this.text.toString().indexOf(link.first)
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.movementMethod = LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
        // SPANNABLE keeps the clickable spans attached when the text is set back on the view.
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_signup, container, false)

        // Must run before makeLinks below, because footer is bound inside setupViews.
        setupViews(view)
        MyLogs.addLog(
            LogEnums.LogType.MyInfo,
            "RegisterFragment",
            "BaseUrl => ${SharedPref.get().getStringValue("BASEURL")}"
        )

        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "REGISTER_PAGEVISIT")

        // Each phrase opens a URL taken from string resources in whatever app handles ACTION_VIEW
        // for it.
        footer.makeLinks(
            Pair("Terms of Use", View.OnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ResourceUtils.getString(R.string.terms_url))
                    )
                )
            }),
            Pair("Privacy Policy", View.OnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ResourceUtils.getString(R.string.privacy_url))
                    )
                )
            })
        )

        return view
    }

    private fun setupViews(view: View) {
        sharedPref = SharedPref(mCtx)
        val ivWaves = view.findViewById<ImageView>(R.id.ivWaves)
        ivWaves.loadGif(R.raw.waves)
        signin = view.findViewById(R.id.tv_signin)
        countryPicker = view.findViewById<CountryCodePicker>(R.id.ccp)
        name = view.findViewById(R.id.etName)
        checkBox = view.findViewById(R.id.chSignup)
        email = view.findViewById(R.id.etEmail)
        footer = view.findViewById(R.id.tvFooter)
        footer.movementMethod = LinkMovementMethod.getInstance()
        password = view.findViewById(R.id.etPassword)
        confirmPassword = view.findViewById(R.id.etConfirmPassword)
        tilConfirmPassword = view.findViewById(R.id.tilConfirmPassword)
        phone = view.findViewById(R.id.etPhoneNumber)
        tEmail = view.findViewById(R.id.tilEmail)
        tPassword = view.findViewById(R.id.tilPassword)
        tPhone = view.findViewById(R.id.tilPhone)
        tName = view.findViewById(R.id.tilName)

        val register = view.findViewById<ImageView>(R.id.ivRegister)

        // The register image and the sign-in text both go to onClick, which tells them apart by
        // view id.
        register.setOnClickListener(this)
        signin.setOnClickListener(this)


        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            activity?.onBackPressed()
        }

        // These watchers give feedback while the user types; actionNativeRegistration repeats its
        // own checks on submit and does not rely on them.
        email.addTextChangedListener(
            CustomWatcher(
                email, tEmail, "Enter Valid Email",
                CustomWatcher.EditTextType.Email
            )
        )
        password.addTextChangedListener(
            CustomWatcher(
                password, tPassword, "Valid Password Required",
                CustomWatcher.EditTextType.Password
            )
        )
        name.addTextChangedListener(
            CustomWatcher(
                name, tName, "Valid Name Required", CustomWatcher
                    .EditTextType.UserName
            )
        )

        confirmPassword.addTextChangedListener(
            CustomWatcher(
                confirmPassword, tilConfirmPassword, "Valid Password Required", CustomWatcher
                    .EditTextType.ConfirmPassword
            )
        )

    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {

            R.id.ivRegister -> {
                actionNativeRegistration(false, null)
            }

            R.id.tv_signin -> {
                goToFragment(LoginFragment())
            }
        }
    }

    /**
     * Returns early when offline and shows a dialog that retries. Otherwise it runs every check
     * without stopping at the first failure, so all bad fields show their errors together; isValid
     * collects the results.
     */
    private fun actionNativeRegistration(isSocial: Boolean, data: JSONObject?) {
        if (!App.get().isConnected()) {
            popUpInternetConnectionDialog()
            return
        }
        var isValid = true

        val hashMap = HashMap<String, Any>()

        // Only an empty name fails here; a name made only of spaces passes.
        if (TextUtils.isEmpty(name.text)) {
            isValid = false
            tName.error = "Please enter the name"
        } else {
            tName.error = null
        }

        if (!TextUtils.isEmpty(email.text) && Patterns.EMAIL_ADDRESS
                .matcher(email.text).matches()
        ) {
            tEmail.error = null
        } else {
            isValid = false
            tEmail.error = "Please enter valid email"
        }

        if (TextUtils.isEmpty(password.text)) {
            isValid = false
            tPassword.error = "Please enter the password"
        } else {
            tPassword.error = null
        }

        // The terms box has no field error, so its failure is shown as a toast instead.
        if (!checkBox.isChecked) {
            Toaster.shortToast("Please accept Terms and conditions")
            isValid = false
        }

        // Both values are trimmed first, so "abc " and "abc" count as equal. Two empty fields also
        // match here, but the empty-password check above has already failed that case.
        if ((confirmPassword.text.toString()
                .trim()) != (password.text.toString().trim())
        ) {
            isValid = false
            tilConfirmPassword.error = "Password Mismatch"
        } else {
            tilConfirmPassword.error = null
        }

        if (!isValid) {
            return
        }


        // Checked after validation and before any request is built, so a missing client shows a
        // dialog and sends nothing.
        if (RetrofitClient.getRegisterRetrofit() == null) {

            AlertDialog.Builder(requireContext())
                .setMessage("Something went wrong. Please try again later.")
                .setPositiveButton("OK") { p, _ -> p.dismiss() }
                .create().also { it.show() }
            return
        }

        // Read from preferences on every attempt; only the two values matched below add campaign
        // fields.
        val source = SharedPref.get().getStringValue("UTM_SOURCE")

        hashMap["name"] = name.text.toString()
        hashMap["password"] = password.text.toString()
        hashMap["phone"] = phone.text.toString()
        hashMap["register_type"] = "native"
        hashMap["email"] = email.text.toString()
        hashMap["countryCode"] = countryPicker.selectedCountryCode
        hashMap["countryIsoCode"] = countryPicker.selectedCountryNameCode

        // c_password is filled from the password field; the confirmation field was only compared
        // locally above.
        hashMap["c_password"] = password.text.toString()
        hashMap["device_type"] = "android"


        // Any other non-empty source adds no campaign fields, and only the first recognised value
        // also adds a referral code.
        if (!Utils.isEmptyString(source)) {
            if (source == "facebook") {
                hashMap["utm_source"] = "facebook"
                hashMap["utm_medium"] = "ad"
                hashMap["referral_code"] = "SOC-FACEBOOK"
            } else if (source == "vigyaa") {
                hashMap["utm_source"] = "vigyaa"
                hashMap["utm_medium"] = "website-ad"
            }
        }

        // The loading dialog is hidden in the failure, error-body and exception paths, and just
        // before the membership request starts.
        createDialogForFragmentWithLayout(requireContext(), R.layout.dialog_loading)
        showDialogForFragment()

        retrofitApi = RetrofitClient.getRegisterRetrofit().create(RetrofitApi::class.java)
        call = retrofitApi.register(hashMap)
        // The request runs asynchronously; Retrofit delivers these callbacks on the Android main
        // thread, so the views and dialogs can be touched directly.
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e(TAG_1, "onFailure ${t.localizedMessage}")
                hideDialogForFragment()
                MyLogs.addLog(LogEnums.LogType.MyError, "register", "onFailure => $t")

            }

            @SuppressLint("SimpleDateFormat")
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    // Only a successful response whose body has a "success" key goes on to save
                    // data and buy the membership; any other successful response does nothing
                    // here.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            if (response.body()?.has("success")!!) {
                                // Gson maps the whole body onto RegisterBean; the values saved
                                // below are read from its success object.
                                val registerBean = Gson().fromJson<RegisterBean>(
                                    response.body()
                                    , RegisterBean::class.java
                                )
                                sharedPref.save("token", registerBean.success.token)
                                // The name and email are taken from the request map, not from the
                                // response.
                                sharedPref.save(
                                    "user_login",
                                    hashMap["name"] as String?
                                )
                                sharedPref.save(
                                    "user_email",
                                    hashMap["email"] as String?
                                )
                                sharedPref.save(
                                    "user_unique_custom_id",
                                    registerBean.success.userUniqueCustomId
                                )
                                sharedPref.save(
                                    "isEmailVerified",
                                    true
                                )
                                // If createdAt does not parse, the ParseException falls to the
                                // catch below. The token and the keys saved before it stay stored,
                                // and no membership request is made.
                                sharedPref.save(
                                    "userSignupTime",
                                    timeStampConverter(registerBean.success.createdAt)
                                )
                                MyLogs.addLog(
                                    LogEnums.LogType.MyInfo,
                                    "register",
                                    "onResponse => Code: ${response.code()} \n UserID: ${registerBean.success.userUniqueCustomId}"
                                )
                                val ecommerceBundle = Bundle()
                                ecommerceBundle.putString("completed_signup", "completed_signup")
                                FirebaseAnalytics.getInstance(requireContext()).logEvent(
                                    "completed_signup",
                                    ecommerceBundle
                                )
                                hideDialogForFragment()
                                // Starts the second request; navigation happens only after that
                                // one succeeds.
                                purchaseFreeMemberShip()
                            }
                        }

                    } else {
                        hideDialogForFragment()
                        // Passes the raw error text to ErrorUtils; the log below records the body
                        // object itself, not its text.
                        ErrorUtils.parseError(response.errorBody()?.string())
                        MyLogs.addLog(
                            LogEnums.LogType.MyError,
                            "register",
                            "onErrorBody => Code: ${response.code()} \n Body: ${response.errorBody()}"
                        )
                    }
                } catch (e: Exception) {
                    // Any exception while handling the response, parsing included, hides the
                    // dialog and is only logged.
                    hideDialogForFragment()
                    Log.e("Catch ", e.localizedMessage)
                    MyLogs.addLog(LogEnums.LogType.MyError, "register", "onResponseException => $e")
                }
            }
        })
    }

    /**
     * Parses the server's creation time with a fixed pattern in the device's default time zone and
     * returns milliseconds since the epoch. A string that does not match the pattern throws
     * ParseException to the caller.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    private fun timeStampConverter(dateStr: String): Long {

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(dateStr)
        return date.time

    }

    /**
     * Posts a fixed membership purchase map through the user-details client and goes to the next
     * screen only when the server answers with code 200.
     */
    private fun purchaseFreeMemberShip() {

        val map = HashMap<String, Any>()

        map["membershipID"] = 1
        map["transactionNo"] = "444444444444444sss4"
        map["amountPaid"] = "0"


        // The request is asynchronous; both callbacks call hideLoader before doing anything else.
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).purchaseMemberShip(map)
            .enqueue(object :

                Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideLoader()
                    ErrorUtils.onFailure(t)
                    Log.e("TAG", "on failure ${t.localizedMessage}")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideLoader()
                    Log.e("TAG", "on response ")
                    // Only code 200 continues; every other code goes to ErrorUtils.
                    if (response.code() == 200 && response.isSuccessful) {

                        try {
                            // Any exception thrown while navigating is caught and dropped, so the
                            // user stays on this screen without a message.
                            navigateToNextView()
                        } catch (e: Exception) {

                        }

                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }

            })
    }


    /**
     * Runs only after both requests have succeeded: it refreshes the notification token, shows a
     * success toast, starts OnClearFromRecentService, then replaces this screen with
     * EmailVerification.
     */
    private fun navigateToNextView() {
        RefreshNotificationToken.getToken()
        Toaster.shortToast(R.string.success_register)
        activity?.startService(Intent(context, OnClearFromRecentService::class.java))
        goToFragment(EmailVerification.newInstance())
    }


    /*
    * Dialogs Start */

    fun popUpInternetConnectionDialog() {
        // When the dialog reports success, connectivity is checked again. Still offline reopens
        // the dialog, and it can do so any number of times; once online, the whole registration
        // reruns with the current field values.
        InternetConnectionDialog(requireContext(), object : CallBack<Int>() {
            override fun onSuccess(type: Int?) {
                if (!App.get().isConnected()) {
                    popUpInternetConnectionDialog()
                } else {
                    actionNativeRegistration(false, null)
                }
            }
        }).show()
    }


    /**
     * newInstance stores its string in the arguments under the key "RegisterFragment"; nothing in
     * this class reads that argument back.
     */
    companion object {
        private const val ARG_EXTRA = "RegisterFragment"

        fun newInstance(string: String): Fragment {
            val fragment = RegisterFragment()
            val args = Bundle()
            args.putString(RegisterFragment.ARG_EXTRA, string)
            fragment.arguments = args
            return fragment
        }
    }
}
