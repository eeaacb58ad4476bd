/*
 * Lists three feedback states for a managed recipient: valid, invalid, duplicate.
 */
package com.brarario.feature.zelle.viewmodel

enum class ManagedRecipientFeedbackStatus {
    VALID,
    INVALID,
    DUPLICATE
}
