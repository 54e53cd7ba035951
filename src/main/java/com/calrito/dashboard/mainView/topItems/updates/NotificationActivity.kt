/*
 * Hosts the updates screen as a full activity: a tab layout is bound to a non-swipeable pager, and
 * MainNotificationAdapter fills the pager with pages built from the launching intent's extras.
 * After the adapter is in place, parseBundle reads a "flag" extra to pick the starting tab. The
 * activity also serves as the unread-count listener and clears the stored count when notified.
 */
package com.calrito.dashboard.mainView.topItems.updates

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.calrito.R
import com.calrito.customview.NonSwipeableViewPager
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.updates.views.inspiration.InspirationNotification
import com.calrito.localDb.sharedPref.SharedPref

class NotificationActivity : AppCompatActivity(), InspirationNotification.UpdateUnreadCountNotification {

    lateinit var viewPager: NonSwipeableViewPager
    private val TAG = "NotificationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_notification)
        viewPager = findViewById<View>(R.id.viewPager) as NonSwipeableViewPager
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout!!.tabRippleColor

        // The intent extras go to the adapter and are also read again by parseBundle below.
        val notificationAdapter = MainNotificationAdapter(supportFragmentManager, this, intent.extras)
        viewPager!!.adapter = notificationAdapter

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivSettings).setOnClickListener {
            startActivity(Intent(this,SettingActivity::class.java))
        }
        // This runs after the adapter is attached so that the chosen page index has pages to
        // select.
        parseBundle()


    }

    /**
     * Called through InspirationNotification.UpdateUnreadCountNotification. It saves 0 under the
     * "unreadNotification" key in SharedPref.
     */
    override fun unreadNavigation() {
        Log.e(TAG, "unreadNavigation: ")
        SharedPref.get().save("unreadNotification",0)
    }

    private fun parseBundle() {
        val bundle = intent
        val bundle_arg = bundle.extras
        // If there are no extras or no flag, the pager stays on page 0. A flag of "ev_desc"
        // selects page 1, "release_notification" selects page 2, and any other value leaves the
        // page unchanged.
        if (bundle_arg != null && bundle_arg.containsKey("flag")) {
            if (bundle_arg.getString("flag").equals("ev_desc")) {
                viewPager.currentItem = 1
            }
            if (bundle_arg.getString("flag").equals("release_notification")) {
                viewPager.currentItem = 2
            }
        }
    }


}
