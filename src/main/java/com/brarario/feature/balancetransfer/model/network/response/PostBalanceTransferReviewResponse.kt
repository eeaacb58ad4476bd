/*
 * Holds a decoded balance-transfer review reply, with the three amounts decoded through
 * BigDecimalSerializer rather than a floating type.
 */
package com.brarario.feature.balancetransfer.model.network.response

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Every field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class PostBalanceTransferReviewResponse(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val totalAmount: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val feeAmount: BigDecimal? = null,
    val dalveNiaCardGuid: String? = null,
)
