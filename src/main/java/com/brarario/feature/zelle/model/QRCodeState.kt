/*
 * Models QR code state: a loading flag, an optional matched recipient and recipient, the user's
 * codes, and an error wrapped in Event.
 */
package com.brarario.feature.zelle.model

import event.Event

data class QRCodeState(
    val isLoading: Boolean = false,
    val matchedRecipient: MatchedRecipient? = null,
    val recipient: Recipient? = null,
    val userCodes: List<QrCodeItem>? = null,
    val error: Event<String> = Event("")
)

/**
 * Each constant's value spells its own name, so a rename should leave the string unchanged.
 */
const val NOT_FOUND: String = "NOT_FOUND"
const val INELIGIBLE_RECIPIENT: String = "INELIGIBLE_RECIPIENT"
const val NO_USER_ACTIVE_TOKENS: String = "NO_USER_ACTIVE_TOKENS"
const val QR_CODE_IS_USER_QR_CODE: String = "QR_CODE_IS_USER_QR_CODE"
const val RECIPIENT_RESTRICTED: String = "RECIPIENT_RESTRICTED"
const val INVALID_QR_CODE: String = "INVALID_QR_CODE"
const val ERROR_GETTING_QR_CODES: String = "ERROR_GETTING_QR_CODES"
