/*
 * Wraps one required payment-day date and reports it unchanged as the selected date.
 */
package app.midario

import java.time.LocalDate

data class FTDSSingleDatePaymentDaySelection(val date: LocalDate): DateSelection {
    init {
        // result is not used
        date.dayOfMonth
    }

    override val selectedDate: LocalDate
        get() = date
}
