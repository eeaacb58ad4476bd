/*
 * Describes an informational biometric prompt as title, message and button string resources plus
 * an optional acceptance callback, and builds one from a BiometricType through a companion
 * factory. The factory gives every biometric type except NONE the same fingerprint strings, and
 * returns null for NONE.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * promptAccepted defaults to null, so a prompt built directly may have no action, while the
 * factory always sets it to the given callback.
 */
@Parcelize
@Serializable
data class BiometricInfoPrompt(
    val titleId: Int,
    val messageId: Int,
    val buttonTextId: Int,
    @Polymorphic val promptAccepted: (() -> Unit)? = null
) : Parcelable {
    companion object {
        fun create(
            type: BiometricType,
            callback: () -> Unit
        ): BiometricInfoPrompt? {
            // The when is used as a value with no else branch, so it must cover every
            // BiometricType, and a new enum value will not compile until it is handled here.
            return when (type) {
                BiometricType.FINGERPRINT -> BiometricInfoPrompt(
                    titleId = R.string.biometric_auth_dialog_title,
                    messageId = R.string.biometric_auth_dialog_message_fingerprint,
                    buttonTextId = R.string.biometric_auth_dialog_ok_button,
                    promptAccepted = callback
                )
                // Face and iris use the same strings as fingerprint.
                BiometricType.FACE -> BiometricInfoPrompt(
                    titleId = R.string.biometric_auth_dialog_title,
                    messageId = R.string.biometric_auth_dialog_message_fingerprint,
                    buttonTextId = R.string.biometric_auth_dialog_ok_button,
                    promptAccepted = callback
                )
                BiometricType.IRIS -> BiometricInfoPrompt(
                    titleId = R.string.biometric_auth_dialog_title,
                    messageId = R.string.biometric_auth_dialog_message_fingerprint,
                    buttonTextId = R.string.biometric_auth_dialog_ok_button,
                    promptAccepted = callback
                )
                // NONE yields null rather than a prompt, so the callback is not stored or used in
                // that case.
                BiometricType.NONE -> null
            }
        }
    }
}
