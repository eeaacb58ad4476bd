/*
 * Holds the date limits, blackout dates and texts for a date picker and writes them into a Parcel.
 * Dates go through Java serialization, the list is length-prefixed and the optional inline message
 * gets a presence flag. Creator reads each piece back in write order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource

import java.time.LocalDate

data class CalendarViewData(
    val earliestAvailableDate: LocalDate?,
    val latestAvailableDate: LocalDate?,
    val blackoutDates: List<LocalDate>,
    val titleString: StringResource,
    val inlineMessage: StringResource? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so a missing bound reads back as null through the
        // LocalDate? cast.
        parcel.writeSerializable(earliestAvailableDate)
        parcel.writeSerializable(latestAvailableDate)
        // The count goes first so the reader knows how many dates follow. Two blackout dates write
        // 2 and then two serialized dates, and an empty list writes only 0.
        parcel.writeInt(blackoutDates.size)
        blackoutDates.forEach { parcel.writeSerializable(it) }
        titleString.writeToParcel(parcel, flags)
        if (inlineMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inlineMessage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CalendarViewData> {
        override fun createFromParcel(parcel: Parcel): CalendarViewData {
            return CalendarViewData(
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?,
                mutableListOf<LocalDate>().apply {
                    // Reads exactly the count written before the dates, which leaves the parcel
                    // positioned at the title StringResource.
                    repeat(parcel.readInt()) {
                        add(parcel.readSerializable() as LocalDate)
                    }
                },
                StringResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) StringResource.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CalendarViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarViewData> = Creator()
    }
}
