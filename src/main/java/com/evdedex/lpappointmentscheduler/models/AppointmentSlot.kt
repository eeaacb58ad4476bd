package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

/** One bookable appointment: start and end in milliseconds, with the texts and image shown for it. */
data class AppointmentSlot(
    val type: String,
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageURL: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageURL)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot = AppointmentSlot(parcel)
        override fun newArray(size: Int): Array<AppointmentSlot?> = arrayOfNulls(size)
    }
}
