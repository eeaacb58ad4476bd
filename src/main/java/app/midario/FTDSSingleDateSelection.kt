/*
 * Wraps one required date and reports it unchanged as the selected date.
 */
package app.midario

import java.time.LocalDate

data class FTDSSingleDateSelection(val date: LocalDate): DateSelection {
    override val selectedDate: LocalDate
        get() = date
}
