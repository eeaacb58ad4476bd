/*
 * Serializable postal address: the two extra address lines default to null, and every other field
 * defaults to an empty string.
 */
package com.brarario.feature.balancetransfer.model.network

import kotlinx.serialization.Serializable

@Serializable
data class BTAddress (
    var addressLine1: String? = "",
    var addressLine2: String? = null,
    var addressLine3: String? = null,
    var city: String? = "",
    var stateOrProvince: String? = "",
    var postalCode: String? = "",
    var country: String? = ""
)
