package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/** A day of the scheduler's week strip; it is active when it has appointment slots. */
data class Day(
    val calendarDay: Calendar,
    val isActiveDay: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Calendar.getInstance().apply { timeInMillis = parcel.readLong() },
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(calendarDay.timeInMillis)
        parcel.writeInt(if (isActiveDay) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day = Day(parcel)
        override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
    }
}
