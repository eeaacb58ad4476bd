/*
 * Lists every state a payment can report, from pending and sent through expiry, refusal and
 * refund, and UNKNOWN is declared first, so its ordinal is 0.
 */
package com.brarario.core.contract.dto

enum class ZellePaymentStatus {
    UNKNOWN,
    PENDING,
    SENT,
    FAILED,
    EXPIRED,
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
    DENIED;
}
