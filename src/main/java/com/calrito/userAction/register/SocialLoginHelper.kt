/*
 * Runs Google and Facebook sign-in inside an abstract fragment, registers the signed-in user with
 * the backend, and then sends them to the right screen. actionGoogleLogin and
 * actionLoginToFacebook start the provider flows. Their results come back through
 * onActivityResult, then handleSignInResult and updateUI for Google, or onSuccess and a Graph
 * request for Facebook, and both paths end in the subclass's onSocialLoginSuccess.
 * loginWithSocialID stores the token and profile data, fills one of two response beans and
 * continues through isDeepLinkingURLAvailable and checkMembershipValidity to navigateToNextView.
 * onCreate must run first, because it sets the lateinit Google client and Facebook callback
 * manager that the later steps read.
 */
package com.calrito.userAction.register

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.AllJourneyStatusBean
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.notification.RefreshNotificationToken
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.service.OnClearFromRecentService
import com.calrito.userAction.emailVerification.EmailVerification
import com.calrito.userAction.login.bean.FirstTimeSocialLogin
import com.calrito.userAction.login.bean.LoginData
import com.calrito.userAction.login.bean.SocialLoginBean
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Subclasses supply onSocialLoginSuccess, and the fragment registers itself as the Facebook login
 * callback, so onSuccess, onCancel and onError below receive the Facebook SDK results.
 */
abstract class SocialLoginHelper : BaseFragment(), FacebookCallback<LoginResult> {

    /**
     * These values are stored in LOGIN_TYPE and passed to InternetConnectionDialog, so a retry can
     * restart whichever provider the user last chose.
     */
    protected val GOOGLE_LOGIN = 1
    protected val FB_LOGIN = 2

    /**
     * navigateToNextView reads loginBean without an isInitialized check, so it must be assigned
     * before that method reaches its final branches, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  loginBean : LoginData
    /**
     * Only one of socialloginBean and firstTimeSocialLogin is assigned for a given register
     * response, and navigateToNextView uses their isInitialized state to tell which response shape
     * arrived.
     */
    lateinit var socialloginBean : SocialLoginBean
    lateinit var firstTimeSocialLogin: FirstTimeSocialLogin
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Parses the server's createdAt strings into epoch milliseconds for "userSignupTime", so the
     * pattern has to match the server format or parse throws ParseException inside the response
     * callback.
     */
    var endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    lateinit var callbackManager: CallbackManager
    val TAG = "SocialLoginHelper"
    /**
     * Stays -1 until a login action runs, and with -1 the retry dialog's success handler starts
     * neither provider.
     */
    var LOGIN_TYPE = -1
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * isDeepLinkingURLAvailable reads this, and a null bundle is treated the same as having no
     * deep-link key.
     */
    var bundle: Bundle? = null

    /**
     * Must run before actionGoogleLogin and before any onActivityResult, since both read the
     * lateinit fields set here. The !! throws if the fragment has no context yet. Signing out
     * right away drops any cached Google account, so the account chooser appears again on the next
     * sign-in.
     */
    fun onCreate() {
        callbackManager = CallbackManager.Factory.create()
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        mGoogleSignInClient = context?.let { GoogleSignIn.getClient(it, gso) }!!
        mGoogleSignInClient.signOut()
    }


