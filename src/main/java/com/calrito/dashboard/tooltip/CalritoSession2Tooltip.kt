/*
 * Runs a two-step tooltip tour: first a tooltip on the vent box, then one on the heart box after
 * its Next button is pressed. The public entry point records the session flag and wires Next to
 * dismiss and move on, while Close ends the tour after the first step. Both steps turn off touch
 * dismissal, so only the layout buttons close them. Any exception ends that step silently.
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

object CalritoSession2Tooltip {
    fun showToolTipToVentBox(ventboxView: View, heartboxView: View, context: Context) {
        try {
            // Saved up front, so the flag is set even if building throws and the tooltip never
            // appears.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_2", true)
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(ventboxView)
                .gravity(Gravity.TOP)
                .text(R.string.ventbox_tooltip)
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
            // The heart box step is started only from here, so it can be reached only through
            // Next, never through Close.
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                showToolTipToHeartBox(
                    heartboxView,
                    context
                )
            }
            tooltip.findViewById<MaterialButton>(R.id.btn_close).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {
        }
    }

    /**
     * This is the last step. It writes no flag, uses the got-it layout and, unlike the vent box
     * step, sets no padding or width on the builder.
     */
    private fun showToolTipToHeartBox(heartboxView: View, context: Context) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(heartboxView)
                .text(R.string.heartbox_tooltip)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_got_it_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_OVAL)
                .transparentOverlay(false)
                .focusable(true)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {

        }
    }
}
