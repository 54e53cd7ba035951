/*
 * Drives the dashboard's library tour. showToolTipToLibrary records the session flag and, when
 * Next (relabelled with the start_now string) is pressed, hands the Library navigation target to
 * the caller's callback. showToolTipToAllTypeLibrary opens a FlowsDescriptionDialog. When that
 * dialog reports 1, it starts a chain that runs glossary, insight, flows, second and bonus, and
 * each Next builds the following step from the views passed down. Several steps choose their text
 * from the journey_background_type preference and read it again each time they run. Every step
 * swallows exceptions, so a failure stops the chain at that step and nothing is shown.
 */
package com.calrito.dashboard.tooltip

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView

import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.customview.tooltip.SimpleTooltip
import com.calrito.customview.tooltip.SimpleTooltipUtils
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils

object CalritoSession3Tooltip {

    /**
     * The flag is saved here before anything is built. Nothing else in this object writes it, so
     * the glossary chain leaves it untouched.
     */
    fun showToolTipToLibrary(
        v: View,
        dashboard: Context,
        callBack: CallBack<CalritoToolTipHelper.TooltipNavigation>
    ) {
        try {
            TooltipSharedPref.get().save("TOOLTIP_SESSION_3", true)
            // This step uses an oval highlight, while every step of the glossary chain uses a
            // rectangular one. Unlike theirs, this builder also sets no padding or width.
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(v)
                .gravity(Gravity.TOP)
                .text(R.string.library_tooltip)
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
                .build()
            // The shared next-button layout is reused with its label replaced by the start_now
            // string. Both lookups fetch the same button.
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setText(ResourceUtils.getString(R.string.start_now))
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                // Dismiss runs before the callback, so the tooltip is already closing when the
                // caller acts on the Library target.
                callBack.onSuccess(CalritoToolTipHelper.TooltipNavigation.Library)
            }
            // Close only dismisses; the callback is never called on this path.
            tooltip.findViewById<MaterialButton>(R.id.btn_close).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Saves no flag and shows no tooltip itself; the dialog's result decides whether the chain
     * starts.
     */
    fun showToolTipToAllTypeLibrary(
        insight: View,
        flow: View,
        second: View,
        bonus: View,
        scrollView: ScrollView,
        dashboard: Context,
        glossaryView: ImageView?
    ) {
        try {
            // Only the exact value Circles picks the circle wording. Any other value, including
            // null or circles in lower case, picks the default.
            val s = if (SharedPref.get()
                    .getStringValue("journey_background_type") == "Circles"
            ) ResourceUtils.getString(
                R.string.library_detail_tooltip_circle_background
            ) else ResourceUtils.getString(R.string.library_detail_tooltip)
            // dashboard must be an Activity. Otherwise the cast throws ClassCastException, the
            // catch swallows it and no dialog appears.
            FlowsDescriptionDialog(
                dashboard as Activity,
                s,
                object : CallBack<Int>() {
                    // The chain starts only from inside this callback, so the glossary tooltip
                    // appears after the dialog reports its result, not when show() returns.
                    override fun onSuccess(t: Int?) {
                        // Only a result of 1 starts the glossary step. Null or any other number
                        // ends the tour after the dialog.
                        if (t == 1) {
                            showToolTipForGlossary(
                                insight,
                                flow,
                                second,
                                bonus,
                                scrollView,
                                dashboard,
                                glossaryView
                            )
                        }
                    }

                }
            ).show()
        } catch (e: Exception) {

        }
    }

    /**
     * Next leads on to the insight, flows, second and bonus tooltips; Close just dismisses, which
     * ends the chain here.
     */
    private fun showToolTipForGlossary(
        insight: View,
        flow: View,
        second: View,
        bonus: View,
        scrollView: ScrollView,
        dashboard: Context,
        glossaryView: ImageView?
    ) {
        try {
            // glossaryView is nullable and is passed to anchorView as it is. A null anchor is left
            // to the builder, and anything it throws ends the tour here.
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(glossaryView)
                .text(R.string.glossary_tooltip)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                // The glossary tooltip is dismissed before the insight step is built. The same
                // dismiss-then-build order repeats at every later Next.
                tooltip.dismiss()
                showToolTipToInsight(
                    insight,
                    flow,
                    second,
                    bonus,
                    scrollView,
                    dashboard,
                    glossaryView
                )
            }
            tooltip.findViewById<MaterialButton>(R.id.btn_close).setOnClickListener {
                tooltip.dismiss()
            }
            tooltip.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Called from the glossary tooltip's Next; it sets no Close button, so Next is the only
     * way out.
     */
    private fun showToolTipToInsight(
        insight: View,
        flow: View,
        second: View,
        bonus: View,
        scrollView: ScrollView,
        dashboard: Context,
        glossaryView: ImageView?
    ) {
        try {
            // The preference is read again here rather than passed down, so each step uses
            // whatever value it holds when that step opens.
            val s = if (SharedPref.get()
                    .getStringValue("journey_background_type") == "Circles"
            ) ResourceUtils.getString(
                R.string.insight_tooltip_circle
            ) else ResourceUtils.getString(R.string.insight_tooltip)
            // Anchored below the insight view, with the full-width next layout. The text passed is
            // the string s resolved above, not a resource id.
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(insight)
                .text(s)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                // The argument order changes here: showToolTipForFlows takes dashboard before
                // scrollView, unlike the methods above it.
                showToolTipForFlows(
                    flow,
                    second,
                    bonus,
                    dashboard,
                    scrollView,
                    glossaryView
                )
            }
            tooltip.show()
        } catch (e: Exception) {

        }
    }

    private fun showToolTipForFlows(
        flow: View,
        second: View,
        bonus: View,
        dashboard: Context,
        scrollView: ScrollView,
        glossaryView: ImageView?
    ) {
        try {
            // The same Circles test chooses between the sacred geometry pulse text and the
            // heartfulness flows text.
            val s = if (SharedPref.get()
                    .getStringValue("journey_background_type") == "Circles"
            ) ResourceUtils.getString(
                R.string.sacred_geometry_pulse_tooltip
            ) else ResourceUtils.getString(
                R.string.heartfulness_flows_tooltip
            )
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(flow)
                .text(s)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                // Scrolls the ScrollView to its bottom before the second step runs. That step
                // waits 500 ms before showing, so the scroll has already been requested by then.
                scrollView.fullScroll(View.FOCUS_DOWN)
                showToolTipForSecond(
                    second,
                    bonus,
                    dashboard,
                    scrollView,
                    glossaryView
                )
            }
            tooltip.show()
        } catch (e: Exception) {

        }
    }

