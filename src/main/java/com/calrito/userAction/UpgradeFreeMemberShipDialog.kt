/*
 * Shows a modal dialog that cannot be dismissed by back or outside touch and reports the user's
 * choice through callBack as an int: 0 for btnContinue, 1 for btCancel.
 */
package com.calrito.userAction

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.others.CallBack

class UpgradeFreeMemberShipDialog(
        context: Context,
        private val callBack: CallBack<Int>) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_membership_expired)
        setCancelable(false)
        setDimBlur(window)
        findViewById<Button>(R.id.btnContinue).setOnClickListener( object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is closed before the callback runs, so the receiver sees it
                    // already dismissed.
                    hide()
                    dismiss()
                    cancel()
                    callBack.onSuccess(0)
                }
            })

        findViewById<Button>(R.id.btCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hide()
                dismiss()
                cancel()
                callBack.onSuccess(1)
            }
        })
    }
}
