/*
 * Hashes an optional token with sha256 and encodes the digest as unpadded, unwrapped URL-safe
 * Base64, returning an empty string for a null token.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.util

import android.util.Base64
import com.dalvenia.mobilebanking.ftbcore.extensions.sha256

internal class Base64Wrapper {
    companion object {
        private fun encodeToString(input: ByteArray): String {
            return try {
                Base64.encodeToString(input, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
            } catch (e: Exception) {
                // This fallback uses the standard encoder, which pads and uses + and /, so its
                // output differs from the URL-safe primary path.
                java.util.Base64
                    .getEncoder()
                    .encodeToString(input)
            }
        }

        fun encode(token: String?): String = token?.let {
            encodeToString(it.sha256()).trim()
        } ?: ""
    }
}
