/*
 * Holds a product's expiration, name, optional state, signature type and two flags, serializable
 * with kotlinx.serialization and parceled by hand. writeToParcel and Creator.createFromParcel must
 * keep the same field order, since the parcel stores values without names.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertProduct(
    val expiration: String,
    val productName: String,
    val state: String?,
    val signatureType: String,
    val expired: Boolean,
    val actionable: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiration)
        dest.writeString(productName)
        // state is the only nullable field, so it is read back without !!.
        dest.writeString(state)
        dest.writeString(signatureType)
        // Booleans are written as ints, true as 1 and false as 0, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (expired) 1 else 0)
        dest.writeInt(if (actionable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertProduct> = Creator()
    }

    class Creator : Parcelable.Creator<AlertProduct> {
        override fun createFromParcel(parcel: Parcel): AlertProduct = AlertProduct(
            expiration = parcel.readString()!!,
            productName = parcel.readString()!!,
            state = parcel.readString(),
            signatureType = parcel.readString()!!,
            expired = parcel.readInt() != 0,
            actionable = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AlertProduct?> = arrayOfNulls(size)
    }
}
