/*
 * Holds one phone number entry, serializable by kotlinx.serialization and parcelable for passing
 * between Android components.
 */
package com.brarario.feature.preconditionsui.model.addphone

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberDTO(
    val id: String? = null,
    val phoneNumber: String,
    val extension: String? = null,
    val type: String,
    val preferred: Boolean = false
) : Parcelable {

    /**
     * Writes fields in declaration order; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(phoneNumber)
        dest.writeString(extension)
        dest.writeString(type)
        // Stored as 1 or 0; reading treats any nonzero value as true.
        dest.writeInt(if (preferred) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberDTO> = Creator()
    }

    class Creator : Parcelable.Creator<PhoneNumberDTO> {
        /**
         * A null phoneNumber or type in the parcel throws NullPointerException from the !!
         * assertions.
         */
        override fun createFromParcel(parcel: Parcel) = PhoneNumberDTO(
            id = parcel.readString(),
            phoneNumber = parcel.readString()!!,
            extension = parcel.readString(),
            type = parcel.readString()!!,
            preferred = parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<PhoneNumberDTO?> = arrayOfNulls(size)
    }
}
