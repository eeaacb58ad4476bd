/*
 * Email holds an address with an optional id and a primary flag, and can be serialized or
 * parcelled. writeToParcel and createFromParcel both use the order id, address, flag.
 */
package com.brarario.feature.preconditionsui.model.addphone

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Email(
    val id: String? = null,
    val address: String,
    val isPrimary: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(address)
        // The flag is written as an int, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isPrimary) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = Creator()
    }

    class Creator : Parcelable.Creator<Email> {
        override fun createFromParcel(parcel: Parcel): Email {
            return Email(
                id = parcel.readString(),
                address = parcel.readString()!!,
                isPrimary = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Email?> {
            return arrayOfNulls(size)
        }
    }
}
