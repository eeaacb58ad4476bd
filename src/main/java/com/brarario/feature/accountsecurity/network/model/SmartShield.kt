/*
 * Describes one shield entry decoded by kotlinx.serialization; every field is nullable, so a JSON
 * null decodes as null instead of failing.
 */
package com.brarario.feature.accountsecurity.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SmartShield(
    val active: Boolean?,
    val lastUpdated: String?,
    val name: String?,
    val scoreUtilized: Boolean?,
    val scoreValue: Double?,
    val status: Boolean?,
    val type: String?,
    val weight: Double?,
    val weightUtilized: Boolean?
)
