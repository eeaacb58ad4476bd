/*
 * Serializable model of an advisor's contact details, where every field may be null.
 */
package com.brarario.feature.dashboard.network.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must be present in the input unless the Json
 * configuration relaxes this.
 */
@Serializable
data class Advisor(
    val id: String?,
    val phoneNumber: String?,
    val jobTitle: String?,
    val firstName: String?,
    val lastName: String?,
    val emailId: String?
)
