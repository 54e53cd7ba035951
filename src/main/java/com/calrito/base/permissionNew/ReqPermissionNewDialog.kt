package com.calrito.base.permissionNew

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.RequestPermissionBinding

/**
 * Tells why a permission the user turned down is needed; OK opens this app's settings page, where
 * it can be allowed, and Cancel just closes the dialog.
 */
class ReqPermissionNewDialog(private val activity: Activity, private val message: String) : BaseDialog(activity) {

    private lateinit var binding: RequestPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike ReqPermissionDialog this one stays cancelable, so back also closes it. The
        // feature request must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RequestPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        binding.tvTitle.text = "Permission Required"
        binding.tvDescription.text = message
        // Dismissed before settings opens; no result comes back from that page.
        binding.tvOk.setOnClickListener {
            dismiss()
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
