/*
 * Card summary that kotlinx.serialization can encode and that can be passed as a Parcelable. Every
 * field has a default, and only isLockedByUser can be changed after creation.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LandingCardData(
    val id: String? = null,
    val accountId: String? = null,
    val displayName: String? = null,
    val displayAccountNumber: String? = null,
    val creditCard: Boolean = false,
    val productCode: String? = null,
    var isLockedByUser: Boolean? = null,
): Parcelable
