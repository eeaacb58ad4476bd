/*
 * Binds appointment slots into RecyclerView rows and keeps one row highlighted as the selected
 * slot. Each bind fills the title, description, time range and image according to the hide flags
 * in appointmentInfo. It also highlights the row whose slot equals
 * appointmentInfo.selectedAppointmentSlot and attaches a SlotClickListener. Both that listener and
 * onBindViewHolder write selectedViewHolder, so it holds whichever holder was last tapped or bound
 * as selected. Items are typed as Any, but every path casts them to AppointmentSlot.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appointments.AppointmentFormat
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import compat.ColorResources
import databinding.AppointmentItemBinding

internal class LPAppointmentListAdapter(val appointmentInfo: LPAppointmentInfo) : ListAdapter<Any, RecyclerView.ViewHolder>(AppointmentSlotDiffCallback()) {
    /**
     * Holder that currently shows the highlight; it stays unset until the first selected bind or
     * tap, so read it only after checking hasSelectedViewHolder.
     */
    lateinit var selectedViewHolder: ViewHolder

    // The lateinit state can only be checked from inside this class.
    val hasSelectedViewHolder: Boolean
        get() = ::selectedViewHolder.isInitialized

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AppointmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        // The cast throws if the submitted list holds anything other than an AppointmentSlot.
        val appointmentSlot = getItem(position) as AppointmentSlot

        val selectedAppointment = appointmentInfo.selectedAppointmentSlot
        val shouldHideText = appointmentInfo.shouldHideText
        val binding = vh.binding

        // With text hidden, title and description are gone and neither is filled in; otherwise the
        // description shows only when it is non-null and non-empty.
        if (shouldHideText) {
            binding.appointmentTitle.visibility = View.GONE
            binding.appointmentDescription.visibility = View.GONE
        } else {
            binding.appointmentTitle.text = StringBuilder().append(appointmentSlot.title).toString()
            if (!appointmentSlot.description.isNullOrEmpty()) {
                binding.appointmentDescription.visibility = View.VISIBLE
                binding.appointmentDescription.text = appointmentSlot.description.toString()
            } else {
                binding.appointmentDescription.visibility = View.GONE
            }
        }

        // The end time is added as a range only when it is above zero, so an endTime of 0 gives
        // just the formatted start time and a positive one gives "start - end".
        val timeFormat = holder.itemView.context.getString(R.string.lx_appointment_time_pattern)
        binding.appointmentTime.text = StringBuilder().append(AppointmentFormat.formatTimestampLowerCase(appointmentSlot.startTime, holder.itemView.context, timeFormat))
            .append(if (appointmentSlot.endTime > 0) " - ${AppointmentFormat.formatTimestampLowerCase(appointmentSlot.endTime, holder.itemView.context, timeFormat)}" else "").toString()

        // Only when both images and text are hidden is the time centered horizontally, by cloning
        // the row's constraints, setting bias 0.5 and applying them back.
        if (appointmentInfo.shouldHideImages && appointmentInfo.shouldHideText) {
            ConstraintSet().apply {
                clone(binding.root)
                getConstraint(binding.appointmentTime.id).layout.horizontalBias = 0.5f
                applyTo(binding.root)
            }
        }
        if (appointmentInfo.shouldHideImages) {
            binding.appointmentImage.visibility = View.GONE
        } else {
            appointmentInfo.appointmentSchedulerOperations.showImage(
                binding.appointmentImage,
                appointmentSlot.imageURL
            )
        }


        // Slots are compared by equality, so a slot equal to the stored selection is highlighted
        // even if it is a different instance; this also points selectedViewHolder at this holder.
        if (selectedAppointment == appointmentSlot) {
            vh.highlight()
            vh.selected = true
            selectedViewHolder = vh
        }

        // A new listener is made on each bind and captures this holder and slot, so a tap reports
        // the slot the holder was last bound to.
        vh.itemView.setOnClickListener(SlotClickListener(this, vh, appointmentSlot))
    }

    /**
     * A holder that was highlighted has its colors reset, so the recycled view is not reused
     * looking selected; unhighlight also clears selected.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = holder as ViewHolder
        if (vh.selected) {
            vh.unhighlight()
        }
    }

    /**
     * selected records whether highlight or unhighlight ran last, which lets onViewRecycled skip
     * holders that already show the plain colors.
     */
    internal class ViewHolder(val binding: AppointmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var selected = false

        /**
         * Title and description share the title color, while the time uses the description color.
         */
        fun unhighlight() {
            val context = itemView.context
            selected = false
            itemView.setBackgroundColor(
                ColorResources.ColorResolver.getColor(
                    context,
                    R.color.lx_apptsch_unselected_background_color
                )
            )
            binding.appointmentTitle.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_unselected_title_color
                )
            )
            binding.appointmentDescription.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_unselected_title_color
                )
            )
            binding.appointmentTime.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_unselected_description_color
                )
            )
        }

        fun highlight() {
            val context = itemView.context
            selected = true
            itemView.setBackgroundColor(
                ColorResources.ColorResolver.getColor(
                    context,
                    R.color.lx_apptsch_selected_background_color
                )
            )
            binding.appointmentTitle.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_selected_title_color
                )
            )
            binding.appointmentDescription.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_selected_title_color
                )
            )
            binding.appointmentTime.setTextColor(
                ColorResources.ColorResolver.getColor(
                    itemView.context,
                    R.color.lx_apptsch_selected_description_color
                )
            )
        }

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
