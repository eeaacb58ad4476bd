/*
 * Carries a status label with original and updated descriptive values and an update date, usable
 * with kotlinx serialization and passable between Android components as a Parcelable.
 * writeToParcel writes the seven properties in constructor order, and CREATOR rebuilds the object
 * by reading them back in that same order. Nullable Ints are stored as a presence flag followed by
 * the value.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DisplayStatusDetails(
    val statusLabel: String? = null,
    val originalDescriptiveValueId: Int? = null,
    val originalDescriptiveValue: String? = null,
    val updatedSecondaryValue: String? = null,
    val updatedDescriptiveValueId: Int? = null,
    val updatedDescriptiveValue: String? = null,
    val updatedDate: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel stores no field names, so this order must match createFromParcel exactly; reordering
     * either side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(statusLabel)
        out.writeIntegerOrNull(originalDescriptiveValueId)
        out.writeString(originalDescriptiveValue)
        out.writeString(updatedSecondaryValue)
        out.writeIntegerOrNull(updatedDescriptiveValueId)
        out.writeString(updatedDescriptiveValue)
        out.writeString(updatedDate)
    }

    // A leading 0/1 flag marks whether the value is present.
    private fun Parcel.writeIntegerOrNull(value: Int?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    companion object {
        /**
         * Any nonzero flag counts as present, e.g. null is written as 0 alone, 5 as 1 then 5.
         */
        private fun Parcel.readIntegerOrNull() = if (readInt() == 0) {
            null
        } else {
            readInt()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DisplayStatusDetails> = object : Parcelable.Creator<DisplayStatusDetails> {
            override fun createFromParcel(source: Parcel): DisplayStatusDetails = DisplayStatusDetails(
                source.readString(),
                source.readIntegerOrNull(),
                source.readString(),
                source.readString(),
                source.readIntegerOrNull(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<DisplayStatusDetails?> = arrayOfNulls(size)
        }
    }
}
