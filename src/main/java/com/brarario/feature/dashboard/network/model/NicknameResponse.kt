/*
 * Serializable reply with one optional status, which is null when the field is absent.
 */
package com.brarario.feature.dashboard.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NicknameResponse(val status: String? = null)
