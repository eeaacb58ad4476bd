/*
 * Copies each emitted header title, null included, into the header title text view.
 */
package app.appointments

import androidx.lifecycle.Observer

internal class HeaderTitleObserver(private val fragment: AppointmentSchedulerFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.binding.headerTitle.text = value
    }

}
