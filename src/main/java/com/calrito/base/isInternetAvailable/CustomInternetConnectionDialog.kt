package com.calrito.base.isInternetAvailable

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.App
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogNoInternetConnectionBinding
import com.calrito.others.CallBack
import com.calrito.others.Toaster

/**
 * "No internet" notice that checks the connection itself: retry closes it and reports 1 only
 * once the device is connected again; until then it stays open.
 */
class CustomInternetConnectionDialog(
    context: Context,
    private val callBack: CallBack<in Int>
) : BaseDialog(context) {

    private lateinit var binding: DialogNoInternetConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches cannot close it; only retry with a working connection does.
        setCancelable(false)
        // This must come before setContentView, because a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogNoInternetConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        binding.retry.setOnClickListener {
            if (App.get().isConnected()) {
                // Dismissed before reporting, so the callback can open another screen or dialog
                // without this one still showing.
                dismiss()
                callBack.onSuccess(1)
            } else {
                Toaster.shortToast("Still no internet connection")
            }
        }
    }
}
