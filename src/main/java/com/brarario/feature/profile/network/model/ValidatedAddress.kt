package com.brarario.feature.profile.network.model

import kotlinx.serialization.Serializable

/**
 * Only streetLine2 may be absent. Postal codes written differently, such as "12345" versus
 * "12345-6789", make matchesAddress return false.
 */
@Serializable
data class ValidatedAddress(
    val streetLine1: String,
    val streetLine2: String?,
    val city: String,
    val stateOrProvince: String,
    val postalCode: String,
) {
    // Text parts are compared ignoring case (a missing second line counts as empty); the postal code must match exactly.
    fun matchesAddress(address: Address) =
        streetLine1.equals(address.streetLine1, ignoreCase = true) &&
                ((streetLine2 ?: "").equals(address.streetLine2 ?: "", ignoreCase = true)) &&
                city.equals(address.city, ignoreCase = true) &&
                stateOrProvince.equals(address.stateOrProvince, ignoreCase = true) &&
                postalCode == address.postalCode
}
