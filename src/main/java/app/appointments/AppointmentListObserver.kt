/*
 * Loads each non-null slot list from the view model into the fragment's list adapter and logs how
 * many slots it holds; a null emission leaves the shown list unchanged.
 */
package app.appointments

import androidx.lifecycle.Observer
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import appointment.logging.AppointmentLogger

internal class AppointmentListObserver(private val fragment: AppointmentSchedulerFragment) : Observer<List<AppointmentSlot>?> {
    override fun onChanged(appointmentSlots: List<AppointmentSlot>?) {
        if (appointmentSlots != null) {
            fragment.appointmentListAdapter.submitList(appointmentSlots)
            fragment.appointmentListAdapter.notifyDataSetChanged()
            AppointmentLogger.logDebug("AppointmentSchedulerFragment","Loaded ${appointmentSlots.size} appointment slots into the view")
        }
    }

}
