/*
 * Review POST body; both fields default to null, and amount needs BigDecimalSerializer because
 * kotlinx.serialization has no built-in BigDecimal serializer.
 */
package com.brarario.feature.balancetransfer.model.network.request

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class BalanceTransferReviewRequestBody(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    val dalveNiaCardGuid: String? = null
)
