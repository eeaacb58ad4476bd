/*
 * Keeps the week view's header text in step with paging by formatting the first day of the week at
 * each scrolled position into the view model's weekDate.
 */
package scheduler

import androidx.viewpager.widget.ViewPager

import app.appointments.AppointmentFormat

import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView

class WeekPageChangeListener(val weekView: LPAppointmentWeekView) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // This runs on every scroll frame; position is the leftmost page shown, so mid-swipe the
        // header names that page's week.
        val week = weekView.appointmentInfo.visibleWeeks[position]
        val month =
            AppointmentFormat.formatCalendar(
                week.days[0].calendarDay,
                // week date format string
                weekView.context.resources.getString(2131953771),
                weekView.context
            )
        weekView.viewModel.weekDate.value = month
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
