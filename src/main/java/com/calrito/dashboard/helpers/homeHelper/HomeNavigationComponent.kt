/*
 * Runs the home screen's bottom navigation. Each tab selection swaps the fragment in
 * R.id.fragment_container and sets which top-bar views show. parseIntent maps an incoming Intent's
 * extras to a tab, an activity, a broadcast, or a server lookup of the user's journeys. The
 * handler shares mutable state across calls: fragment, previousFragment, recommendFlow and
 * checkToolTip. The "journey_background_type" preference picks the circle or plain variant of the
 * journey and library screens. When routing leaves checkToolTip true and a journey ID is saved,
 * showToolTips asks the server for the day's session counts and may show one day-specific tooltip.
 * That tooltip's callback, toolTipMoveToNextScreen, can navigate further.
 */
package com.calrito.dashboard.helpers.homeHelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calrito.dashboard.mainView.WebViewCommonActivity
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.HeartboxFragment
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.fragment.MyJourneyCircleFragment
import com.calrito.dashboard.mainView.home.fragment.MyJourneyFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.QuestionSessionCount
import com.calrito.dashboard.mainView.journal.reflections.ReflectionsJournalFragment
import com.calrito.dashboard.mainView.library.fragment.views.LibraryCircleFragment
import com.calrito.dashboard.mainView.library.fragment.views.LibraryFragment
import com.calrito.dashboard.mainView.topItems.moreItems.progress.ProgressActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.dashboard.mainView.ventbox.VentboxFragment
import com.calrito.dashboard.tooltip.CalritoSession2Tooltip
import com.calrito.dashboard.tooltip.CalritoSession3Tooltip
import com.calrito.dashboard.tooltip.CalritoSession5Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.databinding.LayoutCommonWavesBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.LogoutFromApp
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * topView supplies the banner, header text and icon views that setupTopBar toggles.
 * bottomNavigationView gets its selection listener in init, so tab taps work as soon as an
 * instance exists. fragmentManager runs every transaction. context starts activities and sends
 * broadcasts, and on a 401 reply it is cast to Activity, so it must be one in that case.
 */
