/*
 * Serializable SSO status; status and message default to null when omitted.
 */
package com.brarario.feature.dashboard.util.models

import kotlinx.serialization.Serializable

@Serializable
data class SSOFeatureStatus(
    val status: String? = null,
    val message: StatusMessage? = null
)
