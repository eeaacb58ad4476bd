package com.brarario.feature.zelle.model

import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.enums.transaction.PaymentStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Request to update the status of a pended payment.
 */
@Serializable
data class PendedPaymentUpdate(
    @Serializable(PaymentStatusSerializer::class)
    val status: PaymentStatus
)
