/*
 * Generates PKCE code verifiers from random bytes and derives their SHA-256 code challenges, both
 * as URL-safe Base64 without padding or line breaks.
 */
package com.brarario.core.authnetwork.auth2.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object DefaultPkceGenerator : RandomTokenFactory {
    private const val tooSmallException_msg = "entropyBytes is less than the minimum permitted"
    private const val tooLargeException_msg = "entropyBytes is greater than the maximum permitted"

    /**
     * Accepts 32 to 96 bytes inclusive: 32 bytes encode to 43 characters and 96 bytes to 128, the
     * verifier length range PKCE allows.
     */
    override fun generateToken(entropySource: SecureRandom, entropyBytes: Int): String {
        if (entropyBytes < 32) {
            throw IllegalArgumentException(tooSmallException_msg)
        }
        if (entropyBytes > 96) {
            throw IllegalArgumentException(tooLargeException_msg)
        }
        val codeVerifier = ByteArray(entropyBytes)
        entropySource.nextBytes(codeVerifier)
        return Base64.encodeToString(
            codeVerifier,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }

    /**
     * Hashes the verifier bytes with SHA-256, and the 32-byte digest encodes to a 43-character
     * challenge.
     */
    override fun encode(codeVerifier: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Verifier characters are URL-safe Base64 and therefore ASCII, so each one maps to
            // exactly one byte under ISO-8859-1.
            val bytes = codeVerifier.toByteArray(Charset.forName("ISO_8859_1"))
            digest.update(bytes)
            val digestBytes = digest.digest()
            return Base64.encodeToString(
                digestBytes,
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
        } catch (exception: NoSuchAlgorithmException) {
            // Falls back to the plain verifier
            return codeVerifier
        } catch (exception: UnsupportedEncodingException) {
            throw IllegalStateException("ISO-8859-1 encoding not supported", exception)
        }
    }
}
