/*
 * Pairs each action on a payment request with four Android string resource IDs, ordered as title,
 * details, button label and spinner text, so that one constant supplies every text a confirmation
 * step needs. ACCEPT's spinner text is the send-request string.
 */
package com.brarario.feature.zelle.enums

import com.brarario.feature.zelle.R

/**
 * Enum class representing the actions that can be performed on a payment request
 *
 */

enum class PaymentRequestAction(
    val titleRes: Int,
    val detailsRes: Int,
    val buttonRes: Int,
    val spinnerText: Int
) {
    ACCEPT(
        R.string.accept_title,
        R.string.accept_details,
        R.string.accept_send,
        R.string.send_request_spinner_text
    ),
    DECLINE(
        R.string.decline_title,
        R.string.decline_details,
        R.string.decline_send,
        R.string.decline_request_spinner_text
    ),
    CANCEL(
        R.string.cancel_title,
        R.string.cancel_details,
        R.string.cancel_send,
        R.string.cancel_request_spinner_text
    )
}
