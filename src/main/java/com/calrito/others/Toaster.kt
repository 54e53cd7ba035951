/*
 * Shows toasts through the application context. The string and resource overloads all go through
 * show, which cancels the toast held in the toast field before it makes and stores a new one, so a
 * new message replaces the current one at once. The view-anchored overload builds its own toast
 * and never stores it, so later calls do not cancel it.
 */
package com.calrito.others

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.annotation.StringRes
import com.calrito.base.App

object Toaster {
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class ToastLength
    var toast: Toast? = null

    fun shortToast(@StringRes text: Int) {
        show(App.get().getString(text), Toast.LENGTH_SHORT)
    }

    fun shortToast(text: String) {
        show(text, Toast.LENGTH_SHORT)
    }

    fun longToast(@StringRes text: Int) {
        show(App.get().getString(text), Toast.LENGTH_LONG)
    }

    fun longToast(text: String) {
        show(text, Toast.LENGTH_LONG)
    }

    private fun makeToast(text: String, length: Int): Toast {
        return Toast.makeText(App.get(), text, length)
    }

    fun shortToast(view: View, window: Window, text: Int) {
        val toast = makeToast(App.get().getString(text), Toast.LENGTH_SHORT)
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val visibleTop: Int = r.top
        // This is the view's top measured from the top of the visible frame. For example, a view
        // at window y 300 under a visible top of 60 gives 240, and a view 100 tall then gets a y
        // offset of 340.
        val topDiff: Int = location[1] - visibleTop
        val display = window.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(outMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(outMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)
        // The toast view is nullable; when it is null, no measuring happens.
        toast.view?.measure(widthMeasureSpec, heightMeasureSpec)
        // Place the toast just below the given view
        toast.setGravity(Gravity.TOP, 0, topDiff + view.height)
        toast.show()
    }

    private fun show(text: String, length: Int) {
        toast?.cancel()
        toast = makeToast(text, length)
        toast?.show()
    }

    fun somethingWentWrong() {
        shortToast("An Error Occurred. Please try after Sometime.")
    }
}
