/*
 * Nested error detail; a null or absent code fails decoding.
 */
package com.brarario.core.network.models.error

import kotlinx.serialization.Serializable

@Serializable
data class BffErrorDetail(
    val code: String
)
