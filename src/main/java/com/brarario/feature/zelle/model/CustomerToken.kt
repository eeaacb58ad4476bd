/*
 * Holds a customer token's id, value, status, type and pending payment and request counts, both as
 * a kotlinx serializable model and as an Android Parcelable. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order. Each nullable enum
 * or Int goes after a 0/1 presence flag, and enums travel as their constant names.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CustomerToken(
    val id: String?,
    val value: String?,
    val status: TokenStatus?,
    val type: TokenType?,
    val pendingPaymentCount: Int?,
    val pendingRequestCount: Int?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)

        // A null status writes only 0; a non-null one writes 1 and then its name, so the reader
        // knows whether a string follows.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status?.name)
        }

        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type?.name)
        }

        // A count of 0 is written as 1 then 0, which keeps it distinct from null, written as a
        // lone 0.
        if (pendingPaymentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingPaymentCount)
        }

        if (pendingRequestCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingRequestCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerToken> = Creator()
    }

    class Creator : Parcelable.Creator<CustomerToken> {
        override fun createFromParcel(parcel: Parcel): CustomerToken {
            // Kotlin evaluates these arguments left to right, so each flag is read before its
            // value, mirroring writeToParcel; valueOf throws on a name that is not a constant of
            // the enum.
            return CustomerToken(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TokenStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TokenType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomerToken?> {
            return arrayOfNulls(size)
        }
    }
}
