/*
 * On a tap, moves the highlight from the adapter's previously selected holder to this holder. It
 * then reports the slot to appointmentInfo and records this holder as selected. The lateinit check
 * avoids reading an unset holder on the first tap.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.view.View
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

internal class SlotClickListener(
    private val adapter: LPAppointmentListAdapter,
    private val holder: LPAppointmentListAdapter.ViewHolder,
    private val slot: AppointmentSlot
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.hasSelectedViewHolder) {
            adapter.selectedViewHolder.unhighlight()
        }
        holder.highlight()
        adapter.appointmentInfo.notifyAppointmentSelected(slot)
        adapter.selectedViewHolder = holder

    }
}
