/*
 * Holds a registration validation reply that kotlinx.serialization can decode and that can pass
 * between Android components as a Parcelable.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RegistrationValidationResponse(
    val status: String?,
    val tokenTransfer: Boolean?,
    val transferOrgName: String?
) : Parcelable
