/*
 * Copies each emitted week date, null included, into the week date text view.
 */
package app.appointments

import androidx.lifecycle.Observer

internal class WeekDateObserver(private val fragment: AppointmentSchedulerFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.binding.weekDateView.text = value
    }

}
