/*
 * Token holder that is both kotlinx-serializable and Parcelable, with its expiry kept as an
 * unparsed string.
 */
package com.brarario.core.preconditions.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AccessToken(
    val tokenValue: String? = null,
    val tokenType: String? = null,
    val expiresAt: String? = null,
) : Parcelable
