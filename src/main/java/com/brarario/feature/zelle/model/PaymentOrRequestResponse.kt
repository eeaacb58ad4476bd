/*
 * Serializable payment or request result; every field, including the resulting transaction, is
 * nullable.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentOrRequestResponse(
    val status: String?,
    val statusCode: String?,
    val payment: ZelleTransaction?,
    val confirmationCode: String?
)
