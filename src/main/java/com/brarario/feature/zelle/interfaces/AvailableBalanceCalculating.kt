/*
 * Derives Zelle send limits and insufficiency flags from an optional payment profile, with absent
 * values read as zero, and formats them as currency.
 */
package com.brarario.feature.zelle.interfaces

import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.utils.Formatters
import java.math.BigDecimal

interface AvailableBalanceCalculating {
    val paymentProfile: PaymentProfile?
    val zelleLimit: BigDecimal
        get() = paymentProfile?.zelleLimit ?: BigDecimal.ZERO
    val availableBalance: BigDecimal
        get() = paymentProfile?.availableBalance ?: BigDecimal.ZERO
    val minimumAmount: BigDecimal
        get() = BigDecimal.ONE
    /**
     * One cent below the minimum, so with the default minimum of 1 this is 0.99.
     */
    val mustBeGreaterThanAmount: BigDecimal
        get() = minimumAmount - BigDecimal("0.01")

    /**
     * The smaller of balance and limit caps what can be sent; e.g. balance 500 and limit 200 give
     * 200.
     */
    val amountAvailableForZelle: BigDecimal
        get() = minOf(availableBalance, zelleLimit)

    val accountBalanceIsInsufficient: Boolean
        get() = availableBalance < minimumAmount

    val zelleLimitIsExceeded: Boolean
        get() = zelleLimit < minimumAmount

    val formattedAmountAvailableForZelle: String
        get() = Formatters.currencyFormat.format(amountAvailableForZelle)

    val formattedMinimumAmount: String
        get() = Formatters.currencyFormat.format(minimumAmount)

    val formattedMustBeGreaterThanAmount: String
        get() = Formatters.currencyFormat.format(mustBeGreaterThanAmount)
}
