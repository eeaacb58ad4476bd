/*
 * Pairs a nullable id type with its value, and can travel in Android parcels or through kotlinx
 * serialization.
 */
package com.brarario.feature.preconditionsui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CustomerId(
    val type: String?,
    val value: String?
) : Parcelable
