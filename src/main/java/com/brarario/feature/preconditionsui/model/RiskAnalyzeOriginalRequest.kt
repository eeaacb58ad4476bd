/*
 * Serializable holder of a request's method, path, query and body, all optional.
 */
package com.brarario.feature.preconditionsui.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In Kotlin the body is named base64EncodedBody, but it is serialized under the key "body".
 */
@Serializable
data class RiskAnalyzeOriginalRequest(
    val method: String? = null,
    val path: String? = null,
    val query: String? = null,
    @SerialName("body")
    val base64EncodedBody: String? = null
)
