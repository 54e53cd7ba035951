/*
 * Shows the seventh-session impact-survey tooltip, the last flag-writing step among these session
 * objects. It marks both TOOLTIP_SESSION_7 and COMPLETED_TOOLTIP in TooltipSharedPref, then shows
 * a modal got-it tooltip with an oval highlight. Pressing Got it dismisses the tooltip and reports
 * TooltipNavigation.impectSurvey to the caller. Exceptions are swallowed, so no tooltip or
 * callback follows them.
 */
package com.calrito.dashboard.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.customview.tooltip.SimpleTooltip
import com.calrito.customview.tooltip.SimpleTooltipUtils.pxFromDp
import com.calrito.dashboard.tooltip.CalritoToolTipHelper.TooltipNavigation
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack

object CalritoSession7Tooltip {
    fun showTooltipForImpactSurvey(
        view: View,
        context: Context,
        callBack: CallBack<TooltipNavigation>
    ) {
        try {
            // Both flags are written before the builder runs, so they stay set even if the tooltip
            // fails to build or show.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_7", true)
            TooltipSharedPref.get().save("COMPLETED_TOOLTIP", true)

            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.impact_survey_tooltip)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000)
                .animationPadding(pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_got_it_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_OVAL)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()

            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_got_it)
            // The variable is named nextButton but is bound to btn_got_it. Dismissing comes first,
            // then onSuccess reports TooltipNavigation.impectSurvey.
            nextButton.setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(TooltipNavigation.impectSurvey)
            }

            tooltip.show()

        } catch (_:Exception){

        }
    }
}
