/*
 * Shows a free-membership gift notice as a dialog that cannot be cancelled, has no title and sits
 * over a dimmed, blurred window. Its one button closes the dialog and reports 1 to the caller's
 * callback.
 */
package com.calrito.membership

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.Button
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class FreeMembershipGiftDialog(
    context: Activity,
    private val callBack: CallBack<Int>
) :
    BaseDialog(context) {

    lateinit var sharedPref: SharedPref

    private val mCtx: Activity = context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps cannot dismiss the dialog, so the Continue button is the
        // only way to close it.
        setCancelable(false)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        sharedPref = SharedPref(mCtx)
        setContentView(R.layout.dialog_free_membership_gift)
        setDimBlur(getWindow())

        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // The dialog is closed before the callback runs, so the caller reacts with the dialog
            // already gone.
            this@FreeMembershipGiftDialog.cancel()
            callBack.onSuccess(1)
        }

    }




}
