/*
 * Serializable carrier of a request's method, path, query, orgName and body, each nullable with no
 * default.
 */
package com.brarario.core.preconditions.dto

import kotlinx.serialization.Serializable

@Serializable
data class RiskAnalyzeRequestBody(
    val method: String?,
    val path: String?,
    val query: String?,
    val orgName: String?,
    val body: String?,
)
