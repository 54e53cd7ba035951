/*
 * Runs the settings screen: it wires every row and icon to one click handler, shows the saved
 * reminder time from shared preferences, and fetches the user's profile from the server each time
 * the screen starts. The profile fills the name, customer id, email and phone rows; when the
 * screen was opened with a "Tooltip" extra, a guided tooltip sequence follows once the profile
 * loads. Sign-out goes through a confirmation dialog. It then reports the session length in
 * minutes, computed from the stored login time, before logging out. Most rows just open
 * CommonViewActivityCalrito or WebActivityCalrito with an enum extra that selects the page.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ShareCompat

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.CalritoBaseActivity
import com.calrito.base.TimeFormatHelper
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.web.WebActivityCalrito
import com.calrito.dashboard.tooltip.CalritoSession6Tooltip
import com.calrito.databinding.ActivitySettingsBinding
import com.calrito.databinding.DialogAlertBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.notification.RefreshNotificationToken
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.LogoutFromApp
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for all of its own rows, so onClick routes every tap by view id.
 */
class SettingActivity : CalritoBaseActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate and read by the progress helpers and the network callbacks; touching it
     * before onCreate throws.
     */
    private lateinit var binding : ActivitySettingsBinding
    /**
     * Raw string from the "hour" preference; it is shown only when both this and minutesData are
     * non-empty.
     */
    var hourData: String? = null
    var minutesData: String? = null
    var TAG = SettingActivity::class.java.name
    /**
     * Set only by parseBundle and read only after a successful profile response, so the tooltip
     * never shows before profile data is bound.
     */
    var isToolTipAvailable = false
    /**
     * Stays null until a profile response with data arrives; showToolTipForSettings reads its
     * email to pick which tooltip to show.
     */
    var userDetails: ProfileDetails.Data? = null
    lateinit var sharedPref: SharedPref
    /**
     * Email row kept as the anchor for the email tooltip.
     */
    lateinit var emailViewL : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        // The bound root becomes the displayed content, so the findViewById lookups below resolve
        // against the same views that binding holds.
        setContentView(binding.root)
        GoogleAnalyticsTriggers.eventTrigger(this,"SETTINGS_PAGEVISIT")
        Glide.with(this@SettingActivity).asGif().load(R.raw.waves).into(binding.ivWaves)
        findViewById<ImageView>(R.id.edit).setOnClickListener(this)
        emailViewL = findViewById(R.id.llEmail)
        findViewById<LinearLayout>(R.id.lvSignout).setOnClickListener(this)
        findViewById<ImageView>(R.id.reminder).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.deleteaccount).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.resetpassword).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.share).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.about).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llFAQ).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.privacypolicy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.termsofuse).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.feedback).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivEditPublicInformation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llReminderList).setOnClickListener(this)
        sharedPref = SharedPref(this)
        // Any non-null stored value hides the reset-password row; with nothing stored, the row
        // stays visible.
        if (sharedPref.getStringValue("registerVia") != null) {
            Utils.viewGone(findViewById<LinearLayout>(R.id.resetpassword))
        }
        // Preferences are read before setReminderTime so that the label reflects the stored values
        // on first draw.
        getReminderData()
        setReminderTime()
        parseBundle()
    }

    private fun parseBundle() {
        // With no extras the flag stays false; only the key's presence matters, and its value is
        // ignored.
        intent.extras?.run {
            if (containsKey("Tooltip")) isToolTipAvailable = true
        }
    }

    private fun showProgressView() {
        // The main content and the spinner are swapped so that only one of them is visible at a
        // time.
        Utils.viewGone(binding.main)
        Utils.viewVisible(binding.progressBar)
    }

    private fun hideProgressView() {
        Utils.viewVisible(binding.main)
        Utils.viewGone(binding.progressBar)
    }

    /**
     * Accepts only a non-empty run of digits: "5551234" passes, while "+1", "555-1234" and ""
     * fail; Character.isDigit also accepts non-ASCII Unicode digits.
     */
    fun isNumber(str: String?): Boolean {
        if (str == null || str.isEmpty()) return false
        for (c in str.toCharArray()) {
            if (!Character.isDigit(c)) return false
        }
        return true
    }

    private fun setReminderTime() {
        if (Utils.isEmptyString(hourData).not() && Utils.isEmptyString(minutesData).not()) {
            // For example, hour "7" and minutes "5" are passed as the ints 7 and 5 to the
            // converter, which produces the label text.
            binding.tvReminderTime.text = minutesData?.run { hourData?.run { TimeFormatHelper.convert24HoursFormatToText(hourData!!.toInt(), minutesData!!.toInt()) } }
        } else {
            binding.tvReminderTime.text = "No Reminder Set Yet"
        }
    }

    override fun onStart() {
        super.onStart()
        // The 200 ms delay runs on every start, so returning from a sub-screen reloads the
        // profile; when offline, the retrying internet dialog appears instead.
        Handler(Looper.getMainLooper()).postDelayed({ if (App.get().isConnected()) getUserDetails() else showInternetDialog() },200)
        // Re-reading the preferences here lets a reminder changed on another screen show up when
        // the user comes back.
        sharedPref = SharedPref(this)
        getReminderData()
        setReminderTime()
    }

    private fun getReminderData() {
        try {
            minutesData = sharedPref.getStringValue("minutes")
            hourData = sharedPref.getStringValue("hour")
        } catch (exc: java.lang.Exception) {
            Log.e(TAG, "getReminderData: " + exc.localizedMessage)
        }
    }

    private fun showInternetDialog() {
        val dialog = InternetConnectionDialog(this@SettingActivity, 0, object : CallBack<Int?>() {
            override fun onSuccess(position: Int?) {
                // Tapping while still offline reopens the dialog, so it repeats until there is a
                // connection.
                if (!App.get().isConnected()){
                    showInternetDialog()
                    return
                }
                // The dialog was created with position 0, so a callback reporting 0 reloads the
                // profile; any other value does nothing.
                position?.run { if (this == 0) getUserDetails() }
            }
        })
        dialog.show()
    }

    override fun onClick(v: View?) {
        val intent: Intent?
        when (v?.id) {
            R.id.lvSignout -> {
                logoutVerificationDialog()
            }

            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.deleteaccount -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Delete)
                startActivity(intent)
            }

            R.id.edit -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.UpdateProfile)
                startActivity(intent)
            }

            R.id.llFAQ -> {
                intent = Intent(this, WebActivityCalrito::class.java)
                intent.putExtra("WEBTYPE", WebActivityCalrito.WebType.FAQ)
                startActivity(intent)
            }

            R.id.resetpassword -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Reset)
                startActivity(intent)
            }

            R.id.privacypolicy -> {
                intent = Intent(this, WebActivityCalrito::class.java)
                intent.putExtra("WEBTYPE", WebActivityCalrito.WebType.PrivacyPolicy)
                startActivity(intent)
            }

            R.id.termsofuse -> {
                intent = Intent(this, WebActivityCalrito::class.java)
                intent.putExtra("WEBTYPE", WebActivityCalrito.WebType.TermsAndConditions)
                startActivity(intent)
            }

            R.id.ivEditPublicInformation -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.PublicInformation)
                startActivity(intent)
            }

            R.id.about -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.AboutUs)
                startActivity(intent)
            }

            R.id.reminder -> {
                actionSetupReminder()
            }

            R.id.llReminderList -> {
                intent = Intent(this, CommonViewActivityCalrito::class.java)
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.ReminderList)
                startActivity(intent)
            }

            R.id.share -> {
                actionShareAppLink()
            }

            R.id.feedback -> {
                feedBack()
            }
        }
    }


    private fun feedBack() {
        try {
            // Builds a mailto URI from the address string resource, with a fixed subject line.
            val send = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + ResourceUtils.getString(R.string.feedback_email)))
            send.putExtra(Intent.EXTRA_SUBJECT, "Calrito Android Feedback")
            this.startActivity(send)
        } catch (exc: ActivityNotFoundException) {
            // If no app handles the intent, the error is only logged and nothing is shown to the
            // user.
            Log.e(TAG, "feedBack: ", exc.cause)
        }
    }

    private fun actionShareAppLink() {
        try {
            // The shared text is the resource message followed by a fixed download sentence.
            val link = getString(R.string.share_app_message) + "\n \nYou can download the app for free here: https://app-link.example/flows"
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Share with")
                .setText(link)
                .startChooser()
        } catch (e: Exception) {
            // Any failure while building or launching the chooser shows a generic error toast.
            Toaster.somethingWentWrong()
        }
    }

    private fun actionSetupReminder() {
        val intent = Intent(this, CommonViewActivityCalrito::class.java)
        intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.Reminder)
        startActivity(intent)
    }

    private fun logoutVerificationDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because it is not cancelable, only the two buttons close it; the logout button dismisses
        // it first and then starts updateSession.
        dialog.setCancelable(false)
        val logoutBinding = DialogAlertBinding.inflate(layoutInflater)
        dialog.setContentView(logoutBinding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutBinding.logoutDiag.setOnClickListener {
            dialog.dismiss()
            updateSession()
        }
        logoutBinding.stayDiag.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun updateSession() {
        // The notification token is cleared first, so it stays cleared even if the session report
        // below fails.
        RefreshNotificationToken.saveToken(null)
        // The loading dialog stays up until one of the paths below calls hideDialog.
        createDialogWithLayout(this, R.layout.dialog_loading)
        val lastEmoji = SharedPref(this).getStringValue("app_login_time")
        // Formatting the current time and parsing it back gives both dates the same precision,
        // namely the formatter's pattern.
        val currentTime = formatter.format(Calendar.getInstance().time)
        try {
            val d1 = formatter.parse(currentTime)
            // If no login time is stored, or it does not parse, this throws into the catch below.
            // The request is never sent and the user is logged out directly.
            val d2 = formatter.parse(lastEmoji)
            // For a login at 10:00:00 and a logout at 10:45:30, the difference is 2,730,000 ms,
            // which truncates to 45 minutes.
            val diff = d1.time - d2.time
            var minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
            // A session shorter than one minute truncates to 0 and is reported as 1.
            minutes = if (minutes.toInt() == 0) 1  else  minutes
            val request = HashMap<String, String>()
            request["session_time"] = minutes.toString()
            // Any response, whatever its status code, leads to logout; on a network failure the
            // dialog only closes and the user stays on this screen.
            RetrofitClient.getRequest().updateSessionTime(request).enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.e("onFailure ", t.localizedMessage)
                    hideDialog()
                }

                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    Log.e("onResponse ", response.toString())
                    hideDialog()
                    LogoutFromApp.logout(this@SettingActivity, false)
                }
            })
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "updateSession: " + e.localizedMessage)
            hideDialog()
            LogoutFromApp.logout(this@SettingActivity, false)
        }
    }

    fun getUserDetails() {
        // Progress stays visible until either callback hides it.
        showProgressView()
        RetrofitClient.getRequest()!!.getProfileDetail().enqueue(object : Callback<ProfileDetails> {
            override fun onFailure(call: Call<ProfileDetails>, t: Throwable) {
                hideProgressView()
                Log.e(TAG, "on failure " + t.localizedMessage)
                ErrorUtils.onFailure(t)
            }

            override fun onResponse(call: Call<ProfileDetails>, response: Response<ProfileDetails>) {
                hideProgressView()
                Log.e(TAG, "on response")
                // Only status 200 binds the profile; any other 2xx code, such as 201, falls
                // through to parseError.
                if (response.code() == 200 && response.isSuccessful) {
                    try {
                        userDetails = response.body()?.data
                        userDetails?.let {
                            // Only the first character is uppercased, so "anna lee" becomes "Anna
                            // lee"; an empty name stays empty, and setText then skips it.
                            val name = it.name?.let { fullName -> fullName.take(1).uppercase() + fullName.drop(1) }
                            setText(binding.name,name)
                            setText(binding.tvUniqueCustomerId,it.userUniqueCustomId)
                            setText(binding.email,it.email)

                            // The phone row is hidden when either part is missing; when both exist
                            // but the phone is not all digits, the row stays visible with its
                            // layout text.
                            if(Utils.isEmptyString(it.countryCode) || Utils.isEmptyString(it.phone)) {
                               Utils.viewGone(binding.llPhone)
                            }else{
                                val phoneNo = it.phone
                                phoneNo?.run {
                                    if(isNotEmpty() && it.countryCode.isNullOrEmpty().not()){
                                        if(isNumber(this)){
                                            // For example, country code "1" and phone "5551234"
                                            // display as "+1 - 5551234".
                                            setText(binding.phone,"+${it.countryCode} - $this")
                                        }
                                    }
                                }
                            }
                        }
                        // A successful response without data hides the phone row, because the
                        // block above never ran.
                        if (userDetails == null) {
                            Utils.viewGone(binding.llPhone)
                        }
                        // The tooltip starts only after the fields are bound, so its anchors hold
                        // real content.
                        if(isToolTipAvailable){
                            showToolTipForSettings()
                        }
                    } catch (e: Exception) {
                        // Profile fields that fail to bind are left as they are
                    }

                    response.body()?.membership?.isEmpty()
                } else if (response.code() == 401) {
                    // An unauthorized response logs the user out, passing true, unlike the false
                    // used when signing out.
                    LogoutFromApp.logout(this@SettingActivity, true)
                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }
            }
        })
    }

    private fun showToolTipForSettings() {
        // With an empty or missing email, the tooltip sequence starts at the email row; otherwise
        // it starts at the avatar step, passing the same later views either way.
        if (Utils.isEmptyString(userDetails?.email))
            CalritoSession6Tooltip.showTooltipForEmail(emailViewL,this@SettingActivity,binding.cvPublicInformation,binding.cvReminder,binding.deleteaccount,binding.privacypolicy,binding.lvSignout,binding.main)
        else  CalritoSession6Tooltip.showTooltipForUploadAvatar(this@SettingActivity,binding.cvPublicInformation,binding.cvReminder,binding.deleteaccount,binding.privacypolicy,binding.lvSignout,binding.main)
    }

    fun setText(textView: TextView, data: String? = null) {
        // Null or empty data leaves the view's current text untouched instead of blanking it.
        if (!TextUtils.isEmpty(data)) {
            textView.text = data
        }
    }
}
