/*
 * Shows modal onboarding tooltips for the fifth session, each anchored to a view the caller passes
 * in. Every method builds a SimpleTooltip with the same settings: outside and inside touches do
 * not dismiss it, animation duration 1000, 20dp animation padding, match-parent width and an
 * overlay that is not transparent. It then wires the buttons of the chosen content layout and
 * calls show() last. A confirming button dismisses the tooltip and reports a result through the
 * caller's CallBack, and a close button, where wired, only dismisses. Any exception thrown while
 * building, wiring or showing is swallowed, so no tooltip and no callback follow.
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
import com.calrito.others.ResourceUtils

object CalritoSession5Tooltip {
    /**
     * Shows a got-it tooltip below-gravity with an oval highlight; pressing Got it dismisses it
     * and reports TooltipNavigation.HeartFulness. No close button is looked up, so this method has
     * no dismiss-only path.
     */
    fun showTooltipForHeartfulnessSurvey(
        view: View,
        context: Context,
        callBack: CallBack<TooltipNavigation>
    ) {
        try {
            // The text goes in as a string resource id here, while the journal and reflection
            // methods pass a string already resolved through ResourceUtils; the builder accepts
            // both forms.
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.heartfulness_tooltip)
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

            val gotItButton = tooltip.findViewById<MaterialButton>(R.id.btn_got_it)
            // dismiss() runs before onSuccess, so the caller gets the callback after this tooltip
            // has been asked to close.
            gotItButton.setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(TooltipNavigation.HeartFulness)
            }
            tooltip.show()

        } catch (_:Exception){

        }
    }

    /**
     * Next/close variant with Gravity.TOP: Next dismisses and reports TooltipNavigation.Journal,
     * and Close dismisses without any callback.
     */
    fun showTooltipForJournal(
        view: View,
        context: Context,
        callBack: CallBack<TooltipNavigation>
    ) {
        try {
            // The session flag is written before the builder runs, so it stays set even if
            // building or showing throws and the exception is swallowed.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_5", true)
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(ResourceUtils.getString(R.string.journal_tooltip))
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000)
                .animationPadding(pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_OVAL)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()

            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_next)
            nextButton.setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(TooltipNavigation.Journal)
            }

            // tooltip_bt_next_view is searched for both btn_next and btn_close, unlike the got-it
            // layout, which is searched only for btn_got_it.
            val closeButton = tooltip.findViewById<MaterialButton>(R.id.btn_close)
            closeButton.setOnClickListener {
                tooltip.dismiss()
            }
            tooltip.show()

        } catch (_:Exception){

        }
    }
    /**
     * Takes a nullable anchor, passes it straight to anchorView and reports a plain Int (1) on
     * Next instead of a TooltipNavigation value. The highlight is rectangular, and Close dismisses
     * without a callback.
     */
    fun showTooltipForReflection(
        view: View?,
        context: Context,
        callBack: CallBack<Int>
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(ResourceUtils.getString(R.string.revisit_previous_session_tooltip))
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000)
                .animationPadding(pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()

            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_next)
            nextButton.setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(1)
            }

            val closeButton = tooltip.findViewById<MaterialButton>(R.id.btn_close)
            closeButton.setOnClickListener {
                tooltip.dismiss()
            }
            tooltip.show()

        } catch (_:Exception){

        }
    }

    /**
     * Got-it tooltip with a rectangular highlight; pressing Got it reports
     * TooltipNavigation.HeartFulness, the same value the heartfulness survey tooltip sends.
     */
    fun showTooltipForDecree(
        view: View,
        context: Context,
        callBack: CallBack<TooltipNavigation>
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.i_decree_tooltip)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000)
                .animationPadding(pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_got_it_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()

            // The button lookup and listener are chained on one line with no local variable; the
            // behaviour matches the other got-it buttons.
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener {
                tooltip.dismiss()
                callBack.onSuccess(TooltipNavigation.HeartFulness)
            }
            tooltip.show()

        } catch (_:Exception){

        }
    }

}
