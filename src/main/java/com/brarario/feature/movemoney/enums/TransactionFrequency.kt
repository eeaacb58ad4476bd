/*
 * Lists the recurrence options for a transaction, each pairing a key string with a display label.
 * Serialization goes through TransactionFrequencySerializer, which takes UNKNOWN as its default.
 */
package com.brarario.feature.movemoney.enums

import kotlinx.serialization.Serializable

@Serializable(with = TransactionFrequencySerializer::class)
enum class TransactionFrequency(val key: String, val displayString: String) {
    ONE_TIME("ONE_TIME", "One-Time"),
    ONCE_A_WEEK("ONCE_A_WEEK", "Weekly"),
    ONCE_IN_2_WEEKS("ONCE_IN_2_WEEKS", "Bi-Weekly (Every 2 Weeks)"),
    TWICE_A_MONTH("TWICE_A_MONTH", "Twice Monthly"),
    ONCE_IN_4_WEEKS("ONCE_IN_4_WEEKS", "Every 4 Weeks"),
    ONCE_A_MONTH("ONCE_A_MONTH", "Monthly"),
    ONCE_IN_2_MONTHS("ONCE_IN_2_MONTHS", "Bi-Monthly (Every 2 Months)"),
    ONCE_IN_3_MONTHS("ONCE_IN_3_MONTHS", "Quarterly"),
    ONCE_IN_6_MONTHS("ONCE_IN_6_MONTHS", "Semi-Annually (Twice Per Year)"),
    ONCE_A_YEAR("ONCE_A_YEAR", "Annually"),
    UNKNOWN("UNKNOWN", "UNKNOWN");

    /**
     * Strips the parenthetical from the three labels that have one, for example ONCE_IN_2_WEEKS
     * gives "Bi-Weekly". Every other constant returns displayString unchanged.
     */
    fun getShortDescription(): String = when (this) {
        ONCE_IN_2_WEEKS -> "Bi-Weekly"
        ONCE_IN_2_MONTHS -> "Bi-Monthly"
        ONCE_IN_6_MONTHS -> "Semi-Annually"
        else -> displayString
    }
}
