/*
 * Shows a dialog with no title that cannot be cancelled, with two buttons; each button closes the
 * dialog and reports the choice through the callback, 1 for btReminder and 2 for btNo.
 */
package com.calrito.onboardingsequence

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.Button

import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.base.PCallback

class ReminderDialog : BaseDialog {
    private val mCtx: Activity
    private val value: PCallback<Int>

    constructor(context: Activity, value: PCallback<Int>) : super(context) {
        this.mCtx = context
        this.value = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss it, so the user has to pick one of the
        // two buttons to close it.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_reminder)
        setDimBlur(getWindow())
        findViewById<Button>(R.id.btReminder).setOnClickListener {
            // The dialog is cancelled before the callback runs, so it is already closing when the
            // caller acts on the choice.
            cancel()
            value.onSuccess(1)
        }
        findViewById<Button>(R.id.btNo).setOnClickListener {
            cancel()
            value.onSuccess(2)
        }
    }
}
