/*
 * Carries an optional error code, message and message id through kotlinx serialization and Android
 * parcels.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that lacks a field still decodes.
 */
@Serializable
@Parcelize
data class ErrorDetail(
    val code: String? = null,
    val message: String? = null,
    val userMessageId: Int? = null
) : Parcelable
