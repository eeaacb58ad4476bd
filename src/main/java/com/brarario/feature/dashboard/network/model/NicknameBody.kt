/*
 * Serializable wrapper around a list of nickname entries; if the profiles field is absent, it
 * decodes as an empty list.
 */
package com.brarario.feature.dashboard.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NicknameBody(val profiles: List<NicknameData> = emptyList())
