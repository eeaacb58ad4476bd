/*
 * Models a pair of opening and closing times.
 */
package com.brarario.feature.pointofentry.support.model

import app.serialization.LocalTimeSerializer
import kotlinx.serialization.Serializable
import java.time.LocalTime

/**
 * Nothing here checks that closeTime falls after openTime.
 */
@Serializable data class OpenCloseTimes(
    @Serializable(LocalTimeSerializer::class) val openTime: LocalTime,
    @Serializable(LocalTimeSerializer::class) val closeTime: LocalTime,
)
