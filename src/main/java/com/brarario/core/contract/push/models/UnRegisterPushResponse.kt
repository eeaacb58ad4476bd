/*
 * Serializable response to push unregistration, carrying a nullable status string.
 */
package com.brarario.core.contract.push.models

import kotlinx.serialization.Serializable

@Serializable
data class UnRegisterPushResponse(
    val status: String?
)
