/*
 * Serializable envelope that nests GbsAccountDetailResources under the accountDetails field.
 */
package com.brarario.feature.gbs.model

import kotlinx.serialization.Serializable

@Serializable
data class GbsAccountDetails(
    val accountDetails: GbsAccountDetailResources
)
