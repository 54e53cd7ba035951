/*
 * Shows a non-cancellable message with Try Again and Try Later choices. Once the dialog leaves the
 * window, it reports the choice to the callback.
 */
package com.calrito.membership.payment

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.base.PCallback

class InvalidCardDetailDialog(val message: Int, context: Context, val callbacks: PCallback<Boolean>) :
    BaseDialog(context) {

    /**
     * Starts false, so a detach without a tap reports "try later".
     */
    var isTryAgain = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_invalid_feature)
        setDimBlur(window)
        setCancelable(false)
        findViewById<TextView>(R.id.tvCardMsg).setText(message)
        findViewById<TextView>(R.id.tvTryLater).setOnClickListener { dismissDialog(false) }
        findViewById<TextView>(R.id.tvTryAgain).setOnClickListener { dismissDialog(true) }
    }

    /**
     * The callback fires here, after dismiss, so the caller acts only once the dialog is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callbacks.onSuccess(isTryAgain)
    }

    private fun dismissDialog(_isTryAgain: Boolean) {
        isTryAgain = _isTryAgain
        dismiss()
    }
}
