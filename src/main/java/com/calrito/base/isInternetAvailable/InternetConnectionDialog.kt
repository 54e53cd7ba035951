package com.calrito.base.isInternetAvailable

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogNoInternetConnectionBinding
import com.calrito.others.CallBack

/**
 * "No internet" notice with a retry button. Retry closes it and hands type back to the caller,
 * which checks the connection again and shows a new dialog if it is still missing.
 */
class InternetConnectionDialog(
    context: Context,
    private val type: Int,
    private val callBack: CallBack<in Int>
) : BaseDialog(context) {

    /**
     * Callers that pass no type get 0 back on retry.
     */
    constructor(context: Context, callBack: CallBack<in Int>) : this(context, 0, callBack)

    private lateinit var binding: DialogNoInternetConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only retry closes it, so the caller always hears back.
        setCancelable(false)
        // This must come before setContentView; a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogNoInternetConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        binding.retry.setOnClickListener {
            // Closed first so the caller can show a fresh dialog right away if the connection is
            // still missing.
            dismiss()
            callBack.onSuccess(type)
        }
    }
}
