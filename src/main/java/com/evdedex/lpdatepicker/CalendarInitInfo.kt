/*
 * Parcelable settings for a date picker: a single or range type, a title, minimum and maximum
 * dates in milliseconds and a date format. The public constructor maps any type string other than
 * "range" to SINGLE and replaces a maximum below the minimum with minimum plus DEFAULT_RANGE. The
 * private constructor reads fields back in the same order writeToParcel writes them.
 */
package com.evdedex.lpdatepicker

import android.os.Parcel
import android.os.Parcelable

class CalendarInitInfo : Parcelable {
    val type: Type
    val title: String
    val minDate: Long
    private val DEFAULT_RANGE = 4730400L * 1000 * 1000
    val maxDate: Long
    val dateFormat: String

    constructor(
        type: String,
        title: String,
        minDateInMilliSeconds: Long,
        maxDateInMilliSeconds: Long,
        dateFormat: String
    ) {
        this.type = when (type) {
            "range" -> Type.RANGE
            else -> Type.SINGLE
        }
        this.title = title
        this.minDate = minDateInMilliSeconds
        this.maxDate = if (maxDateInMilliSeconds < minDateInMilliSeconds) {
            minDateInMilliSeconds + DEFAULT_RANGE
        } else {
            maxDateInMilliSeconds
        }
        this.dateFormat = dateFormat
    }

    private constructor(parcel: Parcel) {
        // The type travels as its ordinal, so reordering Type's constants misreads parcels written
        // before.
        type = Type.values()[parcel.readInt()]
        // A null title becomes empty, but a null dateFormat throws.
        title = parcel.readString() ?: ""
        minDate = parcel.readLong()
        maxDate = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeLong(minDate)
        parcel.writeLong(maxDate)
        parcel.writeString(dateFormat)
    }

    companion object CREATOR : Parcelable.Creator<CalendarInitInfo> {
        override fun createFromParcel(parcel: Parcel): CalendarInitInfo {
            return CalendarInitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CalendarInitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
