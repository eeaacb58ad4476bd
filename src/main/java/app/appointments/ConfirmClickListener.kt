/*
 * Handles the confirm tap by passing the view model's selected slot, if any, to the host's
 * confirmSlot, then closing the scheduler.
 */
package app.appointments

import android.view.View
import appointment.logging.AppointmentLogger

internal class ConfirmClickListener(private val fragment: AppointmentSchedulerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedAppointmentSlot = fragment.viewModel.selectedSlot.value

        selectedAppointmentSlot?.let { appointmentSlot ->
            AppointmentLogger.logInfo("AppointmentSchedulerFragment",
                "Consumer confirmed appointment: $appointmentSlot"
            )
            fragment.appointmentInfo?.appointmentSchedulerOperations?.confirmSlot(
                selectedAppointmentSlot
            )
        }

        // Runs even when no slot is selected or no operations exist, so every tap ends the
        // scheduler.
        fragment.close()
    }

}
