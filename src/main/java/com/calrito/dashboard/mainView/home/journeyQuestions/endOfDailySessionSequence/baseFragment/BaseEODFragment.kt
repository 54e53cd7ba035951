/*
 * Base for the end-of-session screens, giving them one way to stack another fragment into the
 * shared container.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.baseFragment

import androidx.fragment.app.Fragment

import com.calrito.R

open class BaseEODFragment : Fragment() {

    /**
     * Uses add rather than replace, so the calling fragment stays underneath the new one. It does
     * nothing if the fragment is detached, and the host activity's layout must contain
     * flEndOfDailySession.
     */
    fun goToFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.flEndOfDailySession, fragment)
            ?.commit()
    }


}
