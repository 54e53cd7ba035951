package com.calrito.base

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256 (CBC, PKCS5 padding) for values kept on the device, such as the login password.
 */
object AESCrypt {
    // The app's own key text; its SHA-256 digest is the 256-bit key.
    private const val KEY = "com.calrito.user_password"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * Base64 (no line breaks) of a fresh random 16-byte IV followed by the cipher text, so the same
     * value encrypts differently each time.
     */
    @JvmStatic
    fun encrypt(value: String): String {
        // Every call hashes the same KEY with SHA-256 into a 32-byte AES-256 key, so decryption
        // must derive it the same way.
        val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(KEY.toByteArray(Charsets.UTF_8)), "AES")
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // The IV is the first 16 bytes of the decoded text, so a reader splits there before
        // decrypting.
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
