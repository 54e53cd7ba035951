/*
 * Runs Android runtime permission requests for subclasses and reports each outcome through three
 * abstract callbacks, keyed by request code. A request entry point stores the permission set,
 * request code and dialog texts in fields. It then returns true when everything is already
 * granted, shows a rationale dialog, or asks the system directly. The system's answer arrives in
 * onRequestPermissionsResult, which reports a grant or a denial, or offers a dialog leading to the
 * app's settings page. Both dialog listeners read the stored fields, so they always act on the
 * most recent request.
 */
package com.calrito.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat

import com.calrito.R
import com.calrito.base.permDialog.ReqPermissionDialog

abstract class PermissionActivity : CalritoBaseActivity() {
    /**
     * Last request code; the dialog listeners pass it to onPermissionDisabled and reuse it when
     * asking again.
     */
    var RQ_CODE: Int = 0
    /**
     * Title and message resources are kept here so the settings dialog in
     * processOnRequestPermission can show the same texts as the request.
     */
    private var vTitle: Int = 0
    private var vMessage: Int = 0
    /**
     * Stays null until a request entry point runs; the listeners dereference it with !!, so they
     * must only fire after a request.
     */
    private var PERMISSIONS: Array<out String>? = null
    private val CAMERA = Manifest.permission.CAMERA
    private val RQ_CAMERA = 1004
    private val STORAGE = 1005

    private val PERMISSION = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    protected val PERMISSION_13 = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    protected abstract fun onPermissionGranted(requestCode: Int)

    protected abstract fun onPermissionDenied(requestCode: Int)

    protected abstract fun onPermissionDisabled(requestCode: Int)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        processOnRequestPermission(requestCode, permissions, grantResults)
    }

    /**
     * True only when every permission is already held; false means a dialog or system prompt is
     * pending and the result comes later through the callbacks.
     */
    private fun hasPermission(
        permissions: Array<out String>, requestedCode: Int, reqTitle: Int, reqDsc: Int,
    ): Boolean {
        this.PERMISSIONS = permissions
        this.RQ_CODE = requestedCode
        this.vTitle = reqTitle
        this.vMessage = reqDsc

        /*
            Check for permission
            --------------------------------------
        */
        if (hasPermissions(*PERMISSIONS!!)) {
            return true
        } else if (shouldShowRationale(*PERMISSIONS!!)) {
            ReqPermissionDialog(
                this,
                reqTitle,
                reqDsc,
                onPreviouslyDinedListener
            ).show()
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS!!, requestedCode)
        }

        return false
    }

    private fun hasPermissionTouploadScreenshot(
        permissions: Array<out String>, requestedCode: Int, perTitleGallary: Int, perMsgGallary: Int
    ): Boolean {
        // The request's permissions, code and texts are stored here, so the dialogs and listeners
        // use those values.
        this.PERMISSIONS = permissions
        this.RQ_CODE = requestedCode
        this.vTitle = perTitleGallary
        this.vMessage = perMsgGallary

        /*
            Check for permission
            --------------------------------------
        */
        if (hasPermissions(*PERMISSIONS!!)) {
            return true
        } else if (shouldShowRationale(*PERMISSIONS!!)) {
            ReqPermissionDialog(
                this,
                perTitleGallary,
                perMsgGallary,
                onPreviouslyDinedListener
            ).show()
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS!!, requestedCode)
        }

        return false
    }

    /**
     * A single denied permission makes the whole set fail; an empty set counts as granted.
     */
    private fun hasPermissions(vararg permission: String): Boolean {
        permission.forEach {
            if (ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_DENIED)
                return false
        }
        return true
    }

    private fun processOnRequestPermission(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result, which happens when the request is interrupted, reports nothing at all.
        if (grantResults.isEmpty()) return
        // Results [GRANTED, DENIED] give false, so onPermissionGranted is skipped and the denial
        // branch below runs.
        val isAllPermissionAllow = !grantResults.any { it == PackageManager.PERMISSION_DENIED }
        when (isAllPermissionAllow) {
            true -> onPermissionGranted(requestCode)
            else -> Unit
        }

        if (!isAllPermissionAllow) {
            // After a denial, if no permission in the set calls for a rationale, the settings
            // dialog is offered instead of reporting onPermissionDenied.
            if (!shouldShowRationale(*permissions))
                ReqPermissionDialog(
                    this, vTitle, vMessage, onManuallyDisabledListener
                ).show()
            else
                onPermissionDenied(requestCode)
        }
    }

    /**
     * The positive button asks the system again with the stored set and code, and the answer
     * returns through onRequestPermissionsResult.
     */
    private val onPreviouslyDinedListener = object : ReqPermissionDialog.Listener {

        override fun onNegative() {
            onPermissionDisabled(RQ_CODE)
        }

        override fun onPositive() {
            ActivityCompat.requestPermissions(this@PermissionActivity, PERMISSIONS!!, RQ_CODE)
        }
    }

    private val onManuallyDisabledListener = object : ReqPermissionDialog.Listener {
        override fun onNegative() {
            onPermissionDisabled(RQ_CODE)
        }

        override fun onPositive() {
            // Opens this app's details screen in system settings; no callback follows, so a change
            // there only shows up at the next check.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * True as soon as any one permission in the set calls for a rationale.
     */
    private fun shouldShowRationale(vararg permission: String): Boolean {
        permission.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, it))
                return true
        }
        return false
    }


    fun hasCameraAndStoragePermission(): Boolean {
         // On API 33 and above only CAMERA is requested, and below it WRITE_EXTERNAL_STORAGE is
         // added; both cases report request code 1004.
         return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            hasPermissionTouploadScreenshot(
                arrayOf(CAMERA),
                RQ_CAMERA,
                R.string.per_title_gallary,
                R.string.per_msg_gallary
            )
        else
            hasPermissionTouploadScreenshot(
                arrayOf(CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RQ_CAMERA,
                R.string.per_title_gallary,
                R.string.per_msg_gallary
            )
    }


    protected fun hasPermissiontoUploadScreenshot() : Boolean {
        // Uses READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below; the
        // callbacks receive request code 1005.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            hasPermissionTouploadScreenshot(
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                STORAGE,
                R.string.per_title_gallary,
                R.string.per_msg_gallary
            )
        else
            hasPermissionTouploadScreenshot(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                STORAGE,
                R.string.per_title_gallary,
                R.string.per_msg_gallary
            )
    }
}
