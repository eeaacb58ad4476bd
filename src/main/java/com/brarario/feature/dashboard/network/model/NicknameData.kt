/*
 * Serializable account record in which only nickName is var, so it can be edited in place.
 */
package com.brarario.feature.dashboard.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NicknameData(
	val accountId: String?,
	val displayName: String?,
	val displayAccountNumber: String?,
	val productName: String?,
	var nickName: String?,
)
