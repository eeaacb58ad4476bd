/*
 * Decodable error object; every field is nullable, so JSON nulls decode without throwing.
 */
package com.brarario.core.network.models.error

import kotlinx.serialization.Serializable

@Serializable
data class BffError(
    val code: String?,
    val message: String?,     // top-level message
    val target: String?,
    val innerError: BffErrorDetail? // nested details
)
