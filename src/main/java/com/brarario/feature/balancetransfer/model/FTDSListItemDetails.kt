/*
 * Parcelable list item holding a title, an optional message, a navigation flag and an optional
 * navigation ID. writeToParcel and Creator must read and write the fields in the same order, or
 * every later field is misread.
 */
package com.brarario.feature.balancetransfer.model

import android.os.Parcel
import android.os.Parcelable

data class FTDSListItemDetails(
    var title: String,
    var message: String? = null,
    var navigational: Boolean = false,
    var navigationID: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeString(message)
            // The boolean is stored as an int, 1 for true, and any nonzero value reads back as
            // true.
            writeInt(if (navigational) 1 else 0)
            // A leading 0/1 marks whether navigationID is present
            navigationID?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<FTDSListItemDetails> {
        /**
         * A presence flag comes before the ID, so 1 then 42 reads as 42, and a lone 0 reads as
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = FTDSListItemDetails(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<FTDSListItemDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FTDSListItemDetails> = Creator()
    }
}
