/*
 * Card record that kotlinx.serialization can encode and decode, and that Parcelize lets Android
 * pass between components as a Parcelable.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * No property has a default, so deserializing fails unless every field is present.
 */
@Parcelize
@Serializable
data class CardDetailsResource(
    val id: String,
    val displayName: String,
    val displayAccountNumber: String,
    val creditCard: Boolean,
    val productCode: String,
    val statusCode: String,
    val multiCard: Boolean
) : Parcelable
