/*
 * Holds a status and status code as nullable strings that default to null, so
 * kotlinx.serialization can decode input where either field is absent.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UpdateRecipientResponse(
    val status: String? = null,
    val statusCode: String? = null
) : Parcelable
