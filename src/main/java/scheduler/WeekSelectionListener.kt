package scheduler

import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

/** Told when the consumer picks a day in the scheduler's week strip. */
interface WeekSelectionListener {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
