/*
 * Holds the decoded lock result, serializable from JSON and parcelable so it can pass between
 * Android components.
 */
package com.brarario.feature.cardmanagement.network.cardlock.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CardLockResponse(
    val success: Boolean,
) : Parcelable
