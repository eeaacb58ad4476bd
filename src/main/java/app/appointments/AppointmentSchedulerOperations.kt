package app.appointments

import android.widget.ImageView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * What the host does for the appointment scheduler: load a slot's image, take the confirmed slot,
 * and close the scheduler.
 */
interface AppointmentSchedulerOperations {
    fun showImage(imageView: ImageView, imageUrl: String?)
    fun confirmSlot(slot: AppointmentSlot)
    fun close()
}
