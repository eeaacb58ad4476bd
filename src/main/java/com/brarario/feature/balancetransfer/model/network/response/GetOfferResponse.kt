package com.brarario.feature.balancetransfer.model.network.response

import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * Response from the balance transfer offer endpoint.
 */
@Serializable
data class GetOfferResponse(
    @Serializable(with = BigDecimalSerializer::class)
    val availableBalance: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val maximumTransferLimit: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val minimumFeeAmount: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val feePercentage: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val minimumTransferAmount: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = LocalDateSerializer::class)
    val promotionEndDate: LocalDate? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val apr: BigDecimal? = null,
    val term: String? = null,
    val termEndMonth: String? = null,
)
