package com.brarario.feature.checkdeposit.domain.model

import app.serialization.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * Body of the verification call made after both check images are uploaded: the account the check
 * goes to and the amount the customer typed.
 */
@Serializable
data class RCDVerifyRequest(
    val accountId: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal?,
) {
    /** The keyed amount, compared with the amount read from the check. */
    val enteredCheckAmount: BigDecimal?
        get() = amount
}
