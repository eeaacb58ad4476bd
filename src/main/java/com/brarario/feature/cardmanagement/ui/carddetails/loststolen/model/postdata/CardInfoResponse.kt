package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.postdata

import kotlinx.serialization.Serializable

/**
 * The answer to a lost or stolen report: the blocked card and its replacement, if one was ordered.
 */
@Serializable
data class CardInfoResponse(
    val cardId: String? = null,
    val replacementCardId: String? = null,
    val statusCode: String? = null,
)
