/*
 * Lists recipient lookup outcomes; MatchedRecipient parcels each by its constant name.
 */
package com.brarario.feature.zelle.model

enum class MatchedRecipientStatus {
    RECIPIENT_MATCHED,
    RECIPIENT_NOT_FOUND,
    INVALID_TOKEN,
    CONNECTION_NOT_ALLOWED,
    RECIPIENT_NAME_MISMATCH,
    RECIPIENTS_ERROR,
    RECIPIENT_RESTRICTED,
    SERVICE_FAILURE,
}
