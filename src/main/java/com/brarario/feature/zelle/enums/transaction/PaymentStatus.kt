/*
 * Lifecycle states of a payment transaction, serialized through PaymentStatusSerializer with
 * UNKNOWN as its default. The constants hold no values, so the serializer works from the constants
 * themselves. PROFILE_INACTIVE also appears in PaymentErrorStatus, as a separate type.
 */
package com.brarario.feature.zelle.enums.transaction

import kotlinx.serialization.Serializable

/**
 * Enum class representing the payment status of a payment transaction.
 *
 */
@Serializable(with = PaymentStatusSerializer::class)
enum class PaymentStatus {
    UNKNOWN,
    PENDING,
    SENT,
    FAILED,
    EXPIRED,
    CANCELLED,
    PENDING_ACCEPTANCE,
    ACCEPTED,
    PENDING_PROCESSING,
    DELIVERED,
    COMPLETED_OUT_OF_NETWORK,
    DB_SAVE_FAILURE,
    ACH_PENDING,
    ACH_RECEIVED,
    ACH_SENT,
    PROCESSING_EXPIRED,
    PENDING_EXPIRED,
    MANUAL_ACCEPT_DECLINED,
    DUPLICATE,
    PROFILE_INACTIVE,
    TOKEN_INACTIVE,
    PAYMENT_REFUNDED,
    DENIED,
    PENDING_REVIEW,
    PENDING_CANCEL,
    PENDING_SENT,
    PENDING_CONFIRM,
    PENDING_CANCEL_AGENT,
    PENDING_CONFIRM_AGENT,
    PENDING_FAILED,
    PAYMENT_CANCELLED
}