class HomeNavigationComponent(
    private val topView: LayoutCommonWavesBinding,
    private val bottomNavigationView: BottomNavigationView,
    private val fragmentManager: FragmentManager,
    val context: Context
) {


    /**
     * Holds the menu item ID of the last tab handled by the selection listener, not a 0-based
     * index. It starts at 0, which matches no menu ID, until the first selection.
     */
    var currentPosition = 0
    /**
     * The fragment most recently built for the container. Each branch reassigns it just before
     * calling loadFragment, and arguments are attached to it in between.
     */
    var fragment: Fragment? = null
    /**
     * The last fragment whose transaction loadFragment committed. The next transaction removes it
     * before replacing the container.
     */
    var previousFragment: Fragment? = null
    /**
     * The last "recommended_flow" value read from an intent or notification extras. It is
     * forwarded to library fragments inside their argument Bundle.
     */
    var recommendFlow: String? = null
    /**
     * Decides whether parseIntent ends by requesting tooltips. It is never reset at the start of
     * parseIntent, so a branch that doesn't assign it keeps the value left by an earlier call.
     */
    var checkToolTip = false
    private val TAG = "HomeNavigationComponent"


    fun checkToolAvailable(): Boolean {
        return checkToolTip
    }

    /**
     * Initial state is the journey tab. Its top bar and banner are set before the listener exists,
     * so no fragment is loaded here.
     */
    init {
        setupTopBar(R.id.my_journey)
        // Only the exact string "Circles" selects the level logo. Any other value, including a
        // missing preference, gives the other banner.
        if (SharedPref.get().getStringValue("journey_background_type") == "Circles") {
            topView.ivBannner.setImageDrawable(context.getDrawable(R.drawable.calrito_level_logo))
        } else {
            topView.ivBannner.setImageDrawable(context.getDrawable(R.drawable.ic_socreatesbanner))
        }
        // The lambda's value is that of the when below, which is loadFragment's Boolean. A
        // transaction that throws returns false, and the bottom bar then does not mark the item as
        // selected.
        bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            selectTab()
            // The top bar is updated before the fragment is swapped. An unknown item ID leaves the
            // top bar as it was.
            setupTopBar(item.itemId)
            when (item.itemId) {
                R.id.my_journal -> {
                    currentPosition = R.id.my_journal
                    fragment = ReflectionsJournalFragment()
                    (loadFragment(fragment))
                }
                R.id.my_journey -> {
                    currentPosition = R.id.my_journey
                    // The circle variant also switches the banner image, because the library tab
                    // may have hidden the banner and journey shows it again.
                    fragment = if (SharedPref.get()
                            .getStringValue("journey_background_type") == "Circles"
                    ) {
                        topView.ivBannner.setImageDrawable(context.getDrawable(R.drawable.calrito_level_logo))
                        MyJourneyCircleFragment()
                    } else {
                        topView.ivBannner.setImageDrawable(context.getDrawable(R.drawable.ic_socreatesbanner))
                        MyJourneyFragment()
                    }
                    loadFragment(fragment)
                }
                R.id.my_library -> {
                    currentPosition = R.id.my_library
                    Utils.viewGone(topView.ivBannner)
                    fragment = if (SharedPref.get().getStringValue("journey_background_type") == "Circles"
                    ) {
                        LibraryCircleFragment()
                    } else {
                        LibraryFragment()
                    }
                    (loadFragment(fragment))
                }
                R.id.my_ventbox -> {
                    currentPosition = R.id.my_ventbox
                    fragment = VentboxFragment()
                    (loadFragment(fragment))
                }
                else -> {
                    Utils.viewVisible(topView.ivBannner)
                    currentPosition = R.id.heartbox
                    fragment = HeartboxFragment()
                    (loadFragment(fragment))
                }
            }
        }
    }

    /**
     * Sets the top-bar views for one tab. ivMore and ivUpdates always show. ivMusic and ivGlossary
     * show only on the library tab. tvHeader shows only on journal ("Recap") and library
     * ("Library"). ivHome hides only on journey. The banner hides only on library. An ID outside
     * these five cases changes nothing.
     */
    private fun setupTopBar(currentTab: Int) {
        when (currentTab) {
            R.id.heartbox -> {
                Utils.viewVisible(topView.ivMore)
                Utils.viewVisible(topView.ivUpdates)
                Utils.viewGone(topView.ivMusic)
                Utils.viewVisible(topView.ivHome)
                Utils.viewVisible(topView.ivBannner)
                Utils.viewGone(topView.tvHeader)
                Utils.viewGone(topView.ivGlossary)

            }
            R.id.my_journal -> {
                Utils.viewVisible(topView.ivMore)
                Utils.viewVisible(topView.ivUpdates)
                Utils.viewGone(topView.ivMusic)
                Utils.viewVisible(topView.tvHeader)
                Utils.viewVisible(topView.ivHome)
                topView.tvHeader.text = "Recap"
                Utils.viewGone(topView.ivGlossary)
                Utils.viewVisible(topView.ivBannner)
            }
            R.id.my_library -> {
                Utils.viewVisible(topView.ivMore)
                Utils.viewVisible(topView.ivUpdates)
                Utils.viewVisible(topView.ivMusic)
                Utils.viewVisible(topView.tvHeader)
                Utils.viewVisible(topView.ivHome)
                topView.tvHeader.text = "Library"
                Utils.viewGone(topView.ivBannner)
                Utils.viewVisible(topView.ivGlossary)
            }
            R.id.my_journey -> {
                Utils.viewVisible(topView.ivMore)
                Utils.viewVisible(topView.ivUpdates)
                Utils.viewGone(topView.ivMusic)
                Utils.viewGone(topView.tvHeader)
                Utils.viewGone(topView.ivGlossary)
                Utils.viewVisible(topView.ivBannner)
                Utils.viewGone(topView.ivHome)
            }
            R.id.my_ventbox -> {
                Utils.viewVisible(topView.ivMore)
                Utils.viewVisible(topView.ivUpdates)
                Utils.viewGone(topView.ivMusic)
                Utils.viewGone(topView.tvHeader)
                Utils.viewVisible(topView.ivHome)
                Utils.viewGone(topView.ivGlossary)
                Utils.viewVisible(topView.ivBannner)
            }
        }
    }

    /**
     * Group 0 is the default group for menu items. This makes them checkable with exclusive
     * checking, so only one tab is shown as checked at a time.
     */
    private fun selectTab() {
        bottomNavigationView.menu.setGroupCheckable(0, true, true)
    }


    /**
     * Returns false for a null fragment or when building or committing the transaction throws. In
     * that case previousFragment keeps its old value. commit() only schedules the transaction, so
     * true means it was queued, not that the fragment is already attached.
     */
    fun loadFragment(fragment: Fragment?): Boolean {
        //open fragment
        if (fragment != null) {
            try {
                val transaction = fragmentManager.beginTransaction()
                // The removal of the prior fragment is queued in the same transaction as the
                // replace, so both happen in one step.
                if (previousFragment != null) {
                    transaction.remove(previousFragment!!)
                }
                transaction
                    .replace(R.id.fragment_container, fragment)
                    .commit()
                // previousFragment is recorded only after commit() returned, so a failed attempt
                // is not removed later.
                previousFragment = fragment
                return true

            } catch (e: Exception) {
                return false
            }

        }
        return false
    }


    /**
     * Branches are tried in order: "goto", then "GOTO_FROM_DEEPLINK", then "fromSoc", then
     * "switch_journey_manually", otherwise notification extras. Only the first matching key acts.
     * For example, an intent with goto=GOTO_HOME and fromSoc takes only the GOTO_HOME path.
     */
    fun parseIntent(intent: Intent) {
        when {
            intent.hasExtra("goto") -> {
                when {
                    // Notification routing reads the same intent's extras. Because "goto" is
                    // present, its extras are non-null there.
                    intent.getStringExtra("goto") == "GOTO_NOTIFICATIONS" -> {
                        checkIntentBundleFromNotifications(intent)
                    }
                    intent.getStringExtra("goto") == "GOTO_HOME" -> {
                        // Assigning selectedItemId also runs the init selection listener, which
                        // loads its own journey fragment first. The fragment built here then
                        // replaces it.
                        bottomNavigationView.selectedItemId = R.id.my_journey
                        fragment =
                            if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                                MyJourneyCircleFragment()
                            } else {
                                MyJourneyFragment()
                            }
                        loadFragment(fragment)
                        setupTopBar(R.id.my_journey)
                        checkToolTip = true

                    }
                    intent.getStringExtra("goto") == "GOTO_JOURNAL" -> {
                        fragment = ReflectionsJournalFragment()
                        bottomNavigationView.selectedItemId = R.id.my_journal
                        setupTopBar(R.id.my_journal)
                        loadFragment(fragment)
                        checkToolTip = true


                    }
                    intent.getStringExtra("goto") == "GOTO_VENTBOX" -> {
                        bottomNavigationView.selectedItemId = R.id.my_ventbox
                        setupTopBar(R.id.my_ventbox)
                        fragment = VentboxFragment()
                        loadFragment(fragment)
                        setupTopBar(R.id.my_ventbox)
                        checkToolTip = true

                    }
                    intent.getStringExtra("goto") == "GOTO_HEARTBOX" -> {
                        fragment = HeartboxFragment()
                        bottomNavigationView.selectedItemId = R.id.heartbox
                        setupTopBar(R.id.heartbox)
                        loadFragment(fragment)
                        checkToolTip = true

                    }
                    // Opens the progress screen on top without changing the selected tab or the
                    // container.
                    intent.getStringExtra("goto") == "GOTO_PROGRESS" -> {
                        val i = Intent(context, ProgressActivity::class.java)
                        context.startActivity(i)
                        checkToolTip = true
                    }
                    // A "recommended_flow" extra turns the tooltip request off; its absence turns
                    // it on. The popup flags below are copied as fixed values ("yes" and true)
                    // whenever their keys exist, whatever their extra values are.
                    intent.getStringExtra("goto") == "GOTO_LIBRARY" -> {
                        val sendBundle = Bundle()
                        if (intent.hasExtra("recommended_flow")) {
                            recommendFlow = intent.getStringExtra("recommended_flow")
                            sendBundle.putString("recommended_flow", recommendFlow)
                            checkToolTip = false
                        } else {
                            checkToolTip = true
                        }
                        if (intent.hasExtra("SHOW_POP_FOR_DAILY_SESSION")) {
                            sendBundle.putString(
                                    "SHOW_POP_FOR_DAILY_SESSION",
                                    "yes"
                            )
                        }
                        if (intent.hasExtra("SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED")) {
                            sendBundle.putBoolean(
                                    "SHOW_SUCCESS_POPUP_AFTER_FLOW_COMPLETED",
                                    true
                            )
                        }
                        // Unlike the popup flags, the actual boolean is forwarded; it defaults to
                        // false when the extra is not a boolean.
                        if (intent.hasExtra("if_journey_ended")) {
                            sendBundle.putBoolean(
                                    "if_journey_ended", intent.getBooleanExtra(
                                    "if_journey_ended", false
                            )
                            )

                        }
                        // The listener run by this assignment commits an argument-less library
                        // fragment. The one built below carries sendBundle and replaces it, and
                        // that argument-less fragment is then previousFragment.
                        bottomNavigationView.selectedItemId = R.id.my_library
                        setupTopBar(R.id.my_library)
                        fragment =
                            if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                                LibraryCircleFragment()
                            } else {
                                LibraryFragment()
                            }
                        // Arguments must be set before the fragment is committed, which is why
                        // this comes before loadFragment.
                        fragment?.arguments = sendBundle
                        loadFragment(fragment)

                    }
                    // Opens the notification list with the "release_notification" flag.
                    // checkToolTip is not assigned here, so the tooltip check uses the earlier
                    // value.
                    intent.getStringExtra("goto") == "GOTO_Release" -> {

                        val sendBundle = Bundle()
                        sendBundle.putString("flag", "release_notification")
                        // This local intent shadows the parameter. From here on, "intent" means
                        // the outgoing one.
                        val intent = Intent(context, CommonViewActivityCalrito::class.java)
                        intent.putExtra(
                                "UserActionType",
                                CommonViewActivityCalrito.ActionType.NotificationList
                        )
                        intent.putExtras(sendBundle)
                        context.startActivity(intent)
                    }
                    else -> {
                    }
                }

            }
            intent.hasExtra("GOTO_FROM_DEEPLINK") -> {
                when {
                    intent.getStringExtra("GOTO_FROM_DEEPLINK") == "GOTO_LIBRARY" -> {
                        val sendBundle = Bundle()
                        // The key "VIDEO_URl" is matched exactly as written. Tooltips are
                        // suppressed only when it is present; otherwise checkToolTip keeps its
                        // earlier value.
                        if (intent.hasExtra("VIDEO_URl")) {
                            sendBundle.putString(
                                    "VIDEO_URl", intent.getStringExtra("VIDEO_URl")
                            )
                            checkToolTip = false
                        }
                        bottomNavigationView.selectedItemId = R.id.my_library
                        // The library fragment loads only after the journey list arrives. The ID
                        // string depends on "dynamic_link_sgp": "flows" gives "30", "SGP" gives
                        // "31", and anything else, including a missing extra (the nullable equals
                        // returns false), gives "0". With "0", a fragment loads only if the server
                        // returns a journey whose ID is 0.
                        getAllJourneys(
                                when {
                                    intent.getStringExtra("dynamic_link_sgp")
                                        .equals("flows") -> "30"
                                    intent.getStringExtra("dynamic_link_sgp")
                                        .equals("SGP") -> "31"
                                    else -> "0"
                                }, sendBundle
                        )

                    }
                    intent.getStringExtra("GOTO_FROM_DEEPLINK") == "GOTO_VENTBOX" -> {
                        fragment = VentboxFragment()
                        bottomNavigationView.selectedItemId = R.id.my_ventbox
                        loadFragment(fragment)
                        checkToolTip = true

                    }
                    intent.getStringExtra("GOTO_FROM_DEEPLINK") == "GOTO_HEARTBOX" -> {
                        fragment = HeartboxFragment()
                        bottomNavigationView.selectedItemId = R.id.heartbox
                        loadFragment(fragment)
                        checkToolTip = true

                    }
                    intent.getStringExtra("GOTO_FROM_DEEPLINK") == "GOTO_JOURNAL" -> {
                        fragment = ReflectionsJournalFragment()
                        bottomNavigationView.selectedItemId = R.id.my_journal
                        loadFragment(fragment)
                        checkToolTip = true

                    }
                    // Opens the journal tab with a "GOTO_COMPASS" argument under the same key,
                    // leaving the journal fragment to act on it.
                    intent.getStringExtra("GOTO_FROM_DEEPLINK") == "GOTO_COMPASS" -> {
                        fragment = ReflectionsJournalFragment()
                        val bundle = Bundle()
                        bundle.putString("GOTO_FROM_DEEPLINK", "GOTO_COMPASS")
                        fragment?.arguments = bundle
                        bottomNavigationView.selectedItemId = R.id.my_journal
                        loadFragment(fragment)
                        checkToolTip = true

                    }
                }
            }
            // Like the journey tab selection, this also swaps the banner image to match the
            // background type.
            intent.hasExtra("fromSoc") -> {
                bottomNavigationView.selectedItemId = R.id.my_journey
                fragment =
                    if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                        topView.ivBannner.setImageDrawable(
                            context.getDrawable(R.drawable.calrito_level_logo)
                        )
                        MyJourneyCircleFragment()
                    } else {
                        topView.ivBannner.setImageDrawable(
                            context.getDrawable(R.drawable.ic_socreatesbanner)
                        )
                        MyJourneyFragment()
                    }
                loadFragment(fragment)
                checkToolTip = true
            }
            intent.hasExtra("switch_journey_manually") -> {
                bottomNavigationView.selectedItemId = R.id.my_journey
                fragment =
                    if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                        MyJourneyCircleFragment()
                    } else {
                        MyJourneyFragment()
                    }
                loadFragment(fragment)
                checkToolTip = true

            }

            else -> {
                // An intent with none of the routing keys is treated as a notification tap, or as
                // a plain launch when it has no extras.
                checkIntentBundleFromNotifications(intent)
            }
        }
        // Runs once the routing above has decided checkToolTip.
        if (checkToolAvailable()) {
            // -1 is the default for "no journey saved", so tooltips need a saved journey ID. The
            // value is read again, and the nullable result is passed on only when present.
            if (SharedPref.get().get("journey_ID", -1) != -1) {
                SharedPref.get().get("journey_ID", -1)?.let { showToolTips(it) }
            }
        }
    }

    /**
     * Navigation callback handed to the session 3 and session 5 tooltips. toolBundle belongs to
     * this single object, so every library or journal fragment opened through it gets that same
     * Bundle instance with "Tooltip" set to "yes".
     */
    var toolTipMoveToNextScreen: CallBack<CalritoToolTipHelper.TooltipNavigation> =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            var toolBundle = Bundle()
            override fun onSuccess(t: CalritoToolTipHelper.TooltipNavigation?) {
                // A null or unmatched navigation value is ignored.
                when (t) {
                    CalritoToolTipHelper.TooltipNavigation.Library -> {
                        bottomNavigationView.selectedItemId = R.id.my_library
                        toolBundle.putString("Tooltip", "yes")
                        fragment = if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                            LibraryCircleFragment()
                        } else {
                            LibraryFragment()
                        }
                        fragment?.arguments = toolBundle
                        loadFragment(fragment)
                    }
                    CalritoToolTipHelper.TooltipNavigation.Journal -> {
                        bottomNavigationView.selectedItemId = R.id.my_journal
                        toolBundle.putString("Tooltip", "yes")
                        fragment = ReflectionsJournalFragment()
                        fragment?.arguments = toolBundle
                        loadFragment(fragment)
                    }
                    // Opens the web view for the ImpactSurvey action on top, leaving the tab
                    // unchanged.
                    CalritoToolTipHelper.TooltipNavigation.impectSurvey -> context.startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("UserActionType", WebViewCommonActivity.ActionType.ImpactSurvey)
                    )
                    else -> {}
                }

            }
        }

    /**
     * Routes notification extras. No extras, or extras without "recommended_flow" and "flag", send
     * the "BROADCAST_SWITCH_JOURNEY" broadcast. "recommended_flow" with "journey_id" waits for a
     * journey lookup. "recommended_flow" alone opens the library directly. The flags "ev_desc" and
     * "release_notification" open the notification list. Any other flag does nothing.
     */
    private fun checkIntentBundleFromNotifications(intent: Intent) {
        val bundleAvailable = intent.extras
        if (bundleAvailable == null) {
            val switchIntent = Intent("BROADCAST_SWITCH_JOURNEY")
            context.sendBroadcast(switchIntent)
        } else {
            if (bundleAvailable.containsKey("recommended_flow")) {
                recommendFlow = bundleAvailable.getString("recommended_flow")
                if (bundleAvailable.containsKey("journey_id")) {
                    val sendBundle = Bundle()
                    sendBundle.putString("recommended_flow", recommendFlow)
                    // The journey ID is read with getString. getAllJourneys compares it after
                    // toInt() against each journey's numeric ID.
                    getAllJourneys(bundleAvailable.getString("journey_id"), sendBundle)
                } else {
                    //just goto library flow
                    val sendBundle = Bundle()
                    sendBundle.putString("recommended_flow", recommendFlow)
                    bottomNavigationView.selectedItemId = R.id.my_library
                    fragment =
                        if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
                            LibraryCircleFragment()
                        } else {
                            LibraryFragment()
                        }
                    fragment?.arguments = sendBundle
                    (loadFragment(fragment))
                    // Tooltips stay off when a recommended flow is opened straight from a
                    // notification.
                    checkToolTip = false
                }
            } else {
                if (bundleAvailable.containsKey("flag")) {
                    if (bundleAvailable.getString("flag") == "ev_desc") {
                        try {
                            val sendBundle = Bundle()
                            sendBundle.putString("flag", "ev_desc")
                            // The journey ID comes from the incoming intent; the shadowing local
                            // declared below is not yet in scope.
                            sendBundle.putString(
                                "journey_id",
                                intent.getStringExtra("journey_id")
                            )
                            val intent = Intent(context, CommonViewActivityCalrito::class.java)
                            intent.putExtra(
                                "UserActionType",
                                CommonViewActivityCalrito.ActionType.NotificationList
                            )
                            intent.putExtras(sendBundle)
                            context.startActivity(intent)
                            checkToolTip = false
                        } catch (e: Exception) {
                            // On failure the exception is only printed, and checkToolTip keeps its
                            // previous value.
                            e.printStackTrace()
                        }
                    } else if (bundleAvailable.getString("flag") == "release_notification") {

                        val sendBundle = Bundle()
                        sendBundle.putString("flag", "release_notification")
                        val intent = Intent(context, CommonViewActivityCalrito::class.java)
                        intent.putExtra(
                            "UserActionType",
                            CommonViewActivityCalrito.ActionType.NotificationList
                        )
                        intent.putExtras(sendBundle)
                        context.startActivity(intent)
                        checkToolTip = false
                    }
                } else {
                    val switchIntent = Intent("BROADCAST_SWITCH_JOURNEY")
                    context.sendBroadcast(switchIntent)
                }
            }
        }
    }

    /**
     * Saves the chosen journey's ID, type and background type before the fragment is picked. The
     * Circles check then uses the value just saved, and the tooltip check later sees the new
     * journey_ID. A null data saves nulls for all three.
     */
    internal fun loadAndSaveJourney(data: Data?, sendBundle: Bundle) {
        SharedPref.get().save("journey_ID", data?.journeyID)
        SharedPref.get().save("journey_type", data?.journeyType)
        SharedPref.get().save("journey_background_type", data?.journeyBackgroundType)
        // This assignment runs the tab listener, which commits a library fragment chosen by the
        // already updated background type. The fragment below, with sendBundle, replaces it.
        bottomNavigationView.selectedItemId = R.id.my_library
        fragment = if (SharedPref.get().getStringValue("journey_background_type").equals("Circles")) {
            LibraryCircleFragment()
        } else {
            LibraryFragment()
        }
        fragment?.arguments = sendBundle
        loadFragment(fragment)
        checkToolTip = false
    }

    /**
     * Fetches the user's journeys asynchronously. Retrofit on Android delivers the callback on the
     * main thread, so fragment work in it runs there. Responses other than 200 and 401 are dropped
     * silently, and transport failures are only logged.
     */
    private fun getAllJourneys(
        journeyID: String?,
        sendBundle: Bundle
    ) {
        val call = RetrofitClient.getRequest().membershipToJourney()
        call.enqueue(object : Callback<MemberShipToJourney> {
            override fun onResponse(
                    call: Call<MemberShipToJourney>, response: Response<MemberShipToJourney>
            ) {
                if (response.code() == 200) {
                    // The non-empty check guards the !! on the size below; an empty or missing
                    // list loads nothing.
                    if (!response.body()?.data.isNullOrEmpty()) {
                        for (i in 0 until response.body()?.data?.size!!) {
                            // Each entry whose numeric ID equals the requested one is loaded. For
                            // example, a request for "31" against IDs 12 and 31 loads only the
                            // second. Duplicate matches would each save and load in turn, leaving
                            // the last one active.
                            if (response.body()?.data?.get(i)?.journeyID == journeyID?.toInt()) {
                                val data = response.body()?.data?.get(i)
                                loadAndSaveJourney(data, sendBundle)
                            }
                        }
                    }

                } else if (response.code() == 401) {
                    // An unauthorised reply logs the user out, which requires context to be an
                    // Activity.
                    LogoutFromApp.logout(context as Activity, true)
                }
            }

            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                Log.d("getAllJourneys", "==" + t.message)
            }

        })
    }

    /**
     * Does nothing once COMPLETED_TOOLTIP is true. Otherwise it fetches the day's session counts
     * for the journey, and tooltips are considered only when the response's data field is 0. At
     * most one tooltip shows per call, since the day checks form an else-if chain. Each day's
     * shown flag is the session number one above day_count: day 1 checks TOOLTIP_SESSION_2, day 2
     * SESSION_3, day 4 SESSION_5 and day 6 SESSION_7.
     */
    fun showToolTips(journeyId: Int) {
        if (TooltipSharedPref.get().get("COMPLETED_TOOLTIP", false) == false) {
            val service = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            service.getQuestionsCountForDay(journeyId)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e(
                            TAG,
                            "onFailure: ${t.localizedMessage}"
                        )
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        if (response.isSuccessful) {
                            // The JSON body is mapped onto QuestionSessionCount with Gson; only
                            // its data and day_count fields are read here.
                            val questionSessionCount = Gson().fromJson(
                                response.body(),
                                QuestionSessionCount::class.java
                            )
                            if (questionSessionCount.data != null && questionSessionCount.data == 0) {
                                //current day count 1 and  tooltip workflow not showed
                                if (questionSessionCount.day_count != null && questionSessionCount.day_count == 1 &&
                                    !TooltipSharedPref.get().get("TOOLTIP_SESSION_2", false)
                                ) {
                                    try {
                                        // Looks up the ventbox and heartbox tab views by their
                                        // menu IDs to anchor the tooltip. Any exception while
                                        // showing it is swallowed.
                                        val ventboxBtn = bottomNavigationView.findViewById<View>(R.id.my_ventbox)
                                        val heartboxBtn = bottomNavigationView.findViewById<View>(R.id.heartbox)
                                        CalritoSession2Tooltip.showToolTipToVentBox(
                                                ventboxBtn,
                                                heartboxBtn,
                                                context
                                        )
                                    } catch (e: Exception) {
                                        // ignored
                                    }

                                } else if (questionSessionCount.day_count != null && questionSessionCount.day_count == 2 &&
                                    !TooltipSharedPref.get().get("TOOLTIP_SESSION_3", false)
                                ) {
                                    try {
                                        // For example, day_count 2 with TOOLTIP_SESSION_3 unset
                                        // anchors this tooltip to the library tab. Its callback
                                        // may then open the library with the "Tooltip" argument.
                                        val libraryBtn = bottomNavigationView.findViewById<View>(R.id.my_library)
                                        CalritoSession3Tooltip.showToolTipToLibrary(
                                                libraryBtn,
                                                context,
                                                toolTipMoveToNextScreen
                                        )
                                    } catch (e: Exception) {
                                        // ignored
                                    }

                                } else if (questionSessionCount.day_count != null && questionSessionCount.day_count == 4 &&
                                    !TooltipSharedPref.get().get("TOOLTIP_SESSION_5", false)
                                ) {
                                    try {
                                        // The journal tooltip gets the same navigation callback.
                                        // Failures here are logged under TAG rather than
                                        // swallowed.
                                        val journalBtn = bottomNavigationView.findViewById<View>(R.id.my_journal)
                                        CalritoSession5Tooltip.showTooltipForJournal(
                                                journalBtn,
                                                context,
                                                toolTipMoveToNextScreen
                                        )
                                    } catch (e: Exception) {
                                        Log.e(
                                                TAG,
                                                "showToolTipForJournalTab: " + e.suppressed + " .. " + e.localizedMessage + " ..  " + e.message + " .. " + e.stackTrace
                                        )
                                    }

                                } else if (questionSessionCount.day_count != null && questionSessionCount.day_count == 6 &&
                                    !TooltipSharedPref.get().get("TOOLTIP_SESSION_7", false)
                                ) {
                                    try {
                                        // The day 6 step has no tab anchor. It sends the
                                        // "tooltip-impactful" broadcast and leaves the display to
                                        // whatever receives it.
                                        val toolIntent = Intent("tooltip-impactful")
                                        context.sendBroadcast(toolIntent)
                                    } catch (e: Exception) {
                                        Log.e(
                                                TAG,
                                                "showToolTipForJournalTab: " + e.suppressed + " .. " + e.localizedMessage + " ..  " + e.message + " .. " + e.stackTrace
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
        }

    }

}
