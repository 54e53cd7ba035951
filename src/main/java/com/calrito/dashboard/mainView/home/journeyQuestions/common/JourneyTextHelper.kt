/*
 * Chooses the "next session unlocks" message from the stored FREE_TRAIL_CONSUMPTION number.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import com.calrito.R
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils

object JourneyTextHelper {

    /**
     * 1, -1 (the fallback passed to SharedPref) and any unmatched value all share the default
     * string. 2 selects the circle variant, and 3 returns a literal instead of a resource.
     */
    fun freeTrailText():String{
        return when (SharedPref.get().get("FREE_TRAIL_CONSUMPTION", -1)) {
            1 -> ResourceUtils.getString(R.string.your_next_session_will_be_unlocked_at_midnight_est)

            2 -> ResourceUtils.getString(R.string.your_next_session_will_be_unlocked_at_midnight_est_circle)

            3 -> "Your next session will be unlocked /n day after tomorrow at Midnight EST."

            else -> ResourceUtils.getString(R.string.your_next_session_will_be_unlocked_at_midnight_est)

        }
    }
}
