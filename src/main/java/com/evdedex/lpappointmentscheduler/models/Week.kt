/*
 * Holds one calendar row of Day objects and goes into a Parcel as a single list, which the Parcel
 * constructor reads back using Day's class loader.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class Week (
    var days: ArrayList<Day>
): Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<Day>().apply {
            parcel.readList(this, Day::class.java.classLoader)
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
