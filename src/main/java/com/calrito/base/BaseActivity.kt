/*
 * Supplies subclasses with a shared, non-cancelable full-screen loading dialog and calls to show
 * or hide it. createDialogWithLayout must run first because it builds dialogLoader; calling
 * ShowDialog or HideDialog before then ends in their empty catch blocks and does nothing.
 */
package com.calrito.base

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R
import com.calrito.others.ResourceUtils

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned only in createDialogWithLayout; reading it before that throws, which the show and
     * hide helpers absorb.
     */
    lateinit var dialogLoader: Dialog
    private var backPressTime: Long = 0
    private var toast: Toast? = null

    fun ShowDialog() {
        try {
            // The isShowing check skips the call when the dialog is already visible.
            if (!dialogLoader.isShowing) dialogLoader.show()
        } catch (exception: java.lang.Exception) {
        }
    }

    fun HideDialog() {
        try {
            if (dialogLoader.isShowing) {
                dialogLoader.hide()
                dialogLoader.cancel()
                dialogLoader.dismiss()
            }
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * Each call builds a new dialog that replaces any earlier one, and shows it at once, so no
     * ShowDialog call is needed afterwards.
     */
    fun createDialogWithLayout(context: Context, layout: Int) {
        dialogLoader = Dialog(context!!)
        dialogLoader.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // With cancel disabled, a back press does not close the dialog; HideDialog is the way to
        // close it.
        dialogLoader.setCancelable(false)
        dialogLoader.window!!.setBackgroundDrawable(ResourceUtils.getDrawable(R.color.transparent))
        dialogLoader.setContentView(layout)
        dialogLoader.show()
    }

    companion object {
        const val TAG = "BaseActivity"
    }
}
