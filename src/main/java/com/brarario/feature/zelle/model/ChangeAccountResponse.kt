/*
 * Serializable response holding a message and a code, either possibly null.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangeAccountResponse(
    val message: String?,
    val code: String?
)
