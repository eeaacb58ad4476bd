/*
 * Serializable title and text pair; either may be null or missing.
 */
package com.brarario.feature.dashboard.util.models

import kotlinx.serialization.Serializable

@Serializable
data class StatusMessage(val title: String? = null, val text: String? = null)
