/*
 * Wraps one DetailResource as a kotlinx-serializable object under the key resource.
 */
package com.brarario.feature.gbs.model

import kotlinx.serialization.Serializable

@Serializable
data class GbsAccountDetailResources(
    val resource: DetailResource
)
