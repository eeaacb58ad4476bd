/*
 * Serializable request body carrying a nullable decimal amount, encoded with BigDecimalSerializer.
 */
package com.brarario.feature.zelle.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class CancelDeclineRequest(
    @Serializable(BigDecimalSerializer::class)
    val amount: BigDecimal?
)
