/*
 * Top-level error body wrapper; its error may decode as null.
 */
package com.brarario.core.network.models.error

import kotlinx.serialization.Serializable

@Serializable
data class BffErrorResponse(
    val error: BffError?
)
