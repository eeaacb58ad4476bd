/*
 * Serializable payload carrying the device token, which may be null.
 */
package com.brarario.core.contract.push.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterForPush(
    val deviceToken: String?
)
