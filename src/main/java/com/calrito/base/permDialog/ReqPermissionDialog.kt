/*
 * The caller passes string resources for the title and message and a Listener; onCreate inflates
 * the permission layout, fills both texts and wires the two buttons. Back and outside touches do
 * not close it, so it ends only through OK or Cancel, each dismissing it before calling the
 * listener.
 */
package com.calrito.base.permDialog

import android.app.Activity
import android.os.Bundle
import android.view.Window

import androidx.annotation.StringRes

import com.calrito.base.BaseDialog
import com.calrito.databinding.RequestPermissionBinding

/**
 * Explains why a permission is needed; OK and Cancel close it and report to the listener.
 */
class ReqPermissionDialog(
    activity: Activity,
    @StringRes private val title: Int,
    @StringRes private val message: Int,
    private val listener: Listener
) : BaseDialog(activity) {

    interface Listener {
        fun onPositive()
        fun onNegative()
    }

    private lateinit var binding: RequestPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        // setText with an Int looks the string up as a resource, so title and message must be
        // valid string resource ids.
        binding.tvTitle.setText(title)
        binding.tvDescription.setText(message)
        binding.tvOk.setOnClickListener {
            dismiss()
            listener.onPositive()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            listener.onNegative()
        }
    }
}
