/*
 * Holds one celebration record that can be passed in Android Parcels and encoded or decoded with
 * kotlinx.serialization.
 */
package com.brarario.feature.gbs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing keys.
 */
@Parcelize
@Serializable
data class Celebration(
    val creationDate: String = "",
    val createdBy: String = "",
    val lastModifiedDate: String = "",
    val modifiedBy: String = "",
    val status: String = "",
    val celebrationThreshold: Int? = null,
    val displayNeeded: Boolean? = null,
    val goalId: String = ""
) : Parcelable
