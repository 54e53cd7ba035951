/*
 * Holds two independent tooltips for the progress area. showToolTipForProgress chooses its text
 * from the journey_background_type preference and saves the session 4 flag. When Next is pressed
 * it hands MoreItemsProgress to the caller's callback, while Close only dismisses.
 * showToolTipForPhase is a single got-it tooltip that saves no flag and calls nothing back. Both
 * turn off touch dismissal and swallow any exception, in which case nothing is shown.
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
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils

object CalritoSession4Tooltip {
    fun showToolTipForProgress(
        v: View,
        context: Context,
        callBack: CallBack<CalritoToolTipHelper.TooltipNavigation>
    ) {
        try {
            // Only the exact value Circles selects the circle text. The text is read before the
            // flag is saved, so if reading it throws, the flag is not written.
            val s = if (SharedPref.get()
                    .getStringValue("journey_background_type") == "Circles"
            ) ResourceUtils.getString(
                R.string.progress_tooltip_circle
            ) else ResourceUtils.getString(R.string.progress_tooltip)
            // Saved before building, so a failure during building or showing still leaves the flag
            // set.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_4", true)
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(v)
                .gravity(Gravity.BOTTOM)
                .text(s)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_OVAL)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                // Dismiss runs before onSuccess, so the tooltip is already closing when the caller
                // receives MoreItemsProgress.
                callBack.onSuccess(CalritoToolTipHelper.TooltipNavigation.MoreItemsProgress)
            }
            tooltip.findViewById<MaterialButton>(R.id.btn_close).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Placed above v with a rectangular highlight, in contrast to the oval highlight the progress
     * tooltip uses.
     */
    fun showToolTipForPhase(v: View, context: Context) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(v)
                .gravity(Gravity.TOP)
                .text(R.string.phase_tooltip)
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
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {
        }
    }
}
