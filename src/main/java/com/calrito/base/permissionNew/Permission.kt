package com.calrito.base.permissionNew

import android.Manifest

/**
 * The permission groups the app asks for, each with the manifest permissions it needs.
 */
sealed class Permission(vararg val permissions: String) {
    /**
     * A group counts as granted only when every permission it lists is granted.
     */
    object Camera : Permission(Manifest.permission.CAMERA)

    // Reading images picked from the gallery (before Android 13's photo picker).
    object Storage : Permission(Manifest.permission.READ_EXTERNAL_STORAGE)

    // Saving GIFs to the device's shared storage.
    object GifStorage : Permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
