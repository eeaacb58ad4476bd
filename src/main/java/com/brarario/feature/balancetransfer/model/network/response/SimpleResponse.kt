/*
 * Describes a serializable response holding status text, code, reason, an error list and an
 * unmappable body, each nullable.
 */
package com.brarario.feature.balancetransfer.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SimpleResponse(
    val status: String?,
    val statusCode: String?,
    val statusReason: String?,
    val retrievalErrors: List<String>?,
    val unmappableBody: String?,
)
