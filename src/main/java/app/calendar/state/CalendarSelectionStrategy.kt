package app.calendar.state

import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import calendar.FTDSCalendarView
import models.calendar.FTDSCalendarDayState
import java.time.LocalDate

/**
 * How an FTDSCalendarView picks days in one mode: the bounds and events it is given, the state it
 * shows for each day, what a tap on a day does, and the selection that results.
 */
interface CalendarSelectionStrategy {
    fun setMinDate(date: LocalDate)

    fun setMaxDate(date: LocalDate?)

    fun setMode(mode: FTDSCalendarView.Mode)

    fun setEvents(events: Map<LocalDate, List<FTDSCalendarEvent>>)

    fun getDayState(date: LocalDate): FTDSCalendarDayState

    /** True when the tap changed the selection. */
    fun selectDate(date: LocalDate): Boolean

    fun toSelection(): DateSelection
}
