/*
 * Enumerates six update actions, covering requests and both pended and ordinary payments.
 */
package com.brarario.feature.zelle.model

enum class UpdateTransactionType {
    CANCEL_REQUEST, DECLINE_REQUEST, ACCEPT_REQUEST, CONFIRM_PENDED_PAYMENT, CANCEL_PENDED_PAYMENT, CANCEL_PAYMENT
}
