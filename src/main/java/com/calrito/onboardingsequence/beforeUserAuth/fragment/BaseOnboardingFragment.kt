package com.calrito.onboardingsequence.beforeUserAuth.fragment

import android.view.View
import android.widget.TextView
import com.calrito.base.BaseFragment
import com.calrito.others.makeUnderlineLinks
import java.text.SimpleDateFormat

/**
 * The onboarding screens use what BaseFragment has (goToNextOnboardingFragment, loaders,
 * showNoInternetPopup), plus the tutorial links and the createdAt pattern of the box screens.
 */
open class BaseOnboardingFragment : BaseFragment() {

    /**
     * Pattern of the createdAt of ventbox entries, which the lists parse back.
     */
    val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    /**
     * A member form of makeUnderlineLinks for onboarding screens: each text is linked at its first
     * occurrence, and text not found is skipped.
     */
    fun makeLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        makeUnderlineLinks(textView, *links)
    }
}
