package com.brarario.feature.alerts.network.model

import kotlinx.serialization.Serializable

/**
 * The lines of business whose payment-due alerts are asked for (the body of
 * alerts-bff/pdSubscriptions), e.g. the accounts just enrolled in paperless statements.
 */
@Serializable
data class AccountGroupName(
    val accountGroupName: List<String>? = null,
)
