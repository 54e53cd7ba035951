/*
 * Shows one onboarding tooltip below the given anchor view and records in TooltipSharedPref that
 * it has been shown. The tooltip is built as modal, with dismissal turned off for touches both
 * inside and outside, so the got-it button wired below is its only close path.
 */
package com.calrito.dashboard.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.customview.tooltip.SimpleTooltip
import com.calrito.customview.tooltip.SimpleTooltipUtils
import com.calrito.localDb.sharedPref.TooltipSharedPref

object CalritoOnBoardingTooltip {
    fun showToolTipForOnBoarding(v: View, context: Context) {
        try {
            // The flag is written before the tooltip is built, so it stays set even when building
            // or showing throws and the empty catch swallows the error.
            TooltipSharedPref.get().save("TOOLTIP_ONBOARDING", true)
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(v)
                .text(R.string.onboarding_tooltip)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_got_it_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it)
                .also { it.setOnClickListener { tooltip.dismiss() } }
            tooltip.show()
        } catch (_: Exception) {
        }
    }
}
