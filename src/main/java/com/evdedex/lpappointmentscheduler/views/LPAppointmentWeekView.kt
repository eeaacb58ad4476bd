/*
 * A vertical week strip that implements WeekSelectionListener: initWeekView rebuilds it from a
 * view model and appointment info, and the pager's adapter and page listener call back into it.
 * When a day is picked, onDateSelected formats that date three ways from string resources, pushes
 * header and week text plus that date's slots into the view model, and resets any slot choice.
 * initWeekView must run before onDateSelected, since viewModel is lateinit.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import scheduler.WeekSelectionListener
import appointment.logging.AppointmentLogger
import app.appointments.AppointmentFormat
import com.evdedex.lpappointmentscheduler.adapters.WeekPagerAdapter
import scheduler.WeekPageChangeListener
import viewmodel.AppointmentViewModel

class LPAppointmentWeekView : LinearLayout, WeekSelectionListener {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val logTag = javaClass.simpleName

    private val isLargeScreen = resources.getBoolean(R.bool.isTablet)
    lateinit var appointmentInfo: LPAppointmentInfo
    lateinit var viewModel: AppointmentViewModel
    var pager : ViewPager? = null

    /**
     * Builds the strip: the week-day names, then a pager of the info's visible weeks. Paging
     * updates the week label; picking a day shows that day's slots.
     */
    fun initWeekView(context: Context, viewModel: AppointmentViewModel, appointmentInfo: LPAppointmentInfo?) {
        // A null info returns before any field is set or view removed, leaving the strip as it
        // was.
        val info = appointmentInfo ?: return
        this.viewModel = viewModel
        this.appointmentInfo = info
        orientation = VERTICAL
        // Clearing first lets initWeekView run again without stacking a second header and pager.
        removeAllViews()
        addView(LPAppointmentWeekDayView(context, null), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val weeks = ViewPager(context)
        weeks.id = generateViewId()
        weeks.adapter = WeekPagerAdapter(context, info, this)
        weeks.addOnPageChangeListener(WeekPageChangeListener(this))
        // The height is 56 dp converted to pixels; at density 2.0 that is 112 px.
        addView(weeks, LayoutParams(LayoutParams.MATCH_PARENT, (56 * resources.displayMetrics.density).toInt()))
        pager = weeks
        AppointmentLogger.logDebug(logTag, "initWeekView: ${info.visibleWeeks.size} weeks")
    }

    override fun onDateSelected(day: Day, dateView: LPAppointmentDateView) {

        // Header Date.
        val calendar = day.calendarDay
        val headerDateFormat = context.resources.getString(R.string.lpappointment_header_date_format)
        val headerDate = AppointmentFormat.formatCalendar(
            calendar,
            headerDateFormat
            ,context
        )

        //Week name.
        val weekName = AppointmentFormat.formatCalendar(
            calendar, context.resources.getString(R.string.lpappointment_week_date_format)
            , context)

        //Selected Date format.
        val selectedDateFormat = context.resources.getString(R.string.lpappointment_available_date_format)
        val selectedDate = AppointmentFormat.formatCalendar(
            calendar,
            selectedDateFormat
            ,context
        )
        // selectedDate is both the key into appointmentSlots and the repeat check: tapping the
        // date already selected changes nothing, though it is still logged.
        if (viewModel.selectedDateKey != selectedDate) {

            // headerDate and weekDate are set directly, which LiveData requires on the main
            // thread, while the rest are posted, so observers may see the new header before the
            // new slots.
            viewModel.headerDate.value = headerDate
            viewModel.weekDate.value = weekName
            viewModel.slots.postValue(viewModel.appointmentInfo.appointmentSlots[selectedDate])
            viewModel.slotSelected.postValue(false)
            viewModel.selectedSlot.postValue(null)
            viewModel.appointmentInfo.clearAppointmentSelected()

            viewModel.selectedDateKey = selectedDate
        }
        AppointmentLogger.logInfo(logTag, "onDateSelected: $headerDate")

    }

}
