/*
 * Holds the texts and actionable flag of one account-detail item, decoded from JSON by
 * kotlinx.serialization.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailsItemData(
    val headerText: String? = "",
    val mainText: String? = "",
    val secondaryText: String? = "",
    val comment: String? = "",
    val actionable: Boolean? = false,
)