    /**
     * Picks the post-login destination. A stored first answer takes priority and goes through
     * getJourneyStatus. Otherwise the code checks the response bean that was filled. For example,
     * a socialloginBean with hasSuggestedJourney "false" goes straight home, while "true" with two
     * membership entries sets isAssessmentPending and goes through navigateToFeelingHow. The
     * comparisons use the exact string "false", so null or any other value falls through to the
     * membership check.
     */
    fun navigateToNextView() {
        RefreshNotificationToken.getToken()
        // A stored "FirstQuestionAnsweredOBJ" means an answer was captured before login, so the
        // journey-status request decides the next screen.
        if(SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ")!=null){
            getJourneyStatus()
        }else {
            // Returning social users arrive here, because loginWithSocialID fills socialloginBean
            // only when the response has a "data" key.
            if (::socialloginBean.isInitialized) {
                if (socialloginBean.data.hasSuggestedJourney == "false") {
                    Log.e(TAG, "hasSuggestedJourney: ")
                    goToAfterAuthOnboardingSequence()
                } else if (socialloginBean.membershipDetail != null && socialloginBean.membershipDetail.size > 0)
                {
                    SharedPref.get().save("isAssessmentPending", "yes")
                    navigateToFeelingHow()
                } else {
                    goToAfterAuthOnboardingSequence()
                }

            } else if (::firstTimeSocialLogin.isInitialized) {
                if(SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ")!=null){
                    getAllJourneys()
                }else {
                    val i = Intent(context, HomeScreenActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    activity?.finish()
                }
            } else if(loginBean.isEmailVerified == "false"){
                SharedPref.get().save("isEmailVerified", true)
                goToFragment(EmailVerification.newInstance())

            } else if (loginBean.data.hasSuggestedJourney == "false") {
                Log.e(TAG, "hasSuggestedJourney: false")
                goToAfterAuthOnboardingSequence()
            } else if (loginBean.membershipDetail != null && loginBean.membershipDetail.size > 0) {
                SharedPref.get().save("isAssessmentPending", "yes")
                navigateToFeelingHow()
            } else {
                goToAfterAuthOnboardingSequence()
            }
        }
    }

    // Registers the free membership with a fixed placeholder transaction
    private fun purchaseFreeMemberShip() {
        // These values are sent exactly as written, and the request is not tied to any real
        // payment flow.
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["membershipID"] = 1
        params["transactionNo"] = "444444444444444sss4"
        params["amountPaid"] = "0"
        // getUserDetails() is asserted non-null here, so a null client throws before the request
        // is enqueued.
        RetrofitClient.getUserDetails()!!.create(RetrofitApi::class.java)
            .purchaseMemberShip(params).enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    hideLoader()
                    Log.e(TAG, "on response ")
                    // A successful purchase starts routing again through navigateToNextView, and
                    // any exception thrown while routing is swallowed here.
                    if (response.code() == 200 && response.isSuccessful) {
                        try {
                            navigateToNextView()
                        } catch (e: Exception) {

                        }
                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideLoader()
                    ErrorUtils.onFailure(t)
                    Log.e(TAG, "on failure " + t.localizedMessage)
                }
            })
    }


    /**
     * The clear-task flags remove the login screens from the back stack, so pressing back from
     * HomeScreenActivity cannot return here.
     */
    private fun goToAfterAuthOnboardingSequence() {
        val i = Intent(context, HomeScreenActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        activity?.finish()
    }

    /**
     * Stores the current time in the formatter's pattern as "LAST_TIME_APP_USED", then opens
     * HomeScreenActivity in a cleared task.
     */
    private fun navigateToFeelingHow() {
        Log.e(TAG, "navigateToFeelingHow: ")
        SharedPref.get().save("LAST_TIME_APP_USED", formatter.format(Calendar.getInstance().time))
        val intent: Intent = Intent(
            context,
            HomeScreenActivity::class.java
        )
        val extras = intent.extras

        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Both provider paths call this with the provider's user id, display name and email, in that
     * order, which differs from the Graph field order.
     */
    abstract fun onSocialLoginSuccess(
        socialId: String,
        name: String,
        email: String
    )

    /**
     * A missing id, email or display name returns silently, with no callback and no log. Only an
     * entirely null account produces the "UPDATE ACCOUNT NULL" log.
     */
    private fun updateUI(account: GoogleSignInAccount?) {
        account?.let {
            val id = it.id ?: return
            val email = it.email ?: return
            val displayName = it.displayName ?: return
            onSocialLoginSuccess(id,displayName,email)
        } ?: Log.e(TAG, "UPDATE ACCOUNT NULL")
    }

    /**
     * Logging out first forces a new Facebook login instead of reusing a session. The callback is
     * registered right after the login request, before the SDK result comes back through
     * onActivityResult and callbackManager. Any exception is swallowed, so a failure here shows
     * the user nothing.
     */
    fun actionLoginToFacebook() {
        try {
            SharedPref(context).save("registerVia", "facebook")
            LOGIN_TYPE = FB_LOGIN
            LoginManager.getInstance().logOut()

            LoginManager.getInstance().logInWithReadPermissions(
                this, listOf("public_profile, email")
            )
            LoginManager.getInstance().registerCallback(callbackManager, this)
        } catch (e: Exception) {

        }
    }

    /**
     * The request code 1001 must match the check in onActivityResult, or the Google result is
     * never handled.
     */
    fun actionGoogleLogin() {
        try {
            SharedPref(context).save("registerVia", "gmail")
            LOGIN_TYPE = GOOGLE_LOGIN
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, 1001)
        } catch (e: Exception) {

        }
    }

    /**
     * Requests the id, name, link and email fields for the current token. optString returns an
     * empty string for a missing key, so a user who withheld email reaches onSocialLoginSuccess
     * with an empty email. A null object, for example on a Graph error, makes nothing happen.
     */
    private fun onLoginSuccessGetUserDetails(vAccessToken: AccessToken) {
        val request: GraphRequest = GraphRequest.newMeRequest(vAccessToken) { `object`, response ->
            Log.d(
                TAG, "onLoginSuccessGetUserDetails " +
                        "" + `object`.toString() + " -- " + response
            )
            `object`?.let {
                val social_id = it.optString("id") ?: ""
                val user_name = it.optString("name")
                val email = it.optString("email")
                onSocialLoginSuccess(social_id,user_name,email)
            }

        }
        val parameters: Bundle = Bundle().apply {
            putString("fields", "id,name,link,email")
        }
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * With no access token in the result, nothing follows. With a token, the code records
     * "registerVia" again and fetches the profile.
     */
    override fun onSuccess(result: LoginResult) {
        result.toString()?.let {
            Log.d(TAG, it)
        }
        result.accessToken?.let {
            SharedPref(context).save("registerVia", "facebook")
            onLoginSuccessGetUserDetails(it)
        }


    }


    override fun onCancel() {
        Toaster.shortToast("Login canceled")
        Log.e(TAG, "cancel")
    }

    override fun onError(error: FacebookException) {
        error.message?.let {
            Toaster.shortToast(it)
        }
        Log.d(TAG, error.toString())
    }

    /**
     * Open so subclasses can override it. It logs the "finish_sign_up" app event through the
     * application-wide logger, with the email as its only parameter.
     */
    open fun logFinish_sign_upEvent(user_email: String) {
        val params = Bundle()
        params.putString("user_email", user_email)
        AppEventsLogger.newLogger(App.instance).logEvent("finish_sign_up", params);
    }

    /**
     * Expects a JSON object with "id", "email", "name" and "user_unique_custom_id". Missing keys
     * become empty strings through optString. "register_type" comes from the "registerVia" value
     * saved by whichever login action ran.
     */
    fun loginWithSocialID(js: JSONObject) {
        showLoader()
        val params: HashMap<String, String> = HashMap()
        try {

            val social_id = js.optString("id")
            params.put("socialID", social_id)

            val email = js.optString("email")
            params.put("email", email)

            val name = js.optString("name")
            params.put("name", name)

            val registerVia = SharedPref.get().getStringValue("registerVia")
            params.put("register_type", registerVia)
            params.put("password", "")
            params.put("device_type", "android")
            params.put("c_password", "")

            // Extra attribution fields are added only when the stored UTM source is exactly
            // "facebook". Any other non-empty source sends no UTM fields at all.
            if (!Utils.isEmptyString(SharedPref.get().getStringValue("UTM_SOURCE"))) {
                if(SharedPref.get().getStringValue("UTM_SOURCE")=="facebook") {
                    params.put("utm_source", "facebook")
                    params.put("utm_medium", "ad")
                    params.put("referral_code", "SOC-FACEBOOK")
                }
            }
            // The request succeeds for this code only when the body has a "success" key. A "data"
            // key then marks the SocialLoginBean shape, and without it the body is parsed as
            // FirstTimeSocialLogin. Both cases store the token, name and signup time before the
            // deep-link check.
            RetrofitClient.getRequest().register(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideDialogForFragment()
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            if (response.body()?.has("success")!!) {
                                hideDialogForFragment()
                                activity?.startService(Intent(context, OnClearFromRecentService::class.java))
                                Toaster.shortToast("Login Successfully")
                                SharedPref.get().save("user_email", js.optString("email"))
                                SharedPref.get().save("user_unique_custom_id", js.optString("user_unique_custom_id"))
                                MyLogs.addLog(
                                    LogEnums.LogType.MyInfo,
                                    "loginWithSocialID",
                                    "onResponse => " +
                                            "Code: ${response.code()} \n " +
                                            "UserID: ${js.optString("user_unique_custom_id")}"
                                )
                                if(response.body()!!.has("data")){
                                    // The body is serialized back to a JSON string and parsed as
                                    // SocialLoginBean, with token under success and the profile
                                    // under data.
                                    socialloginBean = Gson().fromJson(
                                        "${response.body()}",
                                        SocialLoginBean::class.java
                                    )
                                    SharedPref.get().save(
                                        "token",
                                        socialloginBean.success.token
                                    )
                                    SharedPref.get().save(
                                        "user_login",
                                        socialloginBean.data.name
                                    )
                                    SharedPref.get().save(
                                        "userSignupTime",
                                        endDate.parse(socialloginBean.data.createdAt).time
                                    )
                                    SharedPref.get().save(
                                        "user_email",
                                        socialloginBean.data.email
                                    )
                                   isDeepLinkingURLAvailable()
                                }else{
                                    // In this response shape, name, token and createdAt all live
                                    // under the success object instead of under data.
                                    firstTimeSocialLogin = Gson().fromJson(
                                        response.body(),
                                        FirstTimeSocialLogin::class.java
                                    )
                                    SharedPref.get().save(
                                        "user_login",
                                        firstTimeSocialLogin.success.name
                                    )
                                    SharedPref.get().save(
                                        "token",
                                        firstTimeSocialLogin.success.token
                                    )
                                    SharedPref.get().save(
                                        "userSignupTime",
                                        endDate.parse(firstTimeSocialLogin.success.createdAt).time
                                    )
                                    isDeepLinkingURLAvailable()
                                }

                                // The return stops a handled success from falling through to the
                                // error reporting below.
                                return
                            }
                        }
                        ErrorUtils.parseError(response.errorBody()?.string())

                        MyLogs.addLog(
                            LogEnums.LogType.MyError,
                            "loginWithSocialID",
                            "onErrorBody => " +
                                    "Code: ${response.code()} \n " +
                                    "Body: ${response.errorBody()}"
                        )
                    } else {

                        // Of the unsuccessful status codes, only 400 is parsed and logged, and
                        // every other code ends with no message to the user.
                        if (response.code() == 400) {
                            ErrorUtils.parseError(response.errorBody()?.string())

                            MyLogs.addLog(
                                LogEnums.LogType.MyError,
                                "loginWithSocialID",
                                "onErrorBody => " +
                                        "Code: ${response.code()} \n " +
                                        "Body: ${response.errorBody()}"
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideDialogForFragment()

                    ErrorUtils.onFailure(t)

                    MyLogs.addLog(
                        LogEnums.LogType.MyError,
                        "loginWithSocialID",
                        "onFailure => $t"
                    )
                }

            })

        } catch (e: Exception) {
            Log.e("onException", e.toString())
        }
    }


    /**
     * A deep link of "GOTO_LIBRARY" skips the membership check and hands the whole bundle to
     * HomeScreenActivity.start. Any other value, a missing key or a null bundle leads to
     * checkMembershipValidity.
     */
    fun isDeepLinkingURLAvailable() {
        Log.e(TAG,"isDeepLinkingURLAvailable: ")
        val isFromDeepLinkUrl = bundle?.containsKey("GOTO_FROM_DEEPLINK") ?: false
        if (isFromDeepLinkUrl) {
            val goToNextController = bundle?.getString("GOTO_FROM_DEEPLINK")
            when (goToNextController) {
                "GOTO_LIBRARY" -> {
                    context?.let {
                        HomeScreenActivity.start(it, bundle!!)
                    }
                    activity?.finish()
                }
                else -> {
                      checkMembershipValidity()
                }
            }
        } else {
            checkMembershipValidity()
        }
    }


    /**
     * Every result goes to the Facebook callbackManager first so the SDK can pick out its own
     * login result. The Google result is handled only for request code 1001.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when Google sign-in failed, and that path passes null to
     * updateUI, which logs it. A null task also gives a null account.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        try {
            val account: GoogleSignInAccount? = completedTask?.getResult(ApiException::class.java)
            updateUI(account)
        } catch (e: ApiException) {
            Log.e(TAG, "signInResult:failed code=" + e.statusCode + " -- " + e.localizedMessage)
            updateUI(null)

        }
    }

    /**
     * While the device is still offline, each confirmation opens a new dialog. Once it is back
     * online, the code retries the provider recorded in LOGIN_TYPE.
     */
    fun popUpInternetConnectionDialog() {
        InternetConnectionDialog(requireContext(), LOGIN_TYPE, object : CallBack<Int>() {
            override fun onSuccess(obj: Int) {
                if (!App.get().isConnected()) {
                    popUpInternetConnectionDialog()
                } else {
                    if (LOGIN_TYPE == GOOGLE_LOGIN) {
                        actionGoogleLogin()
                    } else if (LOGIN_TYPE == FB_LOGIN) {
                        actionLoginToFacebook()
                    }
                }
            }

        }).show()

    }

    /**
     * A 200 opens HomeScreenActivity. A 400 either submits the stored first answer through
     * getAllJourneys or opens HomeScreenActivity. A 401 closes this task's activities with
     * finishAffinity. Other codes and network failures leave the user on the current screen.
     */
    fun getJourneyStatus(){
        RetrofitClient.getRequest().getAllJourneyStatus().enqueue(object :
            Callback<AllJourneyStatusBean> {
            override fun onResponse(
                call: Call<AllJourneyStatusBean>,
                response: Response<AllJourneyStatusBean>
            ) {
                if (response.code() == 200 && response.isSuccessful) {
                    context?.let {
                        startActivity(Intent(it,HomeScreenActivity::class.java))
                    }
                    activity?.finish()
                } else if (response.code() == 400) {
                    if(SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ")!=null){
                        getAllJourneys()
                    }else {
                        context?.let {
                            startActivity(Intent(it,HomeScreenActivity::class.java))
                        }
                        activity?.finish()
                    }
                } else if (response.code() == 401) {
                    activity?.finishAffinity()
                }
            }

            override fun onFailure(call: Call<AllJourneyStatusBean>, t: Throwable) {
            }

        })
    }


    /**
     * Scans the membership list for the first entry whose journeyID equals 30 and submits the
     * stored answer against it. If no entry matches, or the body has no data, nothing happens.
     */
    private fun getAllJourneys(){
        RetrofitClient.getRequest().membershipToJourney().enqueue(object :
            Callback<MemberShipToJourney> {
            override fun onResponse(
                call: Call<MemberShipToJourney>,
                response: Response<MemberShipToJourney>
            ) {
                if (response.code() == 200) {
                    if(response.body()?.data!=null) {
                           for (d in response.body()?.data!!){
                               if(d.journeyID==30){
                                   loadAndSaveJourney(d)
                                   break
                               }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                Log.d("getAllJourneys", t.localizedMessage)
            }

        })


    }



    /**
     * Saves that journey's id, type and background type, then rebuilds the pending Answer from its
     * stored JSON. The stored question id defaults to 0 when absent.
     */
    private fun loadAndSaveJourney(d: Data?) {
        SharedPref.get().save("journey_ID", d?.journeyID)
        SharedPref.get().save("journey_type", d?.journeyType)
        SharedPref.get().save(
            "journey_background_type",
            d?.journeyBackgroundType
        )

        val QuestionID: Int = SharedPref.get().get("FirstQuestionID", 0)
        val SecondQuestionOBJ: String = SharedPref.get().getStringValue("FirstQuestionAnsweredOBJ")
        val currentAnswerObj: Answer = Gson().fromJson(SecondQuestionOBJ, Answer::class.java)

        saveFirstAnswer(currentAnswerObj,QuestionID)
    }

    /**
     * The same question id is sent as both "questions_id" and "currentQuestionID". "plan_id" is -1
     * when no membership id is stored. A 200 marks the journey InProgress and opens
     * JourneyQuestions in a cleared task, any other response shows a generic error toast, and
     * network failure is silent.
     */
    protected fun saveFirstAnswer(ans: Answer, questionId: Int) {
        val params: HashMap<String, Any> = HashMap()
        params["journey_id"] = SharedPref.get().getCurrentJourneyId()
        params["questions_id"] = questionId
        params["currentAnswerID"] = ans.answerID
        params["type"] = ans.next_item_type
        params["currentQuestionID"] = questionId
        params["mediaID"] = ""
        params["plan_id"] = SharedPref.get().get("USER_MEMBERSHIPID", -1)

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getNextJourneyQuestions(params).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if (response.isSuccessful && response.code() == 200) {
                        JourneyHelperClass.saveUserJourneyStatus("InProgress")
                        val intent = Intent(context, JourneyQuestions::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
                        startActivity(intent)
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
     * A 200 with an empty list, or a 400, buys the free membership, which then routes through
     * navigateToNextView. A 200 with a non-empty or null list routes directly, because
     * null.isEmpty() == true evaluates to false. Other codes and network failures leave the user
     * on this screen.
     */
    private fun checkMembershipValidity(){
        RetrofitClient.getRequest().membershipToJourney().enqueue(object :
            Callback<MemberShipToJourney> {
            override fun onResponse(
                call: Call<MemberShipToJourney>,
                response: Response<MemberShipToJourney>
            ) {
                if (response.code() == 200) {
                    if(response.body()?.data?.isEmpty() == true){
                        purchaseFreeMemberShip()
                    }else{
                        navigateToNextView()
                    }
                }else if(response.code()==400){
                    purchaseFreeMemberShip()
                }else{
                    response.code()
                }
            }

            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                Log.d("checkMembershipValidity", t.localizedMessage)
            }

        })
    }
}
