/*
 * Shows a modal tooltip under the given anchor view for the heartfulness survey and reports the
 * user's "got it" tap through the callback. The preference flag is saved first. The tooltip is
 * then built, its button is wired, and it is shown. Any exception in these steps ends the call
 * with no callback.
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
import com.calrito.others.CallBack

object CalritoSession8Tooltip {

    fun showTooltipForHeartfulnessSurvey(view: View, context: Context, callBack: CallBack<CalritoToolTipHelper.TooltipNavigation>){
        try {
            // Written before building, so the flag is already set even if building or showing the
            // tooltip throws below.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_8", true)

            // With touches inside and outside both ignored and modal on, the got-it button in
            // tooltip_bt_got_it_view is the only shown way to close it; the string goes into
            // tv_text.
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.heartfulness_tooltip)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_got_it_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_OVAL)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()



            // Dismissing comes before the callback, so the overlay is removed before the caller
            // navigates to HeartFulness.
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(CalritoToolTipHelper.TooltipNavigation.HeartFulness)
            }
            tooltip.show()
        } catch (e: Exception) {
        }
    }
}
