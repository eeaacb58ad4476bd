/*
 * Groups goals, accounts and total savings available; every field defaults to null.
 */
package com.brarario.feature.gbs.model

import java.math.BigDecimal

data class GoalsTabInfo(
    val goals: List<Goal>? = null,
    val accounts: List<Account>? = null,
    val totalSavingsAvailable: BigDecimal? = null,
)
