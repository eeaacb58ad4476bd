/*
 * JSON body holding a single card number for the issuer-details POST; cardNumber is mutable.
 */
package com.brarario.feature.balancetransfer.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CreditCardDetailsRequestBody(
    var cardNumber: String)
