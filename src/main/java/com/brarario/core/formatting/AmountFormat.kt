// The app's amount formatting: dollar amounts, whole cents and percentages.
package com.brarario.core.formatting

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object AmountFormat {
    private fun currency(fractionDigits: Int): NumberFormat =
        NumberFormat.getCurrencyInstance(Locale.US).apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }

    /** An amount as dollars with [fractionDigits] decimals, e.g. "$1,250.00"; null gives "". */
    @JvmStatic
    fun formatAmountOrEmpty(fractionDigits: Int, amount: BigDecimal?): String =
        amount?.let { currency(fractionDigits).format(it) } ?: ""

    /** An amount as dollars and cents, e.g. "$5.00"; null gives "". */
    @JvmStatic
    fun formatAmountOrEmpty(amount: BigDecimal?): String = formatAmountOrEmpty(2, amount)

    /** An amount as dollars and cents, e.g. "$97.50". */
    @JvmStatic
    fun formatAmount(amount: BigDecimal): String = currency(2).format(amount)

    /** An amount as dollars and cents, e.g. "$97.50"; null gives null. */
    @JvmStatic
    @JvmName("formatAmountOrNull")
    fun formatAmount(amount: BigDecimal?): String? = amount?.let { formatAmount(it) }

    /** An amount in whole cents: digits past cents are dropped, never rounded up. */
    @JvmStatic
    fun truncateToCents(amount: BigDecimal): BigDecimal = amount.setScale(2, RoundingMode.DOWN)

    /** A percentage without trailing zeros, e.g. 5.00 gives "5%". */
    @JvmStatic
    fun formatPercent(percent: BigDecimal?): String =
        percent?.let { it.stripTrailingZeros().toPlainString() + "%" } ?: ""
}
