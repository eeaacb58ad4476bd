/*
 * Wraps a single distance value, measured in miles.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The annotations generate the Parcelable and serializer code.
 */
@Parcelize
@Serializable
data class Distance(
    val distanceMiles: Double
): Parcelable
