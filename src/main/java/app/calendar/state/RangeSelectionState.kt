package app.calendar.state

import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSDateRangeSelection
import calendar.DayCalendarAdapter
import calendar.FTDSCalendarView
import java.lang.ref.WeakReference
import java.time.LocalDate
import models.calendar.FTDSCalendarDayState

/**
 * Builds a date range from taps. The first tap sets the start, a later date sets the end and an
 * earlier date moves the start. Once both ends exist, the next tap starts over from that date.
 * getDayState disables days outside minDate..maxDate before anything else. setRangeStart and
 * setRangeEnd store the new end point and ask the adapter, while it is still referenced, to redraw
 * every cell whose look changed. setMinDate must run before getDayState because minDate is
 * lateinit.
 */
internal class RangeSelectionState(
    // Adapter that is notified when the selected range changes
    var viewRef: WeakReference<DayCalendarAdapter>,
) : CalendarSelectionStrategy {
    private lateinit var minDate: LocalDate
    private var maxDate: LocalDate? = null
    private lateinit var eventsByDate: Map<LocalDate, List<FTDSCalendarEvent>>
    private var rangeStart: LocalDate? = null
    private var rangeEnd: LocalDate? = null

    override fun setMinDate(date: LocalDate) {
        minDate = date
    }

    override fun setMaxDate(date: LocalDate?) {
        maxDate = date
    }

    override fun setMode(mode: FTDSCalendarView.Mode) {
    }

    override fun setEvents(events: Map<LocalDate, List<FTDSCalendarEvent>>) {
        eventsByDate = events
    }

    override fun getDayState(date: LocalDate): FTDSCalendarDayState =
        when {
            date.isBefore(minDate) || maxDate?.isBefore(date) == true -> FTDSCalendarDayState.DISABLED
            // The start draws as a range start only once an end exists; on its own it is drawn as
            // SELECTED_SINGLE.
            date == rangeStart && rangeEnd != null -> FTDSCalendarDayState.RANGE_SELECTION_START
            date == rangeEnd -> FTDSCalendarDayState.RANGE_SELECTION_END
            rangeStart != null && rangeEnd != null &&
                date.isAfter(rangeStart) && date.isBefore(rangeEnd) -> FTDSCalendarDayState.RANGE_SELECTION_INSIDE
            date == rangeStart -> FTDSCalendarDayState.SELECTED_SINGLE
            else -> FTDSCalendarDayState.UNSELECTED
        }

    /**
     * Start 3rd with no end: tapping the 10th sets the end and tapping the 1st moves the start.
     * Tapping the 3rd again, or any date once the end is set, resets the start to that date and
     * clears the end.
     */
    override fun selectDate(date: LocalDate): Boolean {
        when {
            rangeEnd == null && rangeStart == null -> setRangeStart(date)
            rangeEnd == null && date.isAfter(rangeStart) -> setRangeEnd(date)
            rangeEnd == null && date.isBefore(rangeStart) -> setRangeStart(date)
            else -> {
                setRangeStart(date)
                setRangeEnd(null)
            }
        }
        return true
    }

    override fun toSelection(): DateSelection = FTDSDateRangeSelection(rangeStart, rangeEnd)

    /**
     * Redraws from the start's cell through the new end, or through the old end when clearing. For
     * example, start at index 2 and end at index 9 gives notifyItemRangeChanged(2, 8), covering 2
     * to 9 inclusive.
     */
    fun setRangeEnd(date: LocalDate?) {
        val oldEnd = rangeEnd
        rangeEnd = date
        val adapter = viewRef.get()
        if (adapter != null) {
            val firstIndex = adapter.visibleDates.indexOf(rangeStart)
            val lastIndex =
                if (date == null) {
                    adapter.visibleDates.indexOf(oldEnd)
                } else {
                    adapter.visibleDates.indexOf(date)
                }
            adapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1)
        }
    }

    /**
     * When an old range existed, the whole old span is redrawn before the new start cell. An
     * off-screen old start counts from index 0, and an off-screen end runs to the last visible
     * cell.
     */
    fun setRangeStart(date: LocalDate?) {
        val oldStart = rangeStart
        rangeStart = date
        val adapter = viewRef.get()
        if (adapter != null) {
            if (oldStart != null && rangeEnd != null) {
                var firstIndex = adapter.visibleDates.indexOf(oldStart)
                val range = adapter.visibleDates.indexOf(rangeEnd)
                if (firstIndex == -1) {
                    firstIndex = 0
                }
                // With 12 visible dates, an old start at index 4 and an end not shown, this
                // redraws 8 cells from index 4.
                adapter.notifyItemRangeChanged(
                    firstIndex,
                    if (range != -1) adapter.visibleDates.indexOf(rangeEnd) - firstIndex + 1 else adapter.visibleDates.size - firstIndex,
                )
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(date))
            } else if (oldStart != null) {
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(oldStart))
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(date))
            } else {
                adapter.notifyItemChanged(adapter.visibleDates.indexOf(date))
            }
        }
    }
}
