/*
 * Carries an optional BigDecimal amount, encoded through BigDecimalSerializer because
 * kotlinx.serialization has no built-in BigDecimal serializer.
 */
package com.brarario.feature.zelle.model

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

@Serializable
data class RequestAmount(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal?
)
