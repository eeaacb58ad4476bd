/*
 * All eight fields are nullable and have no defaults, so JSON nulls decode without error, while
 * absent keys depend on how the Json instance is configured.
 */
package com.brarario.feature.zelle.model.network

import kotlinx.serialization.Serializable

@Serializable
data class QrResponseItem(
    val action: String?,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val businessName: String?,
    val qrEncodedStr: String?,
    val token: String?,
    val tokenStatus: String?
)
