package com.calrito.base

import android.util.Base64

import com.calrito.localDb.sharedPref.SharedPref

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 (CBC, PKCS5 padding) for values kept on the device, such as the login password.
 */
object AESCrypt {
    // Preference holding this install's key, made at random on first use, so that no key ships in
    // the app package.
    private const val KEY = "aes_key"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Base64 (no line breaks) of a fresh random 16-byte IV followed by the cipher text, so the same
     * value encrypts differently each time.
     */
    @JvmStatic
    fun encrypt(value: String): String {
        val key = SecretKeySpec(key(), "AES")
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** The 256-bit key of this install, made and saved on the first call. */
    private fun key(): ByteArray {
        val saved = SharedPref.get().get(KEY, "")
        if (saved.isNotEmpty()) return Base64.decode(saved, Base64.NO_WRAP)
        val made = ByteArray(32).also { SecureRandom().nextBytes(it) }
        SharedPref.get().save(KEY, Base64.encodeToString(made, Base64.NO_WRAP))
        return made
    }
}
