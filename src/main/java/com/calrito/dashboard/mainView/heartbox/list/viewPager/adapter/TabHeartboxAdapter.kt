/*
 * Supplies the two pages of the heartbox pager: position 0 is a voice-note list and position 1 a
 * short-paragraph list, each titled from a string resource. As a FragmentStatePagerAdapter it
 * calls getItem for a fresh fragment whenever a page must be created, and saves the state of pages
 * it removes.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.list.viewPager.shortPara.ShortParaListFragment
import com.calrito.dashboard.mainView.heartbox.list.viewPager.voicenote.VoiceNoteListFragment
import com.calrito.others.ResourceUtils

class TabHeartboxAdapter(fragmentManager: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {
    /**
     * getCount limits positions to 0 and 1, and any non-zero position falls through to
     * ShortParaListFragment.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            VoiceNoteListFragment()
        } else
            ShortParaListFragment()
    }

    // Returns total number of pages
    override fun getCount(): Int {
        return NUM_ITEMS
    }

    // Returns the page title for the top indicator
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) ResourceUtils.getString(R.string.voice_note) else ResourceUtils.getString(R.string.short_para)
    }

    companion object {
        /**
         * This must match the two branches in getItem and getPageTitle.
         */
        private const val NUM_ITEMS = 2
    }

}
