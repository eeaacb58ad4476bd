// Small helpers that the code reaches under this shrunk name (merged into one class): the app's amount formatting.
package com.google.android.gms.internal.mlkit_vision_barcode

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object H7_2 {
    private fun currency(fractionDigits: Int): NumberFormat =
        NumberFormat.getCurrencyInstance(Locale.US).apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }

    /** An amount as dollars with [fractionDigits] decimals, e.g. "$1,250.00"; null gives "". */
    @JvmStatic
    fun o(fractionDigits: Int, amount: BigDecimal?): String =
        amount?.let { currency(fractionDigits).format(it) } ?: ""

    /** An amount as dollars and cents, e.g. "$5.00"; null gives "". */
    @JvmStatic
    fun r(amount: BigDecimal?): String = o(2, amount)

    /** An amount as dollars and cents, e.g. "$97.50". */
    @JvmStatic
    fun q(amount: BigDecimal): String = currency(2).format(amount)

    /** An amount as dollars and cents, e.g. "$97.50"; null gives null. */
    @JvmStatic
    @JvmName("qOrNull")
    fun q(amount: BigDecimal?): String? = amount?.let { q(it) }

    /** An amount in whole cents: digits past cents are dropped, never rounded up. */
    @JvmStatic
    fun f(amount: BigDecimal): BigDecimal = amount.setScale(2, RoundingMode.DOWN)

    /** A percentage without trailing zeros, e.g. 5.00 gives "5%". */
    @JvmStatic
    fun n(percent: BigDecimal?): String =
        percent?.let { it.stripTrailingZeros().toPlainString() + "%" } ?: ""
}
