/*
 * Carries one day's opening hours as two display strings.
 */
package com.brarario.feature.locationservices.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The hours value is preformatted text rather than parsed times.
 */
@Parcelize
@Serializable
data class DayHours(
    val label: String, // ex. "Monday"
    val hours: String // ex. "9:00am - 5:00pm"
): Parcelable
