package app.midario

import java.time.LocalDate

/** A date picked in an FTDSCalendarView: a single day, or the start of a range. */
interface DateSelection {
    val selectedDate: LocalDate?
}
