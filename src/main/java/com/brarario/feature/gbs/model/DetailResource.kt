/*
 * Serializable holder whose scheduled-savings flag decodes as false when absent.
 */
package com.brarario.feature.gbs.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailResource(
    val isScheduledSavingsEnabled:Boolean = false
)
