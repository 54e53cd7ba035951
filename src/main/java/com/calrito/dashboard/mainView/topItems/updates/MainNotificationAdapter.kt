/*
 * Feeds three notification tabs to a pager, with daily quotes at position 0, insights at 1 and
 * release notes at 2. getItem and getPageTitle use the same position mapping, so a tab's fragment
 * and its title stay paired. The unread-count callback goes only to the first tab, and the bundle
 * only to the second. FragmentPagerAdapter keeps the created fragments in the given
 * FragmentManager, so getItem is called only when none exists for a position.
 */
package com.calrito.dashboard.mainView.topItems.updates

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.calrito.R
import com.calrito.dashboard.mainView.topItems.updates.views.evNotification.EVNotificationFragment
import com.calrito.dashboard.mainView.topItems.updates.views.inspiration.InspirationNotification
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.fragment.ReleaseNotificationFragment
import com.calrito.others.ResourceUtils

class MainNotificationAdapter(
    val fragmentManager: FragmentManager,
    val dashboard: InspirationNotification.UpdateUnreadCountNotification?,
    val arguments: Bundle?
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> InspirationNotification(dashboard = dashboard)
            // The bundle is passed through as given, and it may be null.
            1 -> EVNotificationFragment(arguments)
            else -> ReleaseNotificationFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> ResourceUtils.getString(R.string.daily_quotes)
            1 -> ResourceUtils.getString(R.string.insights)
            else -> ResourceUtils.getString(R.string.release)
        }
    }

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    companion object {
        /**
         * This count limits positions to 0..2, so the else branches serve only position 2.
         */
        private const val NUM_ITEMS = 3
    }
}
