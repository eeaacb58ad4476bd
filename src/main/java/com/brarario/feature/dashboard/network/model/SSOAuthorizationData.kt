/*
 * Serializable pairing of a required url with an optional header key and value.
 */
package com.brarario.feature.dashboard.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SSOAuthorizationData(
	val url: String,
	val headerKey: String?,
	val headerValue: String?,
)
