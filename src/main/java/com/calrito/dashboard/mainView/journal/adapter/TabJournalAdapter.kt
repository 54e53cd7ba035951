/*
 * Supplies the journal pager's three tabs, for reflections, the decree assessment feed and end of
 * journey. Each position is paired with a new fragment in getItem and a localized title in
 * getPageTitle. Both when blocks and NUM_ITEMS must change together, or titles and pages fall out
 * of step.
 */
package com.calrito.dashboard.mainView.journal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calrito.R
import com.calrito.dashboard.mainView.journal.decree.AsessmentJournalFeedFragment
import com.calrito.dashboard.mainView.journal.endofQuestion.EndOfJourneyJournalFragment
import com.calrito.dashboard.mainView.journal.reflections.ReflectionsJournalFragment
import com.calrito.others.ResourceUtils

class TabJournalAdapter(
    val fragmentManager: FragmentManager,
    behavior: Int) : FragmentStatePagerAdapter(fragmentManager, behavior) {
    override fun getCount(): Int {
        return NUM_ITEMS
    }

    /**
     * A new fragment is built on each call, and the state adapter saves and restores page state
     * itself. Position 2, or any other unmatched value, yields the end-of-journey page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ReflectionsJournalFragment()
            1 -> AsessmentJournalFeedFragment()
            else -> EndOfJourneyJournalFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Generate title based on item position
        return when (position) {
            0 -> ResourceUtils.getString(R.string.reflections)
            1 -> ResourceUtils.getString(R.string.i_decree)
            else -> ResourceUtils.getString(R.string.end_of_journey)
        }
    }

    companion object {
        /**
         * Count returned by getCount; raising it without new when branches would make the extra
         * pages repeat the end-of-journey fragment and title.
         */
        private const val NUM_ITEMS = 3
    }

}
