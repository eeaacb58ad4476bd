/*
 * Decides how each day cell of a payment-day calendar is drawn and keeps one selected date, which
 * starts as today. getDayState uses only the day of month, compared against paymentDay, windowDays
 * and showDueDate, and whether the date equals the selected date. The min date, max date and mode
 * passed in change nothing.
 */
package app.calendar.state

import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSSingleDatePaymentDaySelection
import calendar.DayCalendarAdapter
import calendar.FTDSCalendarView
import java.lang.ref.WeakReference
import java.time.LocalDate
import models.calendar.FTDSCalendarDayState

internal class PaymentDueState(
    var paymentDay: Int,
    var showDueDate: Boolean,
    // Number of days after the payment day that cannot be selected
    var windowDays: Int,
    // Adapter that is notified when the selected date changes
    var viewRef: WeakReference<DayCalendarAdapter>,
) : CalendarSelectionStrategy {
    private lateinit var eventsByDate: Map<LocalDate, List<FTDSCalendarEvent>>
    private var selectedDate: LocalDate = LocalDate.now()

    override fun setMinDate(date: LocalDate) {
    }

    override fun setMaxDate(date: LocalDate?) {
    }

    override fun setMode(mode: FTDSCalendarView.Mode) {
    }

    override fun setEvents(events: Map<LocalDate, List<FTDSCalendarEvent>>) {
        eventsByDate = events
    }

    /**
     * Branch order settles overlaps: a selected payment day comes first, then a shown due date,
     * then the plain selection. Days 29 to 31 and the windowDays days after paymentDay are
     * disabled. With paymentDay 15 and windowDays 3 that is days 16, 17 and 18, since 15 < d < 19.
     */
    override fun getDayState(date: LocalDate): FTDSCalendarDayState =
        when {
            date.dayOfMonth == paymentDay && date == selectedDate -> FTDSCalendarDayState.PAYMENT_DUE_SELECTED
            date.dayOfMonth == paymentDay && showDueDate -> FTDSCalendarDayState.PAYMENT_DUE
            date == selectedDate -> FTDSCalendarDayState.SELECTED_SINGLE
            (date.dayOfMonth > 28 || paymentDay < date.dayOfMonth && date.dayOfMonth < paymentDay + windowDays + 1) -> FTDSCalendarDayState.DISABLED
            // Reached only when showDueDate is false, and never for a paymentDay above 28, which
            // the disabled test catches first.
            date.dayOfMonth == paymentDay -> FTDSCalendarDayState.PAYMENT_DUE
            else -> FTDSCalendarDayState.UNSELECTED
        }

    override fun selectDate(date: LocalDate): Boolean {
        val oldSelected = selectedDate
        selectedDate = date
        // Always returns true; if the adapter has been collected, only the stored date changes.
        val adapter = viewRef.get()
        if (adapter != null) {
            adapter.notifyItemChanged(adapter.visibleDates.indexOf(oldSelected))
            adapter.notifyItemChanged(adapter.visibleDates.indexOf(date))
        }
        return true
    }

    override fun toSelection(): DateSelection = FTDSSingleDatePaymentDaySelection(selectedDate)
}
