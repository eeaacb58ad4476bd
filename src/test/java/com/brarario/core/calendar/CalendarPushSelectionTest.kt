package com.brarario.core.calendar

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.midario.FTDSCalendarEvent
import app.midario.FTDSSingleDatePushSelection
import app.midario.FTDSSingleDateSelection
import calendar.FTDSCalendarView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The FTDS calendar picks days through its day cells: in push mode a weekend day is pushed to the next open day,
 * and in blackout mode a tap on a blackout date moves the selection past it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class CalendarPushSelectionTest {

    private fun calendar(mode: FTDSCalendarView.Mode, events: List<FTDSCalendarEvent>): FTDSCalendarView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FTDSCalendarView(activity, null)
        activity.setContentView(view)
        view.readOnly = false
        view.mode = mode
        view.calendarEvents = events
        view.pushWeekends = null
        view.discourageWeekends = null
        view.startDate = firstMonday.withDayOfMonth(1)
        view.endDate = firstMonday.plusMonths(1)
        view.allowsPushPastWindowEnd = true
        view.selectedDate = FTDSSingleDateSelection(firstMonday)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, 1080, view.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun tap(view: FTDSCalendarView, date: LocalDate) {
        val days: RecyclerView = view.binding.daysCalendar
        val position = view.dayAdapter.visibleDates.indexOf(date)
        days.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun weekendDayIsPushedToMonday() {
        val view = calendar(FTDSCalendarView.Mode.SINGLE_SELECTION_PUSH, emptyList())
        val saturday = firstMonday.with(TemporalAdjusters.next(DayOfWeek.SATURDAY))

        tap(view, saturday)

        assertEquals(FTDSSingleDatePushSelection(saturday, saturday.plusDays(2)), view.dateSelection)
    }

    @Test
    fun blackoutDateMovesTheSelectionToTheNextOpenDay() {
        val wednesday = firstMonday.plusDays(2)
        val view = calendar(
            FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT,
            listOf(FTDSCalendarEvent(wednesday, true, "Blackout date"))
        )

        tap(view, wednesday)

        assertEquals(FTDSSingleDateSelection(wednesday.plusDays(1)), view.dateSelection)
    }

    private companion object {
        /** The first Monday of next month, so every day the tests tap lies in the shown month and after today. */
        val firstMonday: LocalDate =
            YearMonth.now().plusMonths(1).atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY))
    }
}
