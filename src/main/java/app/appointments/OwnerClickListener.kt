package app.appointments

import android.view.View

/** Closes the scheduler without choosing a slot. */
internal class OwnerClickListener(private val fragment: AppointmentSchedulerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.close()
    }
}
