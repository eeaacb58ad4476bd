/*
 * Wraps the location entities returned by a search so they can be read from JSON and passed
 * between Android components as a Parcelable.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DalveNiaLocations(
    val entities: List<DalveNiaEntity>
) : Parcelable
