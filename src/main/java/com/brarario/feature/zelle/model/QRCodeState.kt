package com.brarario.feature.zelle.model

import events.Event

/**
 * Unlike PreferencesQrCodeState, userCodes may be null and must be checked.
 */
data class QRCodeState(
    val isLoading: Boolean = false,
    val matchedRecipient: MatchedRecipient? = null,
    val recipient: Recipient? = null,
    val userCodes: List<QrCodeItem>? = null,
    val error: Event<String> = Event("")
)
