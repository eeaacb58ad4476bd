/*
 * Serializable body of four nullable fields, all defaulting to null; token alone is mutable.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class EditRecipientBody(
    val firstName: String? = null,
    val lastName: String? = null,
    val businessName: String? = null,
    var token: String? = null
)
