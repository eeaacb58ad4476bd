package com.brarario.feature.dashboard.util

import com.brarario.core.contract.accounts.models.Account

import java.math.BigDecimal

/**
 * Sums up all [Account.availableBalance] for all of the current list of [Account]s
 *
 * @return the sum of all [Account.availableBalance] as a [BigDecimal]
 */
val List<Account>?.availableCash: BigDecimal
    get() =
        if (this != null) {
            var decimal = BigDecimal.ZERO
            for (account in this) {
                // An account with no available balance counts as zero. A null or empty list also
                // yields zero.
                val availableBalance = account.availableBalance ?: BigDecimal.ZERO
                decimal = decimal.add(availableBalance)
            }
            decimal
        } else {
            BigDecimal.ZERO
        }
