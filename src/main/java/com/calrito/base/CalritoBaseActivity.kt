/*
 * A shared base for the app's screens that sets a white status bar, shows connectivity banners,
 * logs out when the network client reports an event, and builds the overflow menu, dialogs and
 * loaders that subclasses reuse. onCreate wires three things in order: a connectivity receiver
 * whose broadcasts flow through onConnectionNetwork and isInternetWorking into snackbars, the
 * status bar style, and the RetrofitClient listener. The Logout menu item leads to
 * logoutVerificationDialog, then updateSession, which computes the session length, posts it, and
 * logs out. The loader (the Loader field) and dialogLoader are separate slots, each paired with
 * its own show and hide methods.
 */
package com.calrito.base

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.isInternetAvailable.CustomInternetConnectionDialog
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.WebViewCommonActivity
import com.calrito.dashboard.mainView.journal.decree.IDecreeActivity
import com.calrito.dashboard.mainView.journal.endofJourneyQuestion.EndOfJourneyJournalActivity
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.databinding.DialogAlertBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.notification.RefreshNotificationToken
import com.calrito.others.CallBack
import com.calrito.others.Loader
import com.calrito.others.LogoutFromApp
import com.calrito.others.ResourceUtils
import com.calrito.others.uncheckAllItems
import com.calrito.retrofit.RetrofitClient
import com.calrito.technical_support.TechnicalSupportActivity
import com.calrito.userAction.startNewUsers.ChooseJourneyActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CalritoBaseActivity : AppCompatActivity() {
    lateinit var dialogLoader: Dialog
    var loader: Loader? = null
    var broadcastReceiver: BroadcastReceiver? = null
    /**
     * True while the last connectivity broadcast found no network, so that the next connected
     * broadcast knows to show "Back Online" and then resets it to false.
     */
    var previousNetworkConnection = false

    /**
     * Used by updateSession both to format the current time and to parse the stored login time, so
     * both strings go through the same pattern and device locale.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkInternetActivity()
        setStatusBarColor()
        // Any event value of true from the network client logs the user out, passing true to
        // LogoutFromApp.logout; false events are ignored.
        RetrofitClient.setOnEventListener {
            if (it) {
                LogoutFromApp.logout(this, true)
            }
        }


    }

    protected fun backPressedAction() {
        // The negative button, labelled Homescreen, leaves the screen through gotoHome; the
        // positive button, Stay Here, only closes the dialog, so the current screen and its
        // unsaved answer remain.
        val dialog = AlertDialog.Builder(this)
            .setMessage("Current answer won’t be saved. Do you want to continue to homescreen now?")
            .setNegativeButton("Homescreen") { dialog, which ->
                try {
                    dialog.dismiss()
                    gotoHome()
                } catch (e: Exception) {
                }
            }
            .setPositiveButton("Stay Here") { dialog, which ->
                dialog.dismiss()
            }.create()
            dialog.show()

    }

    fun gotoHome() {
        val intent = Intent(this, HomeScreenActivity::class.java)
        startActivity(intent)
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so after starting HomeScreenActivity there is no earlier screen to go back to.
        finishAffinity()
    }

    /**
     * Builds a popup from R.menu.more_items anchored to view, forcing icons to show; any exception
     * while building or showing it is swallowed and no menu appears.
     */
    fun moreItemsView(context: Context, view: View) {
        try {
            val menuBuilder = MenuBuilder(context)
            val inflater = MenuInflater(context)
            inflater.inflate(R.menu.more_items, menuBuilder)
            val optionsMenu = MenuPopupHelper(context, menuBuilder, view)
            optionsMenu.setForceShowIcon(true)

            val show_switch_journey = SharedPref.get().get("show_switch_journey", false)

            // The Switch Journey item is made visible only when the stored flag is true; when
            // false its visibility is whatever the menu resource sets.
            if (show_switch_journey) {
                menuBuilder.findItem(R.id.switchJourney).isVisible = true
            }

            menuBuilder.setCallback(object : MenuBuilder.Callback {
                override fun onMenuItemSelected(
                    menu: MenuBuilder,
                    item: MenuItem
                ): Boolean {
                    // Items that open in this activity first clear the bottom navigation
                    // selection, so no tab looks selected for a screen that is not a tab. Every
                    // branch ends by returning true, marking the item as handled.
                    when (item.itemId) {
                        R.id.switchJourney -> {
                            val intent = Intent(context, ChooseJourneyActivity::class.java)
                            context.startActivity(intent)
                        }

                        R.id.my_progress -> {
                            deselectTabs()
                            val intent = Intent(this@CalritoBaseActivity, ProgressActivity::class.java)
                            startActivity(intent)
                        }

                        R.id.my_settings -> {
                            val intent = Intent(context, SettingActivity::class.java)
                            context.startActivity(intent)
                        }

                        R.id.heartfulness_surveys -> {
                            deselectTabs()
                            val intent = Intent(
                                this@CalritoBaseActivity,
                                WebViewCommonActivity::class.java
                            )
                            intent.putExtra(
                                "UserActionType",
                                WebViewCommonActivity.ActionType.HeartFullnessSurvey
                            )
                            startActivity(intent)
                        }

                        R.id.itemEOJ -> {
                            deselectTabs()
                            val x = Intent(this@CalritoBaseActivity, EndOfJourneyJournalActivity::class.java)
                            startActivity(x)
                            return true
                        }

                        R.id.itemIDecree -> {
                            deselectTabs()
                            val x = Intent(this@CalritoBaseActivity, IDecreeActivity::class.java)
                            startActivity(x)
                            return true
                        }

                        R.id.impact_surveys -> {
                            deselectTabs()
                            val intent = Intent(
                                this@CalritoBaseActivity,
                                WebViewCommonActivity::class.java
                            )
                            intent.putExtra(
                                "UserActionType",
                                WebViewCommonActivity.ActionType.ImpactSurvey
                            )
                            startActivity(intent)
                        }
                        R.id.itemTechnical -> {
                            val x = Intent(context, TechnicalSupportActivity::class.java)
                            context.startActivity(x)
                            return true
                        }
                        R.id.itemLogout -> {
                            logoutVerificationDialog()
                            return true
                        }

                        else -> {
                            deselectTabs()
                            val intent = Intent(
                                this@CalritoBaseActivity,
                                WebViewCommonActivity::class.java
                            )
                            intent.putExtra(
                                "UserActionType",
                                WebViewCommonActivity.ActionType.Community
                            )
                            startActivity(intent)
                        }
                    }

                    return true
                }

                override fun onMenuModeChange(menu: MenuBuilder) {
                    Log.e("TAG1", "onMenuModeChange: ")
                }

            })

            optionsMenu.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Requires R.id.fragment_container in the current layout. The replaced fragment goes onto the
     * back stack, so Back pops this transaction and returns to the previous fragment.
     */
    fun loadFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment,"")
            .addToBackStack(null)
            .commit()
    }


    private fun logoutVerificationDialog() {
        val binding: DialogAlertBinding
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do, and only the logout button goes on to updateSession.
        dialog.setCancelable(false)
        binding = DialogAlertBinding.inflate(layoutInflater)

        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.logoutDiag.setOnClickListener {
            dialog.dismiss()
            updateSession()
        }

        binding.stayDiag.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The dialog is built but not shown here.
     */
    protected fun createDialogForFragmentWithLayout(context: Context, @LayoutRes v: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(v)
        dialog.setCancelable(true)
    }

    private fun updateSession() {
        try {
            // Passes null to saveToken before anything else, so this step runs even if the time
            // parsing below fails.
            RefreshNotificationToken.saveToken(null)
            createDialogForFragmentWithLayout(this@CalritoBaseActivity, R.layout.dialog_loading)
            showLoader()

            // The stored login time must use the same pattern as formatter; if it is missing or
            // malformed the parse throws and the outer catch hides the loader and logs out
            // without the update.
            val showDateSt = SharedPref.get().getStringValue("app_login_time")

            // The current time is formatted and parsed back, so d1 carries whole seconds with no
            // milliseconds, in the same form as the stored login time.
            val time = formatter.format(Calendar.getInstance().getTime())

            val d1 = formatter.parse(time)
            val d2 = formatter.parse(showDateSt)
            val diff = d1.time - d2.time
            var minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

            // A session shorter than a full minute truncates to 0 and is sent as 1: a 45 second
            // difference gives 0 and becomes 1, while 125 seconds gives 2 and is sent unchanged.
            minutes = if (minutes.toInt() == 0) {
                1L
            } else {
                minutes
            }

            val hashMap = HashMap<String, String>()
            hashMap["session_time"] = minutes.toString()

            RetrofitClient.getRequest().updateSessionTime(hashMap)
                .enqueue(object : Callback<JsonObject> {
                    // Retrofit calls onResponse for any HTTP reply, error codes included, so every
                    // server response leads to a logout with false. A network failure only hides
                    // the loader and leaves the user on the screen.
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        Log.e("onResponse ", response.toString())
                        hideLoader()
                        LogoutFromApp.logout(this@CalritoBaseActivity, false)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e("onFailure ", t.localizedMessage)
                        hideLoader()
                    }
                })
        } catch (e: Exception) {
            Log.e("TAG1", "onResponse: ${e.localizedMessage}")
            hideLoader()
            LogoutFromApp.logout(this@CalritoBaseActivity, false)
        }
    }

    /**
     * findViewById returns null when the current layout has no such bottom navigation view, and
     * the safe call then skips the uncheck.
     */
    private fun deselectTabs() {
        val bottomView = findViewById<BottomNavigationView>(R.id.dashboard_bottomnavigationview)
        bottomView?.apply {
            uncheckAllItems(this)
        }
    }

    /**
     * True when the first child plus vertical padding is taller than the view: a height of 800
     * with a 700 child and paddings of 50 and 60 gives 800 < 810, so it can scroll. Assumes the
     * view has at least one child.
     */
    fun canScroll(
        scrollView: CustomNestedScrollView
    ): Boolean {
        val child = scrollView.getChildAt(0)
        val childHeight: Int = child.height
        return scrollView.height < childHeight + scrollView.paddingTop + scrollView.paddingBottom
    }

    /**
     * False whenever either side is null: null.isLessThan(3) and 2.isLessThan(null) are false,
     * while 2.isLessThan(3) is true.
     */
    fun Int?.isLessThan(other: Int?): Boolean {
        return this != null && other != null && this < other
    }

    /**
     * Each call replaces dialogLoader with a new non-cancelable dialog and shows it; a dialog
     * stored by an earlier call is not dismissed here, so hideDialog can reach only the latest
     * one.
     */
    fun createDialogWithLayout(context: Context, layout: Int) {
        dialogLoader = Dialog(context)
        dialogLoader.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout call is made on the activity's own window, not on dialogLoader's window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogLoader.setCancelable(false)
        dialogLoader.window!!.setBackgroundDrawable(ResourceUtils.getDrawable(R.color.transparent))
        dialogLoader.setContentView(layout)


        dialogLoader.show()
    }

    /**
     * Same as createDialogWithLayout except that the dialog is cancelable, so Back or an outside
     * tap closes it.
     */
    fun layoutAutoCancel(context: Context, layout: Int) {
        dialogLoader = Dialog(context)
        dialogLoader.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogLoader.setCancelable(true)
        dialogLoader.window!!.setBackgroundDrawable(ResourceUtils.getDrawable(R.color.transparent))
        dialogLoader.setContentView(layout)


        dialogLoader.show()
    }

    protected fun setStatusBarColor() {
        window?.statusBarColor = Color.parseColor("#ffffff")

        // The light status bar flag draws dark icons, so they stay visible on the white bar set
        // just above.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    protected fun setHtmlTag(view: TextView, mText: String) {
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists from API 24; older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.text = Html.fromHtml(mText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            view.text = Html.fromHtml(mText)
        }
    }

    companion object {
        const val TAG = "BaseActivity"
    }

    private fun checkInternetActivity() {
        try {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onConnectionNetwork(context)
                }
            }
            // The receiver is kept in broadcastReceiver; any exception while registering is
            // swallowed, and the screen then shows no connectivity banners.
            registerReceiver(
                broadcastReceiver!!,
                intentFilter,
                Context.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
        }
    }

    private fun onConnectionNetwork(context: Context) {
        try {
            // Comparing with true treats a null result from an overriding isInternetWorking as
            // offline.
            if (isInternetWorking(context) == true) {
                if (previousNetworkConnection) {
                    // Shown only on the first connected broadcast after an offline one; later
                    // connected broadcasts show nothing because the flag is already false.
                    val snackbar = Snackbar.make(findViewById(android.R.id.content), "Back Online", Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view as Snackbar.SnackbarLayout
                    snackbarView.setBackgroundColor(ResourceUtils.getColor(R.color.green))
                    snackbar.show()
                    previousNetworkConnection = false
                }
            } else {
                previousNetworkConnection = true
                // Each offline broadcast shows a new banner that stays until Dismiss is tapped or
                // it is replaced, because it has no timeout.
                val snackbar = Snackbar.make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_INDEFINITE)
                val snackbarView = snackbar.view as Snackbar.SnackbarLayout
                snackbarView.setBackgroundColor(ResourceUtils.getColor(R.color.red))
                snackbar.setAction("Dismiss") { snackbar.dismiss() }
                snackbar.show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Open so subclasses can replace the check; this version never returns null, and any
     * exception, such as a missing permission, counts as offline.
     */
    open fun isInternetWorking(context: Context): Boolean? {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            false
        }
    }

    fun showDialog() {
        try {
            // Before createDialogWithLayout or layoutAutoCancel has run, dialogLoader is
            // uninitialized; reading it throws, the catch swallows the error, and the call does
            // nothing.
            if (!dialogLoader.isShowing) {
                dialogLoader.show()
            }
        } catch (e: Exception) {
        }
    }

    protected fun showNoInternetPopup(callback: (isInternetNotAvailable: Boolean) -> Unit) {
        try {
            // When offline, the callback runs with true right away after the dialog is shown, and
            // may run a second time with false if the dialog reports success.
            if (App.get().isConnected()) {
                callback.invoke(false)
            } else {
                Log.e("showNoInternetPopup: ", "")

                CustomInternetConnectionDialog(this,object :CallBack<Int>(){
                    override fun onSuccess(output: Int) {
                        callback.invoke(false)
                    }
                }).show()

                callback.invoke(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun hideDialog() {
        try {
            val dialog = dialogLoader
            if (dialog.isShowing) {
                // cancel also dismisses and runs any cancel listener, so the dismiss that follows
                // has nothing left to do. An uninitialized dialogLoader is ignored by the catch.
                dialog.hide()
                dialog.cancel()
                dialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each call creates a new Loader; a previous one that is still showing is dismissed first.
     */
    protected fun showLoader() {
        try {
            hideLoader()
            val newLoader = Loader(this)
            loader = newLoader

            if (!newLoader.isShowing) {
                newLoader.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoader() {
        try {
            val loader = this.loader
            if (loader != null) {
                if (loader.isShowing) {
                    loader.dismiss()
                }
            }
            // The reference is cleared even when the loader was not showing, so the next
            // showLoader always starts from a new Loader.
            this.loader = null
        } catch (e: Exception) {
        }
    }
}
