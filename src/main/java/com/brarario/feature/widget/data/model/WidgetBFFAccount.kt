/*
 * Holds one widget account read through kotlinx.serialization, with balances kept as strings that
 * AccountMapper later parses; every field defaults to null, so absent keys still decode.
 */
package com.brarario.feature.widget.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WidgetBFFAccount(
    val accountId: String? = null,
    val accountDisplayName: String? = null,
    val accountNumberLastFour: String? = null,
    val availableBalance: String? = null,
    val ledgerBalance: String? = null,
    val displayBalance: String? = null,
    val balanceDescription: String? = null,
    val secondaryBalanceDescription: String? = null
)
