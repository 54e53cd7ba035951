package com.calrito.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * Base of the app's dialogs: subclasses set their content in onCreate and then call setDimBlur.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    /**
     * Shows the dialog's own layout on a transparent window across the screen width, with the
     * screen behind it dimmed, and blurred where the platform supports it (API 31+).
     */
    fun setDimBlur(window: Window?) {
        window ?: return
        // A transparent background lets only the dialog layout's own shape show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // 0.7 darkens the screen behind by 70%; 0 would leave it undimmed.
        window.setDimAmount(0.7f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // The attributes are assigned back so the 20 px blur radius reaches the window.
            window.attributes = window.attributes.apply { blurBehindRadius = 20 }
        }
    }
}
