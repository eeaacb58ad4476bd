/*
 * Mirrors the view model's confirm flag onto the confirm button; null leaves the button unchanged.
 */
package app.appointments

import androidx.lifecycle.Observer

internal class ConfirmButtonObserver(private val fragment: AppointmentSchedulerFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value?.let {
            fragment.binding.buttonConfirm.isEnabled = it
        }
    }

}
