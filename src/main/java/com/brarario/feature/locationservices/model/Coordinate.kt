/*
 * Holds a latitude and longitude pair as doubles, parcelable and serializable like Address.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Coordinate(
    val latitude: Double,
    val longitude: Double
) : Parcelable
