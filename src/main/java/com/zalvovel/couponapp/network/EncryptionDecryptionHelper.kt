package com.zalvovel.couponapp.network

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decodes the "encryptedData" answers of the API: AES/CBC/PKCS5Padding, the key being the first
 * 16 bytes of the SHA-256 of the key setting (system property "zalvovel.crypto.key"), the text
 * being Base64 of the 16-byte IV followed by the ciphertext of the UTF-8 JSON.
 */
object EncryptionDecryptionHelper {
    private const val KEY_PROPERTY = "zalvovel.crypto.key"
    private const val DEFAULT_KEY = "zalvovel-dev-key"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_LENGTH = 16

    private fun key(): SecretKeySpec {
        val hash = MessageDigest.getInstance("SHA-256")
            .digest(System.getProperty(KEY_PROPERTY, DEFAULT_KEY).toByteArray(StandardCharsets.UTF_8))
        return SecretKeySpec(hash.copyOf(16), "AES")
    }

    /** Returns the decrypted JSON text; throws when the text is not a valid encrypted answer. */
    fun decrypt(encrypted: String): String {
        val all = Base64.getDecoder().decode(encrypted.trim())
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(all, 0, IV_LENGTH))
        val plain = cipher.doFinal(all, IV_LENGTH, all.size - IV_LENGTH)
        return String(plain, StandardCharsets.UTF_8)
    }
}
