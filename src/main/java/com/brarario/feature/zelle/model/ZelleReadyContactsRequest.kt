/*
 * Serializable request body carrying a customer id and a list of contact strings.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class ZelleReadyContactsRequest(
    val customerId: String,
    val contacts: List<String>
)
