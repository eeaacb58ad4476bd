/*
 * Describes one document's paperless state and makes it a Parcelable with a fixed layout: two
 * strings, then three ints for the flags.
 */
package com.brarario.feature.enrollments.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PaperlessDocument(val id: String, val name: String, val ableToChange: Boolean, val paperless: Boolean, val confirmed: Boolean)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaperlessDocument> = Creator()
    }

    class Creator : Parcelable.Creator<PaperlessDocument> {
        override fun createFromParcel(parcel: Parcel): PaperlessDocument {
            // Arguments are read left to right in writeToParcel's order; the three flags are all
            // ints, so swapping two lines would swap values without any error.
            return PaperlessDocument(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PaperlessDocument?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Each flag is stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (ableToChange) 1 else 0)
        dest.writeInt(if (paperless) 1 else 0)
        dest.writeInt(if (confirmed) 1 else 0)
    }
}
