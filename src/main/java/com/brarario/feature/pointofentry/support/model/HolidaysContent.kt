/*
 * Holds a list of blackout dates, each serialized as a LocalDate through LocalDateSerializer.
 */
package com.brarario.feature.pointofentry.support.model

import app.serialization.LocalDateSerializer
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable data class HolidaysContent(
    val blackoutDates: List<@Serializable(LocalDateSerializer::class) LocalDate>,
)
