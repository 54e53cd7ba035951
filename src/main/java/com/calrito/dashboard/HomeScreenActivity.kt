/*
 * Runs the home dashboard screen. It inflates the dashboard layout, wires the top bar buttons and
 * registers two broadcast receivers. When the device is online, it starts a series of helper
 * calls, and HomeNavigationComponent parses incoming intents and swaps fragments. A switch-journey
 * broadcast starts the main data path: getAllJourneys fetches the membership's journeys,
 * getJourneyStatus fetches their statuses, and loadAndSaveJourney saves the chosen journey in
 * SharedPref and loads either the circle fragment or the list fragment. onStart reloads that
 * fragment from the saved background type when the intent carries a flag extra. A 401 from either
 * request logs the user out.
 */
package com.calrito.dashboard

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.LogEnums
import com.calrito.base.MyLogs
import com.calrito.base.CalritoBaseActivity
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.base.permissionNew.ReqPermissionNewDialog
import com.calrito.dashboard.helpers.homeHelper.HomeHelper
import com.calrito.dashboard.helpers.homeHelper.HomeMembershipHelper
import com.calrito.dashboard.helpers.homeHelper.HomeNavigationComponent
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.fragment.MyJourneyCircleFragment
import com.calrito.dashboard.mainView.home.fragment.MyJourneyFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.AllJourneyStatusBean
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.web.WebActivityCalrito
import com.calrito.dashboard.tooltip.CalritoSession7Tooltip
import com.calrito.databinding.ActivityDashboardBinding
import com.calrito.databinding.LayoutCommonWavesBinding
import com.calrito.databinding.ViewSelectTheJourneyBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.notification.RefreshNotificationToken
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.LogoutFromApp
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeScreenActivity : CalritoBaseActivity() {

    /**
     * Used as the tag for this class's Log calls and one MyLogs entry; getJourneyStatus logs under
     * its own JourneyStatus tag instead.
     */
    var TAG = "HomeScreenActivity"
    /**
     * Holds the last journey fragment built by loadJourneyScreen or loadAndSaveJourney; both
     * assign it just before handing it to the navigation component.
     */
    lateinit var fragment: Fragment
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press far more than 2000 ms later, so that press only shows the toast.
     */
    private var backPressTime: Long = 0
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Top wave bar binding taken from binding.topView in onCreate. Its icons get listeners in
     * setClicks, and its banner image follows the journey background type.
     */
    lateinit var topBinding: LayoutCommonWavesBinding
    /**
     * Journey selection view, hidden once a journey fragment is shown.
     */
    private lateinit var viewRevisitBinding: ViewSelectTheJourneyBinding

    /**
     * Created in onCreate after the receivers are registered; every use goes through a safe call,
     * so nothing happens while it is still null.
     */
    private var homeNavigationComponent: HomeNavigationComponent? = null
    private lateinit var sharedPref: SharedPref

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the activity is started; the grant result is only logged.
     */
    private val requestPermissionLauncher =
        registerForActivityResult<String, Boolean>(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Log.d(TAG, "PERMISSION GRANTED")
            } else {
                Log.d(TAG, "PERMISSION NOT GRANTED")
            }
        }

    /**
     * Nothing happens when the permission is already granted. ReqPermissionNewDialog is shown with
     * a message when the system says a rationale is due; otherwise the system prompt is launched.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                Log.d(TAG, "HAS PERMISSION")
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                ReqPermissionNewDialog(
                    this,
                    "Notification Permission is required to show notifications."
                ).show()
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            Log.d(TAG, "NO PERMISSION NEEDED")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before viewRevisitBinding and topBinding
        // are taken from it, and every later method relies on all three being set.
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewRevisitBinding = binding.viewRevisit
        topBinding = binding.topView

        // Plays the raw waves GIF in the top bar; Glide ties the load to this activity's
        // lifecycle.
        Glide.with(this)
            .asGif()
            .load(R.raw.waves)
            .into(topBinding.ivWaves)

        //registering global receiver
        registerReceiver(
            mMessageReceiver,
            IntentFilter("BROADCAST_SWITCH_JOURNEY"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // Session 7's tooltip, which HomeNavigationComponent.showToolTips asks for by broadcast.
        registerReceiver(impactTooltipReceiver, IntentFilter("tooltip-impactful"), Context.RECEIVER_NOT_EXPORTED)
        // The bottom navigation view is typed nullable in the binding, and this assertion requires
        // the inflated layout to contain it.
        binding.dashboardBottomnavigationview!!.clearAnimation()

        // Initialize the navigation component
        homeNavigationComponent = HomeNavigationComponent(
            binding.topView, binding.dashboardBottomnavigationview, supportFragmentManager, this
        )

        // Initialize SharedPref
        sharedPref = SharedPref(this)
        // Helper calls and intent parsing run only when online; otherwise showInternetDialog runs
        // them once the connection returns.
        if (App.get().isConnected()) {
            fetchServices()
        } else {
            showInternetDialog()
        }

        // These three calls run whether or not the device is online.
        sendDataThirdParty()
        setClicks()
        askNotificationPermission()
    }

    private fun setClicks() {
        Utils.viewVisible(topBinding.ivSettings)
        // Starts a fresh instance with goto=GOTO_HOME in its extras and finishes this one, so the
        // new instance's fetchServices hands that extra to parseIntent.
        topBinding.ivHome.setOnClickListener {
            start(
                this, bundleOf(
                    Pair("goto", "GOTO_HOME")
                )
            )
            finish()
        }
        topBinding.ivSettings.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        topBinding.ivMore.setOnClickListener {
            moreItemsView(this, topBinding.ivMore)
        }
        topBinding.ivUpdates.setOnClickListener {
            // The notifications and offline-files buttons open the same activity and differ only
            // in the UserActionType extra.
            val intent = Intent(this, CommonViewActivityCalrito::class.java)
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
            startActivity(intent)
        }
        topBinding.ivMusic.setOnClickListener {
            val intent = Intent(this, CommonViewActivityCalrito::class.java)
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.OfflineFiles)
            startActivity(intent)
        }
        topBinding.ivGlossary.setOnClickListener {
            val intent = Intent(this, WebActivityCalrito::class.java)
            intent.putExtra("WEBTYPE", WebActivityCalrito.WebType.GLOSSARY)
            startActivity(intent)
        }
    }

    /**
     * Records the choose_journey Firebase event, the CHOOSE_JOURNEY_PAGEVISIT trigger and an
     * onCreate debug entry each time the activity is created.
     */
    private fun sendDataThirdParty() {
        val params = Bundle()
        params.putString("choose_journey", "choose_journey")
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.logEvent("choose_journey", params)

        GoogleAnalyticsTriggers.eventTrigger(this, "CHOOSE_JOURNEY_PAGEVISIT")

        MyLogs.addLog(LogEnums.LogType.MyDebug, TAG, "onCreate")
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: HomeScreen")
        // The value of the flag extra is never read; its presence alone reloads the saved journey
        // fragment. Because onNewIntent replaces intent, a later onStart checks the newest intent.
        if (intent != null && intent.hasExtra("flag")) {
            loadJourneyScreen()
        }
    }

    /**
     * Fires the helper calls in this order. parseIntent reads the current intent, which
     * onNewIntent may already have replaced when this runs after the internet dialog.
     */
    private fun fetchServices() {
        RefreshNotificationToken.getToken()
        intent?.let {
            homeNavigationComponent?.parseIntent(it)
        }
        HomeHelper.getUserId()
        HomeMembershipHelper.getCurrentMembership()
        HomeHelper.getUnreadNotificationsCount()
        HomeMembershipHelper.showNotYetUpgradeReason(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Receivers registered in onCreate are released here, once per instance; the catch
        // absorbs an IllegalArgumentException if one is not registered.
        try {
            mMessageReceiver?.let { unregisterReceiver(it) }
            unregisterReceiver(impactTooltipReceiver)
        } catch (e: Exception) {
            // Receiver may already be unregistered
        }
    }

    private fun showInternetDialog() {
        // Reopens itself each time the callback reports while the device is still offline. Once
        // online, services are fetched only if the callback value is 0.
        InternetConnectionDialog(this, 0, object : CallBack<Int?>() {
            override fun onSuccess(t: Int?) {
                if (!App.get().isConnected()) {
                    showInternetDialog()
                } else if (t == 0) {
                    fetchServices()
                }
            }
        }).show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored. Otherwise it replaces the activity's intent, so onStart and
        // fetchServices see it, and the navigation component parses it at once.
        intent ?: return
        Log.e(TAG, "onNewIntent: ")
        setIntent(intent)
        homeNavigationComponent?.parseIntent(intent)
    }

    companion object {
        /**
         * Opens this screen with the given bundle copied into the intent extras; setClicks uses it
         * to restart the screen at home.
         */
        fun start(context: Context, bundle: Bundle) {
            val starter = Intent(context, HomeScreenActivity::class.java).putExtras(bundle)
            context.startActivity(starter)
        }
    }

    /**
     * Rebuilds the fragment from the journey_background_type saved by loadAndSaveJourney. Circles
     * selects the circle fragment with the level logo; any other value, or none, selects
     * MyJourneyFragment. Exceptions are logged to MyLogs rather than thrown.
     */
    private fun loadJourneyScreen() {
        Utils.viewGone(viewRevisitBinding.root)
        hideLoader()
        try {
            if (SharedPref.get().getStringValue("journey_background_type") == "Circles") {
                topBinding.ivBannner.setImageDrawable(
                    getDrawable(R.drawable.calrito_level_logo)
                )
                fragment = MyJourneyCircleFragment()
            } else {
                topBinding.ivBannner.setImageDrawable(
                    getDrawable(R.drawable.ic_socreatesbanner)
                )
                fragment = MyJourneyFragment()
            }
            homeNavigationComponent?.loadFragment(fragment)
        } catch (e: Exception) {
            MyLogs.addLog(LogEnums.LogType.MyError, "loadJourneyScreen", e.message.toString())
        }

    }

    /**
     * Shows the loader and requests the membership's journeys; on success, getJourneyStatus
     * matches their list against the fetched statuses.
     */
    private fun getAllJourneys() {
        showLoader()
        // Read only for the log entries; the request itself is sent without this value.
        val userID = SharedPref.get().getStringValue("user_email")
        MyLogs.addLog(
            LogEnums.LogType.MyError, "getAllJourneys-initiated", "=" + userID
        )
        RetrofitClient.getRequest().membershipToJourney().enqueue(object : Callback<MemberShipToJourney?> {

            override fun onFailure(call: Call<MemberShipToJourney?>, t: Throwable) {
                val userID = SharedPref.get().getStringValue("user_email")
                MyLogs.addLog(
                    LogEnums.LogType.MyError, "getAllJourneys-onFailure ", t.message + userID
                )
                hideLoader()
            }

            override fun onResponse(
                call: Call<MemberShipToJourney?>, response: Response<MemberShipToJourney?>
            ) {
                val responsecode = response.code()
                MyLogs.addLog(
                    LogEnums.LogType.MyInfo,
                    "getAllJourneys-onResponse ",
                    "onResponse\n${userID}\responsecode = ${responsecode}"

                )

                // Every path except a 200 with data hides the loader here; on that path
                // getJourneyStatus hides it when its own response or failure arrives.
                if (response.code() == 200) {
                    // A 200 with a null body or null data hides the loader and makes no
                    // status request.
                    if (response.body() != null && response.body()!!.data != null) {
                        getJourneyStatus(response.body()!!.data)
                    } else {
                        hideLoader()
                    }
                } else if (response.code() == 401) {
                    hideLoader()
                    LogoutFromApp.logout(this@HomeScreenActivity, true)
                } else {
                    hideLoader()
                }
            }
        })
    }

    /**
     * The receiver is registered in onCreate and unregistered in onDestroy, so it hears
     * BROADCAST_SWITCH_JOURNEY for the whole life of the activity. The
     * nullable type lets onDestroy use a safe call.
     */
    private val mMessageReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        // Every switch-journey broadcast fetches the journeys again, whatever the intent contains.
        override fun onReceive(context: Context?, intent: Intent) {
            getAllJourneys()
        }
    }

    /**
     * Shows the impact survey tooltip anchored to the more icon, using the navigation component's
     * toolTipMoveToNextScreen. Without a component, the broadcast does nothing.
     */
    private val impactTooltipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            homeNavigationComponent?.let {
                CalritoSession7Tooltip.showTooltipForImpactSurvey(topBinding.ivMore, this@HomeScreenActivity, it.toolTipMoveToNextScreen)
            }
        }
    }

    /**
     * Fetches all journey statuses and chooses which journeyList entry to load. A journey 30
     * status that is not Completed loads every list entry with ID 30 and stops the loop; every
     * other status entry loads list entries with ID 31. For example, statuses [31 InProgress, 30
     * InProgress] load 31 and then 30, and the last load is the one shown.
     */
    fun getJourneyStatus(journeyList: List<Data?>?) {
        RetrofitClient.getRequest().getAllJourneyStatus()
            .enqueue(object : Callback<AllJourneyStatusBean?> {
                override fun onResponse(
                    call: Call<AllJourneyStatusBean?>, response: Response<AllJourneyStatusBean?>
                ) {
                    // On 200 with a null or empty body, or on 401 and other codes, no journey is
                    // loaded; the loader is hidden as soon as any response arrives.
                    hideLoader()
                    if (response.code() == 200 && response.isSuccessful) {

                        if (response.body() != null && response.body()!!.data != null && !response.body()!!.data!!.isEmpty()) {
                            for (i in response.body()!!.data!!) {
                                // Completion flags are saved as each status entry is visited,
                                // before any load for that entry.
                                if (i.journeyId == 30 && i.journeyStatus == "Completed") {
                                    SharedPref.get().save("show_switch_journey", true)
                                    SharedPref.get().save("isJourneyCompletedWithin", true)
                                }

                                if (i.journeyId == 31 && i.journeyStatus == "Completed") {
                                    SharedPref.get().save("isJourneyCompletedTTV", true)
                                }

                                // The break means status entries after an unfinished journey 30
                                // are not examined, so their completion flags are not saved.
                                if (i.journeyId == 30 && i.journeyStatus != "Completed") {
                                    if (journeyList != null) {
                                        for (data in journeyList) {
                                            if (data!!.journeyID != null && data!!.journeyID == 30) {
                                                loadAndSaveJourney(data)
                                            }
                                        }
                                    }

                                    break
                                } else {
                                    // This branch also runs for a Completed journey 30 and for any
                                    // other ID, so journey 31 can be loaded once per such entry.
                                    if (journeyList != null) {
                                        for (data in journeyList) {
                                            if (data!!.journeyID != null && data!!.journeyID == 31) {
                                                loadAndSaveJourney(data)
                                            }
                                        }
                                    }
                                }
                            }
                            Log.d("JourneyStatus", "=====1==" + response.message())
                        }
                    } else if (response.code() == 400) {
                        Log.d("JourneyStatus", "=====2==" + response.message())
                        // A 400 status response falls back to loading journey 30 from the
                        // membership list.
                        if (journeyList != null) {
                            for (data in journeyList) {
                                if (data!!.journeyID != null && data!!.journeyID == 30) {
                                    loadAndSaveJourney(data!!)
                                }
                            }
                        }
                    } else if (response.code() == 401) {
                        Log.d("JourneyStatus", "=====3==" + response.message())
                        // As in getAllJourneys, a 401 logs the user out.
                        LogoutFromApp.logout(this@HomeScreenActivity, true)
                    } else {
                        Log.d("JourneyStatus", "=====4==" + response.message())
                    }

                }

                // On a network failure nothing is loaded; only the loader is hidden.
                override fun onFailure(call: Call<AllJourneyStatusBean?>, t: Throwable) {
                    t.printStackTrace()
                    Log.d("JourneyStatus", "=====5==" + Unit)
                    hideLoader()
                }
            })

    }

    /**
     * Resets percentSession to 0 and saves the journey ID, type and background type. It then reads
     * the background type back from SharedPref to choose the same banner and fragment as
     * loadJourneyScreen. Each call replaces the shown fragment.
     */
    internal fun loadAndSaveJourney(d: Data?) {

        hideLoader()
        SharedPref.get().save("percentSession", 0)
        SharedPref.get().save("journey_ID", d?.journeyID)
        SharedPref.get().save("journey_type", d?.journeyType)
        SharedPref.get().save("journey_background_type", d?.journeyBackgroundType)
        Utils.viewGone(viewRevisitBinding.root)
        if (SharedPref.get().getStringValue("journey_background_type") == "Circles") {
            topBinding.ivBannner.setImageDrawable(
                getDrawable(R.drawable.calrito_level_logo)
            )
            fragment = MyJourneyCircleFragment()
            homeNavigationComponent?.loadFragment(fragment)
        } else {
            topBinding.ivBannner.setImageDrawable(
                getDrawable(R.drawable.ic_socreatesbanner)
            )
            fragment = MyJourneyFragment()
            homeNavigationComponent?.loadFragment(fragment)
        }
    }


    /**
     * Handles results of requests made with numeric codes: code 1 maps to the microphone message,
     * code 4 to the storage message, and any other code to no message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array ends handling without a dialog.
        if (permissions.isEmpty()) return
        val message = when (requestCode) {
            1 -> "Please allow microphone usage from settings"
            4 -> "Please allow Storage permission to listen flow audios"
            else -> null
        }
        // Stays true when grantResults is empty, so no dialog follows in that case; the first
        // denied result sets it false and stops the scan.
        var allPermissionsGranted = true
        if (grantResults.isNotEmpty()) {
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                    Log.e(TAG, "onRequestPermissionsResult: $permissions")
                    break
                }
            }
        }
        if (!allPermissionsGranted) {
            var permissionDenied = false
            // A permission counts here when it is still not granted and the system offers no
            // rationale; one such permission is enough to show the dialog.
            for (permission in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) &&
                    ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionDenied = true
                }
            }
            if (permissionDenied) {
                // The dialog cannot be cancelled by back or outside taps. Settings opens this
                // app's details page in system settings, and Cancel only closes it.
                AlertDialog.Builder(this).setTitle("Permissions Required").setMessage(message)
                    .setPositiveButton("Settings") { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                "package", packageName, null
                            )
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }.setNegativeButton("Cancel") { _, _ -> }.setCancelable(false).create().show()
            }
        }
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms of the previous one closes every activity in the task;
        // any slower press only shows the exit toast and restarts the window.
        if (System.currentTimeMillis() - backPressTime <= 2000) {
            finishAffinity()
        } else {
            Toaster.shortToast(R.string.exit)
            backPressTime = System.currentTimeMillis()
        }
    }


}
