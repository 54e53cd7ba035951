/*
 * Shows the sixth-session tooltips: a single settings tooltip that reports back through a
 * CallBack, and a separate chain that walks through the views of a settings screen. The chain runs
 * email, profile/upload avatar, reminder, delete, privacy, and ends with sign-out. Each step's
 * Next button dismisses the current tooltip and builds the next one, and Close ends the chain at
 * that step. The screen's views are passed down as parameters, and each step drops the view it has
 * just used. All tooltips share the same modal SimpleTooltip settings. Exceptions are swallowed
 * inside each step, so a failing step simply ends the chain.
 */
package com.calrito.dashboard.tooltip

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.customview.tooltip.SimpleTooltip
import com.calrito.customview.tooltip.SimpleTooltipUtils.pxFromDp
import com.calrito.dashboard.tooltip.CalritoToolTipHelper.TooltipNavigation
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack

object CalritoSession6Tooltip {
    /**
     * Marks TOOLTIP_SESSION_6 as shown, then displays a Next/Close tooltip with an oval highlight.
     * Next dismisses it and reports TooltipNavigation.Settings; Close only dismisses. This method
     * is not linked to the email chain below.
     */
    fun showTooltipForSettings(
        view: View,
        context: Context,
        callBack: CallBack<TooltipNavigation>
    ) {
        try {
            // Saved before the builder runs, so the flag stays set even if the tooltip later fails
            // and the exception is swallowed.
            TooltipSharedPref.get().save("TOOLTIP_SESSION_6", true)
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.settings_tooltip)
                .gravity(Gravity.BOTTOM)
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
                callBack.onSuccess(TooltipNavigation.Settings)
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
     * Entry point of the settings-screen chain. It takes every view the later steps need, because
     * the steps keep no shared state and receive their anchors only through these parameters. It
     * writes no flag and has no CallBack, so finishing or closing the chain reports nothing to the
     * caller.
     */
    fun showTooltipForEmail(
        view: View,
        context: Context,
        cvPublicInformation: View,
        cvReminder: View,
        delete: View,
        privacypolicy1: View,
        lvSignout: LinearLayout,
        main: ScrollView
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(view)
                .text(R.string.email_tooltip)
                .gravity(Gravity.BOTTOM)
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
            // The try around the builder does not cover this listener body, which runs later on
            // click; the next step catches its own exceptions inside its own try.
            nextButton.setOnClickListener {
                tooltip.dismiss()
                showTooltipForUploadAvatar(context, cvPublicInformation,cvReminder,delete,privacypolicy1,lvSignout,main)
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
     * Public second step, anchored to cvPublicInformation. Its Next button continues with the
     * reminder step, and Close stops the chain.
     */
    fun showTooltipForUploadAvatar(
        context: Context, cvPublicInformation: View,
        cvReminder: View,
        delete: View,
        privacypolicy1: View,
        lvSignout: LinearLayout,
        main: ScrollView
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(cvPublicInformation)
                .text(R.string.change_profile_tooltip)
                .gravity(Gravity.BOTTOM)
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
            // show() is called here before the buttons are wired, the reverse of the order used in
            // the other steps; the listeners are still attached before the user can press anything
            // in the same frame.
            tooltip.show()

            val closeButton = tooltip.findViewById<MaterialButton>(R.id.btn_close)
            closeButton.setOnClickListener {
                tooltip.dismiss()
            }
            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_next)
            nextButton.setOnClickListener {
                tooltip.dismiss()
                // Passes on every remaining view except cvPublicInformation, which this step has
                // already used.
                showTooltipForReminder(context,cvReminder,delete,privacypolicy1,lvSignout,main)
            }

        } catch (_:Exception){

        }
    }

    /**
     * Reminder step, anchored above cvReminder with Gravity.TOP. Its Next button scrolls the
     * ScrollView to the bottom before moving on, because the views for the delete, privacy and
     * sign-out steps are expected further down.
     */
    private fun showTooltipForReminder(
        context: Context,
        cvReminder: View,
        delete: View,
        privacypolicy1: View,
        lvSignout: LinearLayout,
        main: ScrollView
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(cvReminder)
                .text(R.string.reminder_tooltip)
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
                // fullScroll(FOCUS_DOWN) starts the scroll, and showTooltipForDelete postpones its
                // own show() so it is placed after the scroll.
                main.fullScroll(ScrollView.FOCUS_DOWN)
                showTooltipForDelete(context, delete,privacypolicy1,lvSignout)
            }

            val closeButton = tooltip.findViewById<MaterialButton>(R.id.btn_close)
            closeButton.setOnClickListener {
                tooltip.dismiss()
            }

            tooltip.show()
        } catch (_: Exception) {

        }
    }

    /**
     * Delete step, anchored to the delete view. It is the only step that shows its tooltip through
     * a delayed post rather than calling show() directly.
     */
    private fun showTooltipForDelete(
        context: Context,
        delete: View,
        privacypolicy1: View,
        lvSignout: LinearLayout
    ) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(delete)
                .text(R.string.delete_tooltip)
                .gravity(Gravity.BOTTOM)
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

            // These listeners are attached right away, but the buttons only become reachable once
            // the delayed show() has run.
            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_next)
            nextButton.setOnClickListener {
                tooltip.dismiss()
                showTooltipForPrivacy(context, privacypolicy1,lvSignout)
            }

            val closeButton = tooltip.findViewById<MaterialButton>(R.id.btn_close)
            closeButton.setOnClickListener {
                tooltip.dismiss()
            }
            // Delay so the scroll to the bottom finishes before the tooltip is placed
            Handler().postDelayed({
                // Runs 500 ms later on the Looper of the thread that created the Handler, outside
                // the surrounding try, so an exception thrown here is not swallowed by it.
                tooltip.show()
            }, 500)

        } catch (_:Exception){

        }
    }

    /**
     * Privacy step, anchored below privacypolicy1. Its Next button moves on to the sign-out step,
     * and Close ends the chain.
     */
    private fun showTooltipForPrivacy(context: Context, privacypolicy1: View,lvSignout: LinearLayout) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(privacypolicy1)
                .text(R.string.privacy_tooltip)
                .gravity(Gravity.BOTTOM)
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
                showTooltipForSignout(context, lvSignout)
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
     * Last step of the chain: a got-it tooltip above lvSignout that only dismisses and starts
     * nothing further.
     */
    private fun showTooltipForSignout(context: Context, lvSignout: LinearLayout) {
        try {
            val tooltip = SimpleTooltip.Builder(context)
                .anchorView(lvSignout)
                .text(R.string.signout_tooltip)
                .gravity(Gravity.TOP)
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

            // The variable is named nextButton but holds btn_got_it from the got-it layout;
            // pressing it just dismisses the tooltip.
            val nextButton = tooltip.findViewById<MaterialButton>(R.id.btn_got_it)
            nextButton.setOnClickListener {
                tooltip.dismiss()
            }

            tooltip.show()

        } catch (_:Exception){

        }
    }
}
