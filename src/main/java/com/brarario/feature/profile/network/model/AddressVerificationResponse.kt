/*
 * Address check result: an integer confidence, a PO box flag, and the ValidatedAddress it refers
 * to.
 */
package com.brarario.feature.profile.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressVerificationResponse(
    val confidence: Int,
    val poBox: Boolean,
    val address: ValidatedAddress
)
