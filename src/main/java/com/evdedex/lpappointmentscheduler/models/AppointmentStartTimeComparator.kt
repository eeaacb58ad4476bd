/*
 * Orders items by their startTime after casting both to AppointmentSlot, so any other type throws
 * ClassCastException.
 */
package com.evdedex.lpappointmentscheduler.models

class AppointmentStartTimeComparator<T : Any> : Comparator<T> {
    override fun compare(leftT: T, rightT: T): Int {
        val leftAppointment = leftT as AppointmentSlot
        val rightAppointment = rightT as AppointmentSlot

        return compareValues(leftAppointment.startTime, rightAppointment.startTime)
    }
}
