/*
 * Holds the status returned by enrollment updates, serializable with kotlinx.serialization and
 * parcelable between Android components.
 */
package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GenericEnrollmentSuccessResponse(
    val status: String,
) : Parcelable
