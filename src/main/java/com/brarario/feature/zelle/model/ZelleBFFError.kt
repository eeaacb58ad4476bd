/*
 * Serializable error body whose code and message are both optional and default to null.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ZelleBFFError(
    val code: String? = null,
    val message: String? = null
)
