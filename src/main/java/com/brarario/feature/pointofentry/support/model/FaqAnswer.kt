/*
 * Serializable FAQ answer with every field nullable, so a decoded entry may hold null for any of
 * them.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqAnswer(
    val id: String?,
    val title: String?,
    val body: String?,
    val buttonText: String?,
    val answerSet: List<String>?,
    val navKey: String?,
    val sequence: Int?
)
