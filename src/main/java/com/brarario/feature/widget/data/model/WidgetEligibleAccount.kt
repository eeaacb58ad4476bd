/*
 * Serializable widget account record; every field is nullable and defaults to null, so absent keys
 * still decode.
 */
package com.brarario.feature.widget.data.model

import kotlinx.serialization.Serializable

@Serializable
public data class WidgetEligibleAccount(
    val accountId: String? = null,
    val accountDisplayName: String? = null,
    val accountNumberLastFour: String? = null,
    val accountType: String? = null,
)
