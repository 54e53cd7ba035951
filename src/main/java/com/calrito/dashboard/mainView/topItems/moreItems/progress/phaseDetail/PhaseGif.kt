/*
 * Maps a phase label to the raw resource id of that phase's animation.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail

import com.calrito.R

object PhaseGif {
    val imageGifs = listOf(
                R.raw.phase_1,
                R.raw.phase_2,
                R.raw.phase_3,
                R.raw.phase_4,
                R.raw.phase_5,
                R.raw.phase_6)

    /**
     * Matching is exact and case-sensitive, so "Phase 2" gives imageGifs[1]. "Phase 6", "phase 2"
     * or any other label falls through to imageGifs[5].
     */
    fun returnPhaseFile(phase:String):Int {
        return when(phase){
            "Phase 1" -> imageGifs[0]

            "Phase 2" -> imageGifs[1]

            "Phase 3" -> imageGifs[2]

            "Phase 4" -> imageGifs[3]

            "Phase 5" -> imageGifs[4]

            else -> imageGifs[5]

        }
    }

}
