package app.appointments

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/** Told when the consumer selects an appointment slot. */
fun interface SlotSelectionListener {
    fun onSlotSelected(slot: AppointmentSlot)
}
