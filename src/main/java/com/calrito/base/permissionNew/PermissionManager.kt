package com.calrito.base.permissionNew

import android.content.pm.PackageManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

/**
 * Runtime permissions for a fragment:
 * `PermissionManager.from(this).request(Permission.Camera).rationale("...").checkPermission { granted -> }`.
 * It registers its result launcher on creation, so it must be created while the fragment is
 * constructed (as a property).
 */
class PermissionManager private constructor(private val fragment: WeakReference<Fragment>) {

    private val requiredPermissions = mutableListOf<Permission>()
    private var rationale: String? = null
    private var callback: (Boolean) -> Unit = {}

    /**
     * Registering after the fragment is created throws, so the manager must be built during
     * construction. This is null only if the fragment is already gone, and then nothing is ever
     * launched.
     */
    private val permissionCheck =
        fragment.get()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            sendResult(results.values.all { it })
        }

    companion object {
        /**
         * The fragment is held weakly; once it has been collected, checkPermission does nothing.
         */
        fun from(fragment: Fragment) = PermissionManager(WeakReference(fragment))
    }

    /** Text shown before asking again for a permission the user already turned down. */
    fun rationale(description: String): PermissionManager {
        rationale = description
        return this
    }

    fun request(vararg permission: Permission): PermissionManager {
        requiredPermissions.addAll(permission)
        return this
    }

    /** Reports true when every requested permission is (or becomes) granted, false otherwise. */
    fun checkPermission(callback: (Boolean) -> Unit) {
        this.callback = callback
        // The callback is stored even when the fragment is gone, but in that case it is never
        // called.
        val fragment = fragment.get() ?: return
        // Groups can share a permission (Storage and GifStorage both read storage), so duplicates
        // are dropped before asking.
        val permissions = requiredPermissions.flatMap { it.permissions.toList() }.distinct()
        when {
            // If everything is already granted, the result comes back at once and no system dialog
            // appears.
            permissions.all {
                ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
            } -> sendResult(true)
            // The rationale appears only when one was set and the system reports an earlier
            // refusal; otherwise the system prompt opens directly.
            rationale != null && permissions.any { fragment.shouldShowRequestPermissionRationale(it) } ->
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ -> permissionCheck?.launch(permissions.toTypedArray()) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> sendResult(false) }
                    .show()
            else -> permissionCheck?.launch(permissions.toTypedArray())
        }
    }

    // Each request starts afresh, so the next call only asks for what it names.
    private fun sendResult(granted: Boolean) {
        requiredPermissions.clear()
        rationale = null
        callback(granted)
    }
}
