/*
 * Response holding a card's issuer name and address, keyed by card GUID.
 */
package com.brarario.feature.balancetransfer.model.network.response

import com.brarario.feature.balancetransfer.model.network.BTAddress
import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode, and nullable fields also accept explicit null.
 */
@Serializable
data class GetCreditCardIssuerDetailsResponse (
    val cardGuid: String = "",
    val issuerName: String? = "",
    val address: BTAddress? = BTAddress()
)
