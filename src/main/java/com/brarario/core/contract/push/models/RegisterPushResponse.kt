/*
 * Serializable status, device token and registration flag, each of which may be null.
 */
package com.brarario.core.contract.push.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterPushResponse(
    val status: String?,
    val deviceToken: String?,
    val isRegistered: Boolean?
)
