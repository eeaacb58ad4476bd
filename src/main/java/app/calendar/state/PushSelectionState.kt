/*
 * Draws day cells for single-date selection where some days push the choice forward. In PUSH or
 * BLACKOUT mode, a day counts as pushed if it is a weekend (when pushWeekends is set) or has a
 * blackout event. findPushEnd walks forward to the first unpushed day. getDayState marks the
 * selected day, the days inside the push and the landing day, and disables or discourages blocked
 * days depending on mode. setMinDate and setEvents must run before getDayState reads their
 * lateinit fields. Each selection change goes through updateSelectedDate, which redraws the
 * affected cells.
 */
package app.calendar.state

import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSSingleDatePushSelection
import app.midario.FTDSSingleDateSelection
import util.DateComparisons
import calendar.DayCalendarAdapter
import calendar.FTDSCalendarView
import java.lang.ref.WeakReference
import java.time.LocalDate
import models.calendar.FTDSCalendarDayState

internal class PushSelectionState(
    // Weekend days push the selection forward
    var pushWeekends: Boolean,
    // Weekend days are shown as discouraged (or disabled in blackout mode)
    var blockWeekends: Boolean,
    // A push may run past the max date
    var pushEnabled: Boolean,
    // Adapter that is notified when the selected date changes
    var viewRef: WeakReference<DayCalendarAdapter>,
) : CalendarSelectionStrategy {
    /**
     * Stays null until setMode; while null, isPushed is false, so no push run is ever drawn.
     */
    private var mode: FTDSCalendarView.Mode? = null
    private lateinit var minDate: LocalDate
    private var maxDate: LocalDate? = null
    private lateinit var eventsByDate: Map<LocalDate, List<FTDSCalendarEvent>>
    /**
     * Starts as today, so today's cell renders as selected before any tap.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    override fun setMinDate(date: LocalDate) {
        minDate = date
    }

    override fun setMode(mode: FTDSCalendarView.Mode) {
        this.mode = mode
    }

    override fun setMaxDate(date: LocalDate?) {
        maxDate = date
    }

    override fun setEvents(events: Map<LocalDate, List<FTDSCalendarEvent>>) {
        eventsByDate = events
    }

    /**
     * Checks run in order: the selected day first, then days outside minDate..maxDate, then an
     * active push run, then blocked days.
     */
    override fun getDayState(date: LocalDate): FTDSCalendarDayState =
        when {
            // A selected day that is itself pushed shows as disabled in BLACKOUT mode.
            date == selectedDate && mode == FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT && isPushed(date) ->
                FTDSCalendarDayState.DISABLED
            // With pushWeekends on and Monday free, a selected Saturday in PUSH mode is
            // PUSH_SELECTION_START, Sunday is INSIDE and Monday is ACTUAL. It falls back to
            // SELECTED_SINGLE when the day is not pushed, for example a weekend with only
            // blockWeekends set. It also falls back when findPushEnd stops on the day itself at
            // maxDate.
            date == selectedDate &&
                mode == FTDSCalendarView.Mode.SINGLE_SELECTION_PUSH &&
                (blockWeekends && DateComparisons.isWeekend(date) || hasBlockingEvent(date)) -> {
                if (isPushed(date) && date != findPushEnd(date)) {
                    FTDSCalendarDayState.PUSH_SELECTION_START
                } else {
                    FTDSCalendarDayState.SELECTED_SINGLE
                }
            }
            date == selectedDate -> FTDSCalendarDayState.SELECTED_SINGLE
            // Out-of-bounds days stay disabled, except that with pushEnabled a push run may extend
            // past maxDate and still draws as inside or landing cells.
            date.isBefore(minDate) || maxDate?.isBefore(date) == true -> {
                when {
                    pushEnabled && isPushed(selectedDate) -> {
                        val pushEnd = findPushEnd(selectedDate)
                        if (date.isAfter(selectedDate) && date.isBefore(pushEnd)) {
                            FTDSCalendarDayState.PUSH_SELECTION_INSIDE
                        } else if (date == findPushEnd(selectedDate)) {
                            FTDSCalendarDayState.PUSH_SELECTION_ACTUAL
                        } else {
                            FTDSCalendarDayState.DISABLED
                        }
                    }
                    else -> FTDSCalendarDayState.DISABLED
                }
            }
            // Within bounds and with a pushed selection, days strictly between the selection and
            // its push end are inside, the end is the landing cell, and other blocked days follow
            // the mode.
            isPushed(selectedDate) -> {
                val pushEnd = findPushEnd(selectedDate)
                when {
                    date.isAfter(selectedDate) && date.isBefore(pushEnd) -> FTDSCalendarDayState.PUSH_SELECTION_INSIDE
                    date == findPushEnd(selectedDate) -> FTDSCalendarDayState.PUSH_SELECTION_ACTUAL
                    else -> when {
                        blockWeekends && DateComparisons.isWeekend(date) ||
                            hasBlockingEvent(date) ->
                            if (mode == FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT) {
                                FTDSCalendarDayState.DISABLED
                            } else {
                                FTDSCalendarDayState.UNSELECTED_DISCOURAGED
                            }

                        else -> FTDSCalendarDayState.UNSELECTED
                    }
                }
            }
            // No push is active: blocked days are disabled in BLACKOUT mode and discouraged
            // otherwise.
            blockWeekends && DateComparisons.isWeekend(date) ||
                hasBlockingEvent(date) -> {
                if (mode == FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT) {
                    FTDSCalendarDayState.DISABLED
                } else {
                    FTDSCalendarDayState.UNSELECTED_DISCOURAGED
                }
            }
            else -> FTDSCalendarDayState.UNSELECTED
        }

    /**
     * False when the date has no entry in the map or none of its events is a blackout.
     */
    private fun hasBlockingEvent(date: LocalDate) = eventsByDate[date]?.any { it.isBlackout } == true

    /**
     * In BLACKOUT mode a tapped pushed day is replaced by its push end, and false reports that the
     * tapped date was not kept as is.
     */
    override fun selectDate(date: LocalDate): Boolean {
        if (mode == FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT && isPushed(date)) {
            val realDate = findPushEnd(date)
            updateSelectedDate(realDate)
            return false
        }
        updateSelectedDate(date)
        return true
    }

    /**
     * Returns the date unchanged if it is not pushed. With pushWeekends and a blackout on Monday,
     * Saturday resolves to Tuesday. Without pushEnabled, a step past maxDate is undone, so the
     * result may be maxDate even if that day is pushed.
     */
    private fun findPushEnd(selectedDate: LocalDate): LocalDate {
        var date = selectedDate
        while (isPushed(date)) {
            date = date.plusDays(1)
            if (!pushEnabled && maxDate != null && date.isAfter(maxDate)) {
                date = date.minusDays(1)
                break
            }
        }
        return date
    }

    /**
     * A push selection carrying start and end is produced only in PUSH mode; in BLACKOUT mode the
     * stored date is already the push end after selectDate.
     */
    override fun toSelection(): DateSelection =
        if (mode == FTDSCalendarView.Mode.SINGLE_SELECTION_PUSH && isPushed(selectedDate)) {
            FTDSSingleDatePushSelection(selectedDate, findPushEnd(selectedDate))
        } else {
            FTDSSingleDateSelection(selectedDate)
        }

    /**
     * Always false outside PUSH and BLACKOUT modes; a weekend with pushWeekends set counts without
     * looking at events.
     */
    fun isPushed(date: LocalDate): Boolean =
        if (mode == FTDSCalendarView.Mode.SINGLE_SELECTION_PUSH || mode == FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT) {
            when {
                pushWeekends && DateComparisons.isWeekend(date) -> true
                else -> hasBlockingEvent(date)
            }
        } else {
            false
        }

    /**
     * Redraws the old and new selected cells, then the highlighted run after each of them.
     */
    private fun updateSelectedDate(date: LocalDate) {
        val oldSelected = selectedDate
        selectedDate = date
        val adapter = viewRef.get()
        if (adapter != null) {
            adapter.notifyItemChanged(adapter.visibleDates.indexOf(oldSelected))
            adapter.notifyItemChanged(adapter.visibleDates.indexOf(date))

            // Walks forward from the old date while the adapter reports days as highlighted, then
            // also redraws the first day after the run so the cell that ends it is refreshed.
            if (adapter.isDateHighlighted(oldSelected)) { // Reset days highlighted by old date
                var day: LocalDate = oldSelected.plusDays(1)
                while (adapter.isDateHighlighted(day)) {
                    adapter.notifyItemChanged(adapter.visibleDates.indexOf(day))
                    day = day.plusDays(1)
                }
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(day))
            }
            // Same walk for the new date, so its push run is drawn right away.
            if (adapter.isDateHighlighted(date)) {
                var day: LocalDate = date.plusDays(1)
                while (adapter.isDateHighlighted(day)) {
                    adapter.notifyItemChanged(adapter.visibleDates.indexOf(day))
                    day = day.plusDays(1)
                }
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(day))
            }
        }
    }
}
