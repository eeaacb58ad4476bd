/*
 * Holds a token transfer reply of four nullable strings, serializable and Parcelable for passing
 * between Android components.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TransferTokenResponse(
    val status: String?,
    val statusReason: String?,
    val message: String?,
    val code: String?
) : Parcelable
