package com.calrito.membership.payment

import android.app.Activity
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogLoadingBinding

/**
 * Spinner shown while a payment call runs; it cannot be dismissed by the user, only by the screen
 * when the call ends.
 */
class PaymentProgressDialog(activity: Activity) : BaseDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps do nothing, so the dialog stays until the screen dismisses it.
        setCancelable(false)
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
        setDimBlur(window)
    }
}
