/*
 * Pairs a destination with an optional feature-flag gate and query arguments.
 */
package com.brarario.core.contract.deeplinking

data class DeepLink(
    val deepLink: DeepLinkDestination,
    val featureFlagKey: String? = null,
    val featureFlagDefaultValue: Boolean = true,
    val args: Map<String, Any> = mapOf(),
)
