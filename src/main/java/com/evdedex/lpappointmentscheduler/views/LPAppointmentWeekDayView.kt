/*
 * Fills a row of seven text views with weekday names formatted with the "EEEEE" pattern in the
 * first configured locale, rotated to start on the configured first day of the week. The init
 * block runs this on construction, inflating the week-day layout into this view before writing the
 * titles. A child that is not an AppCompatTextView is logged and left unchanged.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import appointment.logging.AppointmentLogger
import app.appointments.AppointmentFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class LPAppointmentWeekDayView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

        init {
            var isLargeScreen = resources.getBoolean(R.bool.isTablet)
            setupWeekDayTitles(context)
        }

    fun setupWeekDayTitles(context: Context?) {
        val inflatedView = LayoutInflater.from(context).inflate(
            R.layout.lpappointment_week_day_view_group,
            this,
            true
        ) as LinearLayout

        val weekDaysViewGroup: ViewGroup = inflatedView.findViewById(R.id.week_day_view_group) as LinearLayout

        val weekDays = ArrayList<String>()
        val locale = resources.configuration.locales[0]
        val _weekDayDateFormat = SimpleDateFormat("EEEEE", locale)
        // Calendar numbers days 1 (Sunday) to 7 (Saturday), so weekDays index 0 holds Sunday's
        // name and index 6 Saturday's.
        val dayIntegers = arrayOf(1, 2, 3, 4, 5, 6, 7)
        val calendar = Calendar.getInstance()
        for (i in dayIntegers.indices) {
            // Setting DAY_OF_WEEK keeps the calendar in the current week, so only the weekday, and
            // thus the formatted name, changes.
            calendar[Calendar.DAY_OF_WEEK] = dayIntegers[i]
            val weekDayName = _weekDayDateFormat.format(calendar.time)
            weekDays.add(weekDayName)
        }

        AppointmentLogger.logDebug("LPAppointmentWeekDayView", "Setting week day titles (S, M, T....")
        val noOfDayTitles = 7
        // Each title is rotated by AppointmentFormat.firstDayOfWeekIndex modulo 7; with an offset of 1, the first
        // slot shows the second name.
        for (i in 0..6) {
            // getChildAt returns null past the child count, and null fails the type check, so a
            // group with fewer than seven children logs errors rather than crashing.
            val childDay = weekDaysViewGroup.getChildAt(i)
            if (childDay is AppCompatTextView) {
                childDay.text = weekDays[(i + AppointmentFormat.firstDayOfWeekIndex) % noOfDayTitles]
            } else {
                AppointmentLogger.logError("LPAppointmentWeekDayView", "Failed to set week day title.Child element is not of type AppCompatTextView")
            }

        }
    }
}
