/*
 * Copies each emitted header date, null included, into the header date text view.
 */
package app.appointments

import androidx.lifecycle.Observer

internal class HeaderDateObserver(private val fragment: AppointmentSchedulerFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.binding.headerDate.text = value
    }

}