    private fun showToolTipForSecond(
        second: View,
        bonus: View,
        dashboard: Context,
        scrollView: ScrollView,
        glossaryView: ImageView?
    ) {
        try {
            val s = if (SharedPref.get()
                    .getStringValue("journey_background_type") == "Circles"
            ) ResourceUtils.getString(
                R.string.second_tuneup_tooltip_circle
            ) else ResourceUtils.getString(R.string.second_tuneup_tooltip)
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(second)
                .text(s)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(true)
                .animationDuration(1000L)
                .animationPadding(SimpleTooltipUtils.pxFromDp(20f))
                .contentView(R.layout.tooltip_bt_next_view, R.id.tv_text)
                .highlightShape(SimpleTooltip.HIGHLIGHT_SHAPE_RECTANGULAR)
                .transparentOverlay(false)
                .focusable(true)
                .padding(R.dimen.smallPadding)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .build()
            tooltip.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener {
                tooltip.dismiss()
                showToolTipForBonus(
                    bonus,
                    dashboard,
                    glossaryView
                )
            }
            // Handler() binds to the calling thread's looper, which is the main thread here
            // because this is reached from a click listener. The show runs 500 ms later, outside
            // this try, so the catch covers the builder work above but not an exception thrown by
            // show.
            Handler().postDelayed({
                tooltip.show()
            }, 500)
        } catch (e: Exception) {

        }
    }

    /**
     * Final step of the chain. It uses a got-it layout with no Next button and saves no flag.
     */
    private fun showToolTipForBonus(
        bonus: View,
        dashboard: Context,
        glossaryView: ImageView?
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(dashboard)
                .anchorView(bonus)
                .text(R.string.bonus_tooltip)
                .gravity(Gravity.TOP)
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
            // Got it only dismisses, so the tour ends here.
            tooltip.findViewById<MaterialButton>(R.id.btn_got_it).setOnClickListener { tooltip.dismiss() }
            tooltip.show()
        } catch (e: Exception) {
        }
    }
}
