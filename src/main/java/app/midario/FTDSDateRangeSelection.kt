/*
 * Stores a span whose start and end dates may each be null, and reports the start date as the
 * selected date.
 */
package app.midario

import java.time.LocalDate

data class FTDSDateRangeSelection(val startDate: LocalDate?, val endDate: LocalDate?): DateSelection {
    override val selectedDate: LocalDate?
        get() = startDate
}
