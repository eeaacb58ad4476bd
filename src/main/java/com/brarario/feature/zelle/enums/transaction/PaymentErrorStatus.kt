/*
 * Reasons a payment can fail, serialized through PaymentErrorStatusSerializer. The constants carry
 * no values, so the serializer works from the constants themselves, and renaming one changes the
 * set it receives.
 */
package com.brarario.feature.zelle.enums.transaction

import kotlinx.serialization.Serializable

/**
 * Payment Error Statuses
 */
@Serializable(with = PaymentErrorStatusSerializer::class)
enum class PaymentErrorStatus {
    /**
     * UNKNOWN is the default handed to the serializer.
     */
    UNKNOWN,
    PROFILE_INACTIVE,
    UNABLE_TO_ACCEPT,
    NAME_MATCH_FAILED,
    OTHER,
    DECLINED,
    EXPIRED_ACCEPTING,
    CANCELLED_BY_SENDER,
    PAYMENT_NOT_ALLOWED,
    ACCOUNT_UNAVAILABLE,
    COMPLETED_OUT_OF_NETWORK,
    ACH_RETURN,
    CANNOT_PROCESS_EXPEDITED,
    NOTIFICATION_TO_UNKNOWN_RECIPIENT_FAILED,
    NO_RESPONSE_FROM_RECEIVING_ORGANIZATION,
    FAILED_BY_NETWORK_OPERATOR,
    FAILED_BY_DEBIT_NETWORK,
    ISSUE_WITH_CREDIT_ACCOUNT,
    FRAUD_RISK_ACTION,
    FAIL_CREDIT_EXCEPTION,
    DENIED_BY_DEBIT_NETWORK,
    NOTIFICATION_NOT_DELIVERED,
    LEGAL_REGULATORY
}
