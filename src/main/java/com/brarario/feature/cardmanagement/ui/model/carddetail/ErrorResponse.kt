package com.brarario.feature.cardmanagement.ui.model.carddetail

import kotlinx.serialization.Serializable

/**
 * The error body of card-management-bff: a code the screens match on (CARD_NOT_FOUND,
 * LOST_STOLEN_ADDRESS_INELIGIBLE, TRACKING_INFO_NOT_FOUND, ...) and a message.
 */
@Serializable
data class ErrorResponse(
    val errorCode: String? = null,
    val message: String? = null,
)
