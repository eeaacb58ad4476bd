/*
 * Lets the list adapter's diffing treat two entries as the same slot when their ids match and as
 * unchanged when the slots are equal; both methods cast, so non-slot entries throw.
 */
package com.evdedex.lpappointmentscheduler.adapters

import androidx.recyclerview.widget.DiffUtil
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

class AppointmentSlotDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as AppointmentSlot).id == (newItem as AppointmentSlot).id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem as AppointmentSlot == newItem as AppointmentSlot
}
