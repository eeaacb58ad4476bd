package com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.carddelivery

import kotlinx.serialization.Serializable

/**
 * The replacement-card delivery options: the fees in whole dollars and the mailing address.
 */
@Serializable
data class CardDeliveryOptionResponse(
    val regularDeliveryFee: Int? = null,
    val expressDeliveryFee: Int? = null,
    val address: Address? = null,
)
