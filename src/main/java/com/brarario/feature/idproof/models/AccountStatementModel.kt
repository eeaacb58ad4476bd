/*
 * Describes one account statement with all fields nullable; it can be serialized and also passed
 * as a Parcelable.
 */
package com.brarario.feature.idproof.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AccountStatementModel(
    val type: String?,
    val id: String?,
    val date: String?,
    val name: String?
) : Parcelable
