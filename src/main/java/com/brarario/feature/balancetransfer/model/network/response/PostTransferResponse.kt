/*
 * Holds a decoded transfer reply, with the fee decoded through BigDecimalSerializer.
 */
package com.brarario.feature.balancetransfer.model.network.response

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Without defaults, both keys are required under default Json settings, though either may be null.
 */
@Serializable
data class PostTransferResponse(
    val confirmationCode: Int?,
    @Serializable(with = BigDecimalSerializer::class)
    val feeAmount: BigDecimal?,
)
