package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata

import kotlinx.serialization.Serializable

/**
 * The body of a lost or stolen report: the card, why it is reported (LOST or STOLEN) and how the
 * replacement is sent (REG, EXP or NO_REPLACEMENT).
 */
@Serializable
data class CardInfoSubmit(
    val accountId: String?,
    val cardId: String?,
    val reason: String,
    val deliveryOption: String,
)
